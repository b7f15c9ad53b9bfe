/*
 * Holds three strings (name, value and ratio) and lets Android pass them between components as a
 * Parcelable. The Parcel constructor reads them in the order writeToParcel writes them, and no
 * method changes a field after construction.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class F10StockModel implements Parcelable {
    private String name;
    private String value;
    private String ratio;

    /**
     * This is the only constructor; readString yields null wherever null was written, so each
     * getter may return null.
     */
    protected F10StockModel(Parcel in) {
        name = in.readString();
        value = in.readString();
        ratio = in.readString();
    }

    public static final Creator<F10StockModel> CREATOR = new Creator<F10StockModel>() {
        @Override
        public F10StockModel createFromParcel(Parcel in) {
            return new F10StockModel(in);
        }

        @Override
        public F10StockModel[] newArray(int size) {
            return new F10StockModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(ratio);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getRatio() {
        return ratio;
    }
}
