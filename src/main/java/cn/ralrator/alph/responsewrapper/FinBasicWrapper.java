/*
 * Moves one FinBasicResponse across a Parcel. writeToParcel stores it with writeParcelable, and
 * CREATOR rebuilds the wrapper through the Parcel constructor, which reads it back in the same
 * order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.FinBasicResponse;

public class FinBasicWrapper implements Parcelable {
    private FinBasicResponse response;

    protected FinBasicWrapper(Parcel in) {
        // The response's class loader lets readParcelable find its creator. A null response that
        // was written out reads back as null.
        response = in.readParcelable(FinBasicResponse.class.getClassLoader());
    }

    public static final Creator<FinBasicWrapper> CREATOR = new Creator<FinBasicWrapper>() {
        @Override
        public FinBasicWrapper createFromParcel(Parcel in) {
            return new FinBasicWrapper(in);
        }

        @Override
        public FinBasicWrapper[] newArray(int size) {
            return new FinBasicWrapper[size];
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

    public FinBasicResponse getResponse() {
        return response;
    }
}
