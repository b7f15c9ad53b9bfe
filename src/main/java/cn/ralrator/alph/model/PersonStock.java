/*
 * Holds six strings about a stock together with a nullable default index, remind and selected
 * booleans and a position number, all flattened into an Android Parcel. The strings are read-only,
 * while the index, the two flags and the position have setters, so a parcelled copy carries
 * whatever values were set last.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonStock implements Parcelable {
    private String stockCode;
    private String stockName;
    private String currentPrice;
    private String pxChg;
    private String pxChgRatio;
    private String tradingStatus;
    private Integer defaultIndex;
    private boolean remind;
    private boolean selected;
    private int position;

    protected PersonStock(Parcel in) {
        stockCode = in.readString();
        stockName = in.readString();
        currentPrice = in.readString();
        pxChg = in.readString();
        pxChgRatio = in.readString();
        tradingStatus = in.readString();
        // readValue pairs with writeValue, which tags the value with its type, so a null
        // defaultIndex survives the round trip as null instead of turning into 0.
        defaultIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each flag travels as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        remind = in.readByte() != 0;
        selected = in.readByte() != 0;
        // position is read last to match the final writeInt.
        position = in.readInt();
    }

    public static final Creator<PersonStock> CREATOR = new Creator<PersonStock>() {
        @Override
        public PersonStock createFromParcel(Parcel in) {
            return new PersonStock(in);
        }

        @Override
        public PersonStock[] newArray(int size) {
            return new PersonStock[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(currentPrice);
        dest.writeString(pxChg);
        dest.writeString(pxChgRatio);
        dest.writeString(tradingStatus);
        dest.writeValue(defaultIndex);
        dest.writeByte((byte) (remind ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(position);
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getPxChg() {
        return pxChg;
    }

    public String getPxChgRatio() {
        return pxChgRatio;
    }

    public String getTradingStatus() {
        return tradingStatus;
    }

    public Integer getDefaultIndex() {
        return defaultIndex;
    }

    /**
     * Null is accepted here and is kept through parcelling by writeValue.
     */
    public void setDefaultIndex(Integer defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public boolean isRemind() {
        return remind;
    }

    public void setRemind(boolean remind) {
        this.remind = remind;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
