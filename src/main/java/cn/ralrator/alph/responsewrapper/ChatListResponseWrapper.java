/*
 * Wraps a ChatListResponse for parceling. Its only state is that one reference, which is written
 * and read as a nested Parcelable.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.ChatListResponse;

public class ChatListResponseWrapper implements Parcelable {
    private ChatListResponse response;

    protected ChatListResponseWrapper(Parcel in) {
        // ChatListResponse's class loader lets readParcelable find the nested type's CREATOR. A
        // wrapper written with a null response reads back with response set to null.
        response = in.readParcelable(ChatListResponse.class.getClassLoader());
    }

    public static final Creator<ChatListResponseWrapper> CREATOR = new Creator<ChatListResponseWrapper>() {
        @Override
        public ChatListResponseWrapper createFromParcel(Parcel in) {
            return new ChatListResponseWrapper(in);
        }

        @Override
        public ChatListResponseWrapper[] newArray(int size) {
            return new ChatListResponseWrapper[size];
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

    public ChatListResponse getResponse() {
        return response;
    }
}
