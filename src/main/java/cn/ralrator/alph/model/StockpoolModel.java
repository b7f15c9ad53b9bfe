/*
 * A Parcelable type without fields: the constructor reads nothing and writeToParcel writes
 * nothing, so parceling preserves only the object's type. Instances come from CREATOR or the
 * protected constructor.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockpoolModel implements Parcelable {
    protected StockpoolModel(Parcel in) {
    }

    public static final Creator<StockpoolModel> CREATOR = new Creator<StockpoolModel>() {
        @Override
        public StockpoolModel createFromParcel(Parcel in) {
            return new StockpoolModel(in);
        }

        @Override
        public StockpoolModel[] newArray(int size) {
            return new StockpoolModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the empty constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
