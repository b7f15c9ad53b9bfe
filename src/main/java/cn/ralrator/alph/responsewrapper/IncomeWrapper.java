/*
 * Parcelable carrier for one IncomeResponse. There is no setter, so the response comes only from a
 * Parcel, through CREATOR and the protected constructor.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.IncomeResponse;

public class IncomeWrapper implements Parcelable {
    private IncomeResponse response;

    protected IncomeWrapper(Parcel in) {
        response = in.readParcelable(IncomeResponse.class.getClassLoader());
    }

    public static final Creator<IncomeWrapper> CREATOR = new Creator<IncomeWrapper>() {
        @Override
        public IncomeWrapper createFromParcel(Parcel in) {
            return new IncomeWrapper(in);
        }

        @Override
        public IncomeWrapper[] newArray(int size) {
            return new IncomeWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the fields, so readParcelable can pick
        // the right creator.
        dest.writeParcelable(response, flags);
    }

    public IncomeResponse getResponse() {
        return response;
    }
}
