/*
 * A Parcelable type with no fields: writeToParcel writes nothing and the constructor reads
 * nothing, so an instance carries no data across a Parcel. The protected constructor and CREATOR
 * are its only means of creation.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockUpModel implements Parcelable {
    protected StockUpModel(Parcel in) {
    }

    public static final Creator<StockUpModel> CREATOR = new Creator<StockUpModel>() {
        @Override
        public StockUpModel createFromParcel(Parcel in) {
            return new StockUpModel(in);
        }

        @Override
        public StockUpModel[] newArray(int size) {
            return new StockUpModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
