/*
 * Groups a type code, its display name and a list of StockListModel entries, and copies them
 * through a Parcel in the order type, typeName, list.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GraphDetail implements Parcelable{
    private String type;
    private String typeName;
    private List<StockListModel> stockList;

    public static final Parcelable.Creator<GraphDetail> CREATOR = new Parcelable.Creator<GraphDetail>() {
        public GraphDetail createFromParcel(Parcel source) {
            GraphDetail model = new GraphDetail();
            model.setType(source.readString());
            model.setTypeName(source.readString());
            // The stock list is read last because it is written last; StockListModel.CREATOR
            // builds each element, and a list that was null when written comes back as null rather
            // than empty.
            model.setStockList(source.createTypedArrayList(StockListModel.CREATOR));
            return model;
        }

        public GraphDetail[] newArray(int size) {
            return new GraphDetail[size];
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
        // writeTypedList writes each element's own data without its class name, which is why the
        // reader has to name StockListModel.CREATOR explicitly.
        dest.writeTypedList(stockList);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<StockListModel> getStockList() {
        return stockList;
    }

    public void setStockList(List<StockListModel> stockList) {
        this.stockList = stockList;
    }

}
