/*
 * A Parcelable response holding only a ResponseStatus. The status is written as a nested
 * Parcelable and read back with that class's loader, and a null status comes back as null.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class WeChatPayResponse implements Parcelable {
    private ResponseStatus responseStatus;

    protected WeChatPayResponse(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
    }

    public static final Creator<WeChatPayResponse> CREATOR = new Creator<WeChatPayResponse>() {
        @Override
        public WeChatPayResponse createFromParcel(Parcel in) {
            return new WeChatPayResponse(in);
        }

        @Override
        public WeChatPayResponse[] newArray(int size) {
            return new WeChatPayResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the outer flags on to the nested write. This single write pairs with the
        // constructor's single read.
        dest.writeParcelable(responseStatus, flags);
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
