/*
 * Carries one WeChatPayResponse inside a Parcel. writeToParcel nests the response with
 * writeParcelable, and CREATOR builds a fresh wrapper and sets the response read back, so any
 * added field must be written and read in the same order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.WeChatPayResponse;

/**
 * 调用微信APP支付,传回报文
 */
public class WeChatResponseWrapper implements  Parcelable{

    /**
     * Null is allowed and survives the round trip as null.
     */
    private WeChatPayResponse response;

    public WeChatPayResponse getResponse() {
        return response;
    }

    public void setResponse(WeChatPayResponse response) {
        this.response = response;
    }

    public static final Creator<WeChatResponseWrapper> CREATOR = new Creator<WeChatResponseWrapper>() {

        @Override
        public WeChatResponseWrapper createFromParcel(Parcel source) {
            WeChatResponseWrapper wrapper = new WeChatResponseWrapper();
            // Uses the class loader of the anonymous Creator class, returned by getClass(), to
            // find the nested response class recorded in the parcel.
            wrapper.setResponse((WeChatPayResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return wrapper;
        }

        @Override
        public WeChatResponseWrapper[] newArray(int size) {
            return new WeChatResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: nothing written is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are forwarded to the nested response's own writeToParcel.
        dest.writeParcelable(response, flags);
    }
}
