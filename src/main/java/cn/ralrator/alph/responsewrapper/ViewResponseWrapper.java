/*
 * Carries one ViewResponse through a Parcel. writeToParcel nests the response with
 * writeParcelable, and CREATOR makes a blank wrapper and fills it with the object read back, so
 * both sides share one field in one order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.ViewResponse;

public class ViewResponseWrapper implements Parcelable {

    /**
     * Null round-trips as null through the nested write and read.
     */
    private ViewResponse response;

    public ViewResponse getResponse() {
        return response;
    }

    public void setResponse(ViewResponse response) {
        this.response = response;
    }

    public static final Creator<ViewResponseWrapper> CREATOR = new Creator<ViewResponseWrapper>() {

        @Override
        public ViewResponseWrapper createFromParcel(Parcel source) {
            ViewResponseWrapper wrapper = new ViewResponseWrapper();
            // getClass() is the anonymous Creator class; its loader resolves the nested response
            // class.
            wrapper.setResponse((ViewResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return wrapper;
        }

        @Override
        public ViewResponseWrapper[] newArray(int size) {
            return new ViewResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name and then the response's fields, the form readParcelable expects.
        dest.writeParcelable(response, flags);
    }
}
