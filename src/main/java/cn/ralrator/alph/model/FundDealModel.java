/*
 * Holds four strings (hugValue, bigValue, midValue and smlValue) and parcels them in that order;
 * the constructor and writeToParcel must keep the same sequence.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FundDealModel implements Parcelable {
    private String hugValue;
    private String bigValue;
    private String midValue;
    private String smlValue;

    /**
     * Reads by position: swapping two reads, such as bigValue and midValue, would silently
     * exchange what getBigValue and getMidValue return.
     */
    protected FundDealModel(Parcel in) {
        hugValue = in.readString();
        bigValue = in.readString();
        midValue = in.readString();
        smlValue = in.readString();
    }

    public static final Creator<FundDealModel> CREATOR = new Creator<FundDealModel>() {
        @Override
        public FundDealModel createFromParcel(Parcel in) {
            return new FundDealModel(in);
        }

        @Override
        public FundDealModel[] newArray(int size) {
            return new FundDealModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hugValue);
        dest.writeString(bigValue);
        dest.writeString(midValue);
        dest.writeString(smlValue);
    }

    /**
     * Getters return the stored strings unchanged, null included; nothing checks or sums the four
     * values.
     */
    public String getHugValue() {
        return hugValue;
    }

    public String getBigValue() {
        return bigValue;
    }

    public String getMidValue() {
        return midValue;
    }

    public String getSmlValue() {
        return smlValue;
    }
}
