/*
 * Holds one parcelable record of thirteen fields: five strings, the int hasRight, and seven string
 * arrays named strValue, mark, ma4, ma5, ma8, xlist and ylist. Instances are rebuilt from a Parcel
 * through CREATOR. writeToParcel writes the fields in the same order the constructor reads them,
 * so the two sequences must be edited together. Getters return the stored references, including
 * the arrays themselves.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StockIndexAllModel implements Parcelable {
    private String indexType;
    private int hasRight;
    private String url;
    private String webTitle;
    private String contractUrl;
    private String protocolUrl;
    private String[] strValue;
    private String[] mark;
    private String[] ma4;
    private String[] ma5;
    private String[] ma8;
    private String[] xlist;
    private String[] ylist;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Parcel stores no field
     * names, so swapping two lines would shift every later value into the wrong field.
     */
    protected StockIndexAllModel(Parcel in) {
        indexType = in.readString();
        hasRight = in.readInt();
        url = in.readString();
        webTitle = in.readString();
        contractUrl = in.readString();
        protocolUrl = in.readString();
        // createStringArray returns null when a null array was written, so any of these seven
        // arrays may be null after unparceling.
        strValue = in.createStringArray();
        mark = in.createStringArray();
        ma4 = in.createStringArray();
        ma5 = in.createStringArray();
        ma8 = in.createStringArray();
        xlist = in.createStringArray();
        ylist = in.createStringArray();
    }

    public static final Creator<StockIndexAllModel> CREATOR = new Creator<StockIndexAllModel>() {
        @Override
        public StockIndexAllModel createFromParcel(Parcel in) {
            return new StockIndexAllModel(in);
        }

        @Override
        public StockIndexAllModel[] newArray(int size) {
            return new StockIndexAllModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(indexType);
        dest.writeInt(hasRight);
        dest.writeString(url);
        dest.writeString(webTitle);
        dest.writeString(contractUrl);
        dest.writeString(protocolUrl);
        dest.writeStringArray(strValue);
        dest.writeStringArray(mark);
        dest.writeStringArray(ma4);
        dest.writeStringArray(ma5);
        dest.writeStringArray(ma8);
        dest.writeStringArray(xlist);
        dest.writeStringArray(ylist);
    }

    public String getIndexType() {
        return indexType;
    }

    public int getHasRight() {
        return hasRight;
    }

    public String getUrl() {
        return url;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller that writes into it changes
     * this model.
     */
    public String[] getStrValue() {
        return strValue;
    }

    public String[] getMark() {
        return mark;
    }

    public String[] getMa4() {
        return ma4;
    }

    public String[] getMa5() {
        return ma5;
    }

    public String[] getMa8() {
        return ma8;
    }

    public String[] getXlist() {
        return xlist;
    }

    public String[] getYlist() {
        return ylist;
    }
}
