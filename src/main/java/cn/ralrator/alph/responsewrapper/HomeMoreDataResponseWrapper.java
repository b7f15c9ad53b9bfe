/*
 * Serializes a single HomeMoreDataResponse through a Parcel. writeToParcel delegates to
 * writeParcelable with the caller's flags, and CREATOR pairs with the protected constructor to
 * restore it.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.HomeMoreDataResponse;

public class HomeMoreDataResponseWrapper implements Parcelable {
    private HomeMoreDataResponse response;

    protected HomeMoreDataResponseWrapper(Parcel in) {
        // Loading with HomeMoreDataResponse's class loader lets the stored class name resolve. A
        // null written out comes back as null.
        response = in.readParcelable(HomeMoreDataResponse.class.getClassLoader());
    }

    public static final Creator<HomeMoreDataResponseWrapper> CREATOR = new Creator<HomeMoreDataResponseWrapper>() {
        @Override
        public HomeMoreDataResponseWrapper createFromParcel(Parcel in) {
            return new HomeMoreDataResponseWrapper(in);
        }

        @Override
        public HomeMoreDataResponseWrapper[] newArray(int size) {
            return new HomeMoreDataResponseWrapper[size];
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

    public HomeMoreDataResponse getResponse() {
        return response;
    }
}
