/*
 * A Parcelable response with no fields: nothing is written or read, so a parceled instance
 * restores only its type. CREATOR and the protected constructor are the only ways to build one.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GetTabResourceResponse implements Parcelable {
    protected GetTabResourceResponse(Parcel in) {
    }

    public static final Creator<GetTabResourceResponse> CREATOR = new Creator<GetTabResourceResponse>() {
        @Override
        public GetTabResourceResponse createFromParcel(Parcel in) {
            return new GetTabResourceResponse(in);
        }

        @Override
        public GetTabResourceResponse[] newArray(int size) {
            return new GetTabResourceResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
