/*
 * Lets one WatchVideoResponse pass inside a Parcel. writeToParcel stores the response as a nested
 * Parcelable, and CREATOR creates an empty wrapper and sets the response read back, so the two
 * methods depend on the same single-field layout.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.WatchVideoResponse;

public class WatchVideoResponseWrapper implements Parcelable {
    /**
     * Can be left null; it is written as a null marker and read back as null.
     */
    private WatchVideoResponse response;

    public WatchVideoResponse getResponse() {
        return response;
    }

    public void setResponse(WatchVideoResponse response) {
        this.response = response;
    }

    public static final Creator<WatchVideoResponseWrapper> CREATOR = new Creator<WatchVideoResponseWrapper>() {

        @Override
        public WatchVideoResponseWrapper createFromParcel(Parcel source) {
            WatchVideoResponseWrapper responseWapper = new WatchVideoResponseWrapper();
            // The class loader comes from the anonymous Creator class via getClass() and is used
            // to resolve the response class named in the parcel.
            responseWapper.setResponse((WatchVideoResponse) source.readParcelable(getClass().getClassLoader()));
            return responseWapper;
        }

        @Override
        public WatchVideoResponseWrapper[] newArray(int size) {
            return new WatchVideoResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Counterpart of createFromParcel: one nested Parcelable, written with the given flags.
        dest.writeParcelable(response, flags);
    }
}
