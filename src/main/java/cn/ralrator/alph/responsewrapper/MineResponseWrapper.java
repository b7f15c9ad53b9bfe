/*
 * Packages a MineResponse for transfer in a Parcel, with the flatten and rebuild steps kept
 * symmetric: one nested Parcelable goes out and one comes back in.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.MineResponse;

public class MineResponseWrapper implements Parcelable {

    private MineResponse response;


    public MineResponse getResponse() {
        return response;
    }

    public void setResponse(MineResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null response is allowed, and the Parcel stores a null marker in its place.
        dest.writeParcelable(response, flags);
    }

    public MineResponseWrapper() {
    }

    public static final Parcelable.Creator<MineResponseWrapper> CREATOR = new Parcelable.Creator<MineResponseWrapper>() {
        @Override
        public MineResponseWrapper createFromParcel(Parcel source) {
            MineResponseWrapper subclass = new MineResponseWrapper();
            // Builds the wrapper through the empty constructor and the setter, so on read the
            // field is filled only by setResponse.
            subclass.setResponse((MineResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public MineResponseWrapper[] newArray(int size) {
            // Parcel calls this when reading typed arrays, and every slot starts as null.
            return new MineResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
