/*
 * Carries a changeFund value and a date, both as strings, and flattens them into an Android Parcel
 * so they can pass through Intents or Bundles; the Parcel constructor and writeToParcel must walk
 * the fields in the same order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FundIncreaseModel implements Parcelable {
    private String changeFund;
    private String date;

    /**
     * Parcel data carries no field names, so this read order has to mirror writeToParcel exactly.
     */
    protected FundIncreaseModel(Parcel in) {
        changeFund = in.readString();
        date = in.readString();
    }

    public static final Creator<FundIncreaseModel> CREATOR = new Creator<FundIncreaseModel>() {
        @Override
        public FundIncreaseModel createFromParcel(Parcel in) {
            return new FundIncreaseModel(in);
        }

        @Override
        public FundIncreaseModel[] newArray(int size) {
            return new FundIncreaseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(changeFund);
        dest.writeString(date);
    }

    public String getChangeFund() {
        return changeFund;
    }

    public String getDate() {
        return date;
    }
}
