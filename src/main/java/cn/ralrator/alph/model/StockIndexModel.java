/*
 * Carries a type code and its display name through a Parcel as two strings, written and read in
 * the same order; CREATOR builds instances from a Parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockIndexModel implements Parcelable {
    private String type;
    private String typeName;

    /**
     * The read order must mirror writeToParcel, type first and then typeName. Either value may
     * come back null if null was written.
     */
    protected StockIndexModel(Parcel in) {
        type = in.readString();
        typeName = in.readString();
    }

    public static final Creator<StockIndexModel> CREATOR = new Creator<StockIndexModel>() {
        @Override
        public StockIndexModel createFromParcel(Parcel in) {
            return new StockIndexModel(in);
        }

        @Override
        public StockIndexModel[] newArray(int size) {
            return new StockIndexModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(typeName);
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
