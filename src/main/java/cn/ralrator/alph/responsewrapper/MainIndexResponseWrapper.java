/*
 * Parcels a MainIndexResponse inside a thin holder. writeToParcel nests the response, and CREATOR
 * restores it through setResponse into a new instance.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.MainIndexResponse;

/**
 * @description: 实时行情 全球指数 主指数
 */
public class MainIndexResponseWrapper implements Parcelable {

    private MainIndexResponse response;


    public MainIndexResponse getResponse() {
        return response;
    }

    public void setResponse(MainIndexResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write and the single read in createFromParcel in step, because the wrapper
        // writes no count or tag that would reveal a mismatch.
        dest.writeParcelable(response,flags);
    }
    public MainIndexResponseWrapper() {
    }

    public static final Creator<MainIndexResponseWrapper> CREATOR = new Creator<MainIndexResponseWrapper>() {
        @Override
        public MainIndexResponseWrapper createFromParcel(Parcel source) {
            MainIndexResponseWrapper subclass = new MainIndexResponseWrapper();
            subclass.setResponse((MainIndexResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public MainIndexResponseWrapper[] newArray(int size) {
            return new MainIndexResponseWrapper[size];
        }
    };
    @Override
    public int describeContents()  {
        // Zero marks that the wrapper's contents hold no special objects such as file descriptors.
        return 0;
    }
}
