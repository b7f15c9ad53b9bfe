/*
 * Gives a RealNameResponse two transport forms. Gson reads it from the JSON key named on the
 * field, and Parcelable writes it as a nested object and reads it back into a new wrapper.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.RealNameResponse;
import com.google.gson.annotations.SerializedName;

public class RealNameResponseWrapper  implements Parcelable {


    /**
     * The JSON key comes from this annotation, not from the field name.
     */
    @SerializedName("response")
    private RealNameResponse realNameResponse;

    public RealNameResponse getResponse() {
        return realNameResponse;
    }

    public void setResponse(RealNameResponse response) {
       this.realNameResponse = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is written as a marker and restored as null.
        dest.writeParcelable(realNameResponse,flags);
    }

    public RealNameResponseWrapper() {
    }

    public static final Parcelable.Creator<RealNameResponseWrapper> CREATOR = new Parcelable.Creator<RealNameResponseWrapper>() {
        @Override
        public RealNameResponseWrapper createFromParcel(Parcel source) {
            RealNameResponseWrapper subclass = new RealNameResponseWrapper();
            // The cast expects the type written in writeToParcel, and reads must stay in the same
            // order as writes.
            subclass.setResponse((RealNameResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public RealNameResponseWrapper[] newArray(int size) {
            return new RealNameResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
