/*
 * Holds one HotModuleDetailResponse and makes it Parcelable. The wrapper's whole state is that
 * single field, written by writeToParcel and restored by the Parcel constructor that CREATOR
 * calls.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.HotModuleDetailResponse;

public class HotModuleDetailResponseWrapper implements Parcelable {
    private HotModuleDetailResponse response;

    protected HotModuleDetailResponseWrapper(Parcel in) {
        response = in.readParcelable(HotModuleDetailResponse.class.getClassLoader());
    }

    public static final Creator<HotModuleDetailResponseWrapper> CREATOR = new Creator<HotModuleDetailResponseWrapper>() {
        @Override
        public HotModuleDetailResponseWrapper createFromParcel(Parcel in) {
            return new HotModuleDetailResponseWrapper(in);
        }

        @Override
        public HotModuleDetailResponseWrapper[] newArray(int size) {
            return new HotModuleDetailResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags pass through unchanged, so the response sees the same write context as the
        // wrapper.
        dest.writeParcelable(response, flags);
    }

    public HotModuleDetailResponse getResponse() {
        // Null if no response was parceled.
        return response;
    }
}
