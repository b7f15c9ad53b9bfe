/*
 * Wraps one BasicInfoResponse so it can travel through a Parcel as a single nested Parcelable. The
 * wrapper adds no data of its own.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.BasicInfoResponse;

public class BasicInfoResponseWrapper implements Parcelable {
    private BasicInfoResponse response;

    protected BasicInfoResponseWrapper(Parcel in) {
        // BasicInfoResponse's class loader lets readParcelable locate that type's CREATOR. If null
        // was written, response is null and getResponse returns null.
        response = in.readParcelable(BasicInfoResponse.class.getClassLoader());
    }

    public static final Creator<BasicInfoResponseWrapper> CREATOR = new Creator<BasicInfoResponseWrapper>() {
        @Override
        public BasicInfoResponseWrapper createFromParcel(Parcel in) {
            return new BasicInfoResponseWrapper(in);
        }

        @Override
        public BasicInfoResponseWrapper[] newArray(int size) {
            return new BasicInfoResponseWrapper[size];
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

    public BasicInfoResponse getResponse() {
        return response;
    }
}
