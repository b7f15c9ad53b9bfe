/*
 * Groups a list of StockModel items with a boolean flag and parcels both: the flag first as one
 * byte, then the typed list rebuilt with StockModel.CREATOR.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StockPoolData implements Parcelable {

    //判断该组合是否具备连板股
    private boolean hasStockPool;
    private List<StockModel> datas;

    /**
     * The only declared constructor, so Java supplies no no-argument one; instances come from
     * CREATOR or a subclass and are adjusted through the setters afterwards. Any nonzero byte
     * reads as true.
     */
    protected StockPoolData(Parcel in) {
        hasStockPool = in.readByte() != 0;
        datas = in.createTypedArrayList(StockModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0, which the constructor above turns back into a boolean.
        dest.writeByte((byte) (hasStockPool ? 1 : 0));
        dest.writeTypedList(datas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StockPoolData> CREATOR = new Creator<StockPoolData>() {
        @Override
        public StockPoolData createFromParcel(Parcel in) {
            return new StockPoolData(in);
        }

        @Override
        public StockPoolData[] newArray(int size) {
            return new StockPoolData[size];
        }
    };

    public boolean isHasStockPool() {
        return hasStockPool;
    }

    public void setHasStockPool(boolean hasStockPool) {
        this.hasStockPool = hasStockPool;
    }

    public List<StockModel> getDatas() {
        return datas;
    }

    public void setDatas(List<StockModel> datas) {
        this.datas = datas;
    }
}
