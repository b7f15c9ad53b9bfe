/*
 * Parcelable shell around one GraphResponse. The wrapper has no state of its own, so writing and
 * reading it means writing and reading that response through writeParcelable and readParcelable.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.GraphResponse;

public class GraphResponseWrapper implements Parcelable {
    private GraphResponse response;

    protected GraphResponseWrapper(Parcel in) {
        response = in.readParcelable(GraphResponse.class.getClassLoader());
    }

    public static final Creator<GraphResponseWrapper> CREATOR = new Creator<GraphResponseWrapper>() {
        @Override
        public GraphResponseWrapper createFromParcel(Parcel in) {
            return new GraphResponseWrapper(in);
        }

        @Override
        public GraphResponseWrapper[] newArray(int size) {
            // Allocates an array of the requested size; its slots stay null until the Parcel
            // machinery fills them.
            return new GraphResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
    }

    public GraphResponse getResponse() {
        return response;
    }
}
