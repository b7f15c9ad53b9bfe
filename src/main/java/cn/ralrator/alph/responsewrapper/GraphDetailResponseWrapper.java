/*
 * Carries one GraphDetailResponse through a Parcel. writeToParcel passes its flags on to the
 * response, and CREATOR turns incoming parcels back into wrappers through the protected
 * constructor.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.GraphDetailResponse;

public class GraphDetailResponseWrapper implements Parcelable {
    private GraphDetailResponse response;

    protected GraphDetailResponseWrapper(Parcel in) {
        response = in.readParcelable(GraphDetailResponse.class.getClassLoader());
    }

    public static final Creator<GraphDetailResponseWrapper> CREATOR = new Creator<GraphDetailResponseWrapper>() {
        @Override
        public GraphDetailResponseWrapper createFromParcel(Parcel in) {
            return new GraphDetailResponseWrapper(in);
        }

        @Override
        public GraphDetailResponseWrapper[] newArray(int size) {
            return new GraphDetailResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
    }

    /**
     * May return null when the parcel held no response.
     */
    public GraphDetailResponse getResponse() {
        return response;
    }
}
