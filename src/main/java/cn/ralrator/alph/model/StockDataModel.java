/*
 * Holds a resourceId, time, imgUrl and content string plus a nested list of StocksList items, and
 * flattens them into an Android Parcel. writeToParcel emits the four strings and then the list,
 * and the Parcel constructor reads them back in that order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StockDataModel implements Parcelable {
    private String resourceId;
    private String time;
    private String imgUrl;
    private String content;
    private List<StocksList> stocks;

    protected StockDataModel(Parcel in) {
        resourceId = in.readString();
        time = in.readString();
        imgUrl = in.readString();
        content = in.readString();
        // The list is rebuilt through StocksList.CREATOR, so the element class's own parcel format
        // is embedded here; a null list written by writeTypedList comes back as null, not empty.
        stocks = in.createTypedArrayList(StocksList.CREATOR);
    }

    public static final Creator<StockDataModel> CREATOR = new Creator<StockDataModel>() {
        @Override
        public StockDataModel createFromParcel(Parcel in) {
            return new StockDataModel(in);
        }

        @Override
        public StockDataModel[] newArray(int size) {
            return new StockDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceId);
        dest.writeString(time);
        dest.writeString(imgUrl);
        dest.writeString(content);
        dest.writeTypedList(stocks);
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getTime() {
        return time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public List<StocksList> getStocks() {
        return stocks;
    }
}
