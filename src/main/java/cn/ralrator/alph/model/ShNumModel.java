/*
 * Carries shnum, shnumMOM, year and qtr as four strings and flattens them into an Android Parcel,
 * exposing them through getters only.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShNumModel implements Parcelable {
    private String shnum;
    private String shnumMOM;
    private String year;
    private String qtr;

    /**
     * All four fields are strings, so changing the read order here without the same change in
     * writeToParcel would not fail but would misplace values, for example putting the year value
     * into shnumMOM.
     */
    protected ShNumModel(Parcel in) {
        shnum = in.readString();
        shnumMOM = in.readString();
        year = in.readString();
        qtr = in.readString();
    }

    public static final Creator<ShNumModel> CREATOR = new Creator<ShNumModel>() {
        @Override
        public ShNumModel createFromParcel(Parcel in) {
            return new ShNumModel(in);
        }

        @Override
        public ShNumModel[] newArray(int size) {
            return new ShNumModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shnum);
        dest.writeString(shnumMOM);
        dest.writeString(year);
        dest.writeString(qtr);
    }

    public String getShnum() {
        return shnum;
    }

    public String getShnumMOM() {
        return shnumMOM;
    }

    public String getYear() {
        return year;
    }

    public String getQtr() {
        return qtr;
    }
}
