/*
 * Parcelable pair of strings, prefix and prefixName. writeToParcel writes prefix then prefixName,
 * and createFromParcel reads them back by position in the same order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketListModel implements Parcelable {
    private String prefix;// Prefix information
    private String prefixName;// Prefix display name

    /**
     * Reads both strings in write order. Swapping the two readString calls would silently swap
     * prefix and prefixName, since both are plain strings and nothing tells them apart.
     */
    public static final Creator<MarketListModel> CREATOR = new Creator<MarketListModel>() {

        @Override
        public MarketListModel createFromParcel(Parcel source) {
            MarketListModel marketListModel = new MarketListModel();
            marketListModel.setPrefix(source.readString());
            marketListModel.setPrefixName(source.readString());
            return marketListModel;
        }

        @Override
        public MarketListModel[] newArray(int size) {
            return new MarketListModel[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prefix);
        dest.writeString(prefixName);
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefixName() {
        return prefixName;
    }

    public void setPrefixName(String prefixName) {
        this.prefixName = prefixName;
    }
}
