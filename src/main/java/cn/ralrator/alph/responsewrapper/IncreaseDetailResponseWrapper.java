/*
 * Wraps an IncreaseDetailResponse for Parcel transport. writeToParcel writes the response with
 * writeParcelable, CREATOR rebuilds the wrapper, and getResponse exposes what was read back.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.IncreaseDetailResponse;

public class IncreaseDetailResponseWrapper implements Parcelable {
    private IncreaseDetailResponse response;

    protected IncreaseDetailResponseWrapper(Parcel in) {
        // Uses IncreaseDetailResponse's class loader to resolve the class name that
        // writeParcelable recorded. A null that was written comes back as null.
        response = in.readParcelable(IncreaseDetailResponse.class.getClassLoader());
    }

    public static final Creator<IncreaseDetailResponseWrapper> CREATOR = new Creator<IncreaseDetailResponseWrapper>() {
        @Override
        public IncreaseDetailResponseWrapper createFromParcel(Parcel in) {
            return new IncreaseDetailResponseWrapper(in);
        }

        @Override
        public IncreaseDetailResponseWrapper[] newArray(int size) {
            return new IncreaseDetailResponseWrapper[size];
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

    public IncreaseDetailResponse getResponse() {
        // Null when no response was parceled.
        return response;
    }
}
