/*
 * Holds one parcelable item made of four strings (id, creation time, content, image) and two float
 * dimensions, picWidth and picHeight. The constructor and writeToParcel walk the fields in the
 * same order, four strings then two floats. Only the two dimensions can be changed after creation,
 * through their setters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockViewsModel implements Parcelable {
    private String stockViewId;
    private String createTime;
    private String content;
    private String img;
    private float picWidth;
    private float picHeight;

    protected StockViewsModel(Parcel in) {
        stockViewId = in.readString();
        createTime = in.readString();
        content = in.readString();
        img = in.readString();
        // The floats follow the four strings. Reading them out of order or as another type would
        // misread the bytes, so this order must stay in step with writeToParcel.
        picWidth = in.readFloat();
        picHeight = in.readFloat();
    }

    public static final Creator<StockViewsModel> CREATOR = new Creator<StockViewsModel>() {
        @Override
        public StockViewsModel createFromParcel(Parcel in) {
            return new StockViewsModel(in);
        }

        @Override
        public StockViewsModel[] newArray(int size) {
            return new StockViewsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockViewId);
        dest.writeString(createTime);
        dest.writeString(content);
        dest.writeString(img);
        dest.writeFloat(picWidth);
        dest.writeFloat(picHeight);
    }

    public String getStockViewId() {
        return stockViewId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public float getPicWidth() {
        return picWidth;
    }

    /**
     * Changes only this instance; the new value reaches a Parcel only on the next writeToParcel.
     */
    public void setPicWidth(float picWidth) {
        this.picWidth = picWidth;
    }

    public float getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(float picHeight) {
        this.picHeight = picHeight;
    }
}
