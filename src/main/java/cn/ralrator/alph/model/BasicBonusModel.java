/*
 * A mutable, parcelable record of year, bonusScheme and exDiviDate strings. It can be built empty
 * and filled with setters, or rebuilt from a Parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicBonusModel implements Parcelable {
    private String year;
    private String bonusScheme;
    private String exDiviDate;

    /**
     * Leaves all three fields null until set.
     */
    public BasicBonusModel() {
    }

    /**
     * Reads year, bonusScheme and exDiviDate in writeToParcel's order. Moving one line on a single
     * side swaps values between fields.
     */
    protected BasicBonusModel(Parcel in) {
        year = in.readString();
        bonusScheme = in.readString();
        exDiviDate = in.readString();
    }

    /**
     * Parcel uses this CREATOR by name. newArray returns an array of nulls.
     */
    public static final Creator<BasicBonusModel> CREATOR = new Creator<BasicBonusModel>() {
        @Override
        public BasicBonusModel createFromParcel(Parcel in) {
            return new BasicBonusModel(in);
        }

        @Override
        public BasicBonusModel[] newArray(int size) {
            return new BasicBonusModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Unset fields go out as null strings and come back
        // null.
        dest.writeString(year);
        dest.writeString(bonusScheme);
        dest.writeString(exDiviDate);
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBonusScheme() {
        return bonusScheme;
    }

    public void setBonusScheme(String bonusScheme) {
        this.bonusScheme = bonusScheme;
    }

    public String getExDiviDate() {
        return exDiviDate;
    }

    public void setExDiviDate(String exDiviDate) {
        this.exDiviDate = exDiviDate;
    }
}
