/*
 * Moves one IncreaseQueryResponse through an Android Parcel. writeToParcel stores it as a nested
 * Parcelable, and CREATOR reads it back into a new wrapper built with the no-argument constructor.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.IncreaseQueryResponse;

public class IncreaseQueryWrapper implements Parcelable {

    private IncreaseQueryResponse response;

    public IncreaseQueryResponse getResponse() {
        return response;
    }

    public void setResponse(IncreaseQueryResponse response) {
        this.response = response;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are passed through unchanged, so the nested response sees the same write context
        // as this wrapper.
        dest.writeParcelable(this.response, flags);
    }

    public IncreaseQueryWrapper() {
    }

    public static final Parcelable.Creator<IncreaseQueryWrapper> CREATOR = new Parcelable.Creator<IncreaseQueryWrapper>() {
        @Override
        public IncreaseQueryWrapper createFromParcel(Parcel source) {
            IncreaseQueryWrapper subclass = new IncreaseQueryWrapper();
            // The loader given is the one that loaded this Creator, and readParcelable uses it to
            // find the response class and its CREATOR. A null written earlier comes back as null
            // here.
            subclass.setResponse((IncreaseQueryResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public IncreaseQueryWrapper[] newArray(int size) {
            return new IncreaseQueryWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

}
