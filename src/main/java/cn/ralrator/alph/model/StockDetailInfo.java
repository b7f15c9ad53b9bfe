/*
 * Carries title, content and needDeal as three strings and flattens them into an Android Parcel,
 * which the Parcel constructor called by CREATOR reads back.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockDetailInfo implements Parcelable {
    private String title;
    private String content;
    private String needDeal;

    /**
     * needDeal is a string, not a boolean, and is read third to match writeToParcel; the three
     * reads must stay in the same order as the writes.
     */
    protected StockDetailInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
        needDeal = in.readString();
    }

    public static final Creator<StockDetailInfo> CREATOR = new Creator<StockDetailInfo>() {
        @Override
        public StockDetailInfo createFromParcel(Parcel in) {
            return new StockDetailInfo(in);
        }

        @Override
        public StockDetailInfo[] newArray(int size) {
            return new StockDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(needDeal);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNeedDeal() {
        return needDeal;
    }
}
