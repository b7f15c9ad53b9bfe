/*
 * Parcelable type without fields: writeToParcel writes nothing and the Parcel constructor consumes
 * nothing, so instances carry no data through a Parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockChatModel implements Parcelable {
    /**
     * Consumes no bytes, which keeps it in step with the empty writeToParcel.
     */
    protected StockChatModel(Parcel in) {
    }

    public static final Creator<StockChatModel> CREATOR = new Creator<StockChatModel>() {
        @Override
        public StockChatModel createFromParcel(Parcel in) {
            return new StockChatModel(in);
        }

        @Override
        public StockChatModel[] newArray(int size) {
            return new StockChatModel[size];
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
