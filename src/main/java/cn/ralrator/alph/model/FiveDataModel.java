/*
 * Pairs a date string with a string array and parcels both in that order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FiveDataModel implements Parcelable {
    private String date;
    private String[] infos;

    protected FiveDataModel(Parcel in) {
        date = in.readString();
        // createStringArray reads the length written by writeStringArray and returns null when a
        // null array was written, so infos may be null after unparceling.
        infos = in.createStringArray();
    }

    public static final Creator<FiveDataModel> CREATOR = new Creator<FiveDataModel>() {
        @Override
        public FiveDataModel createFromParcel(Parcel in) {
            return new FiveDataModel(in);
        }

        @Override
        public FiveDataModel[] newArray(int size) {
            return new FiveDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeStringArray(infos);
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the internal array itself, so a caller that changes an element changes this object's
     * data.
     */
    public String[] getInfos() {
        return infos;
    }
}
