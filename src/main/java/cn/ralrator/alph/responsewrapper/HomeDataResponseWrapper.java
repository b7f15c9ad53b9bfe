/*
 * Lets a HomeDataResponse be written into a Parcel. CREATOR reads the wrapper back through the
 * protected constructor, and getResponse returns the restored response.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.HomeDataResponse;

public class HomeDataResponseWrapper implements Parcelable {
    private HomeDataResponse response;

    protected HomeDataResponseWrapper(Parcel in) {
        // Reads the one field that writeToParcel wrote. Any change to the write side must be
        // mirrored here in the same order.
        response = in.readParcelable(HomeDataResponse.class.getClassLoader());
    }

    public static final Creator<HomeDataResponseWrapper> CREATOR = new Creator<HomeDataResponseWrapper>() {
        @Override
        public HomeDataResponseWrapper createFromParcel(Parcel in) {
            return new HomeDataResponseWrapper(in);
        }

        @Override
        public HomeDataResponseWrapper[] newArray(int size) {
            return new HomeDataResponseWrapper[size];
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

    public HomeDataResponse getResponse() {
        return response;
    }
}
