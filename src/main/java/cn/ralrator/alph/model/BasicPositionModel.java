/*
 * A read-only parcelable record of five strings: hldOrgNum, hldFlNumEnd, lastHldFlNum, hldFlPctEnd
 * and yearQtr. It is rebuilt only from a Parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BasicPositionModel implements Parcelable {
    /**
     * All five values are strings, numeric-looking ones included; any comparison or arithmetic
     * needs parsing by the caller.
     */
    private String hldOrgNum;
    private String hldFlNumEnd;
    private String lastHldFlNum;
    private String hldFlPctEnd;
    private String yearQtr;

    /**
     * Reads the five strings in writeToParcel's order; any change on one side alone shifts each
     * later field.
     */
    protected BasicPositionModel(Parcel in) {
        hldOrgNum = in.readString();
        hldFlNumEnd = in.readString();
        lastHldFlNum = in.readString();
        hldFlPctEnd = in.readString();
        yearQtr = in.readString();
    }

    /**
     * Parcel finds this CREATOR by name. newArray returns nulls.
     */
    public static final Creator<BasicPositionModel> CREATOR = new Creator<BasicPositionModel>() {
        @Override
        public BasicPositionModel createFromParcel(Parcel in) {
            return new BasicPositionModel(in);
        }

        @Override
        public BasicPositionModel[] newArray(int size) {
            return new BasicPositionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order from hldOrgNum to yearQtr is the wire format shared with the constructor.
        dest.writeString(hldOrgNum);
        dest.writeString(hldFlNumEnd);
        dest.writeString(lastHldFlNum);
        dest.writeString(hldFlPctEnd);
        dest.writeString(yearQtr);
    }

    public String getHldOrgNum() {
        return hldOrgNum;
    }

    public String getHldFlNumEnd() {
        return hldFlNumEnd;
    }

    public String getLastHldFlNum() {
        return lastHldFlNum;
    }

    public String getHldFlPctEnd() {
        return hldFlPctEnd;
    }

    public String getYearQtr() {
        return yearQtr;
    }
}
