/*
 * Parcelable record of four strings for one chart period: a data value, a rate, and year and
 * quarter texts. ColumnView builds labels from year plus qtr and plots byData as bars and byRate
 * as a line. CREATOR rebuilds instances through the Parcel constructor, and newArray only
 * allocates.
 */
package cn.ralrator.alph.customview.stockview;

import android.os.Parcel;
import android.os.Parcelable;

public class ColumnEntity implements Parcelable {
    private String byData;
    private String byRate;
    private String year;
    private String qtr;

    public ColumnEntity() {
    }

    /**
     * The read order must match writeToParcel: byData, byRate, year, qtr. Changing one side alone
     * shifts every field into the wrong slot.
     */
    protected ColumnEntity(Parcel in) {
        byData = in.readString();
        byRate = in.readString();
        year = in.readString();
        qtr = in.readString();
    }

    public static final Creator<ColumnEntity> CREATOR = new Creator<ColumnEntity>() {
        @Override
        public ColumnEntity createFromParcel(Parcel in) {
            return new ColumnEntity(in);
        }

        @Override
        public ColumnEntity[] newArray(int size) {
            return new ColumnEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(byData);
        dest.writeString(byRate);
        dest.writeString(year);
        dest.writeString(qtr);
    }

    public String getByData() {
        return byData;
    }

    public void setByData(String byData) {
        this.byData = byData;
    }

    public String getByRate() {
        return byRate;
    }

    public void setByRate(String byRate) {
        this.byRate = byRate;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getQtr() {
        return qtr;
    }

    public void setQtr(String qtr) {
        this.qtr = qtr;
    }
}
