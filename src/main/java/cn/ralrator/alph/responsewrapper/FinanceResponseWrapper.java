/*
 * Parcelable holder for a single FinanceResponse. The Parcel constructor and writeToParcel must
 * read and write the same one field, so any field added here has to go into both in matching
 * order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.FinanceResponse;

public class FinanceResponseWrapper implements Parcelable {
    private FinanceResponse response;

    protected FinanceResponseWrapper(Parcel in) {
        response = in.readParcelable(FinanceResponse.class.getClassLoader());
    }

    public static final Creator<FinanceResponseWrapper> CREATOR = new Creator<FinanceResponseWrapper>() {
        @Override
        public FinanceResponseWrapper createFromParcel(Parcel in) {
            return new FinanceResponseWrapper(in);
        }

        @Override
        public FinanceResponseWrapper[] newArray(int size) {
            return new FinanceResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, which lets the constructor
        // rebuild the right response type.
        dest.writeParcelable(response, flags);
    }

    public FinanceResponse getResponse() {
        return response;
    }
}
