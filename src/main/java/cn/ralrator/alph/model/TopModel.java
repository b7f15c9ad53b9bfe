/*
 * Describes one major shareholder row: name, share of total capital and change versus the previous
 * period, all as strings. Parcelling writes shName first, then the two percentages, and CREATOR
 * reads them in that order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopModel implements Parcelable {
    private String pcTOfTotalShares; // 占总股本（%）
    private String holdSumChangeRate; // 比上期
    /**
     * Public as well as exposed through the getter and setter, so code may assign it directly
     * without calling setShName.
     */
    public String shName;

    public static final Creator<TopModel> CREATOR = new Creator<TopModel>() {

        @Override
        public TopModel[] newArray(int size) {
            return new TopModel[size];
        }

        @Override
        public TopModel createFromParcel(Parcel source) {
            // The order follows writeToParcel, not the field declarations: shName comes first even
            // though it is declared last.
            TopModel item = new TopModel();
            item.setShName(source.readString());
            item.setPcTOfTotalShares(source.readString());
            item.setHoldSumChangeRate(source.readString());
            return item;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shName);
        dest.writeString(pcTOfTotalShares);
        dest.writeString(holdSumChangeRate);
    }

    public String getShName() {
        return shName;
    }

    public void setShName(String shName) {
        this.shName = shName;
    }

    public String getPcTOfTotalShares() {
        return pcTOfTotalShares;
    }

    public void setPcTOfTotalShares(String pcTOfTotalShares) {
        this.pcTOfTotalShares = pcTOfTotalShares;
    }

    public String getHoldSumChangeRate() {
        return holdSumChangeRate;
    }

    public void setHoldSumChangeRate(String holdSumChangeRate) {
        this.holdSumChangeRate = holdSumChangeRate;
    }
}
