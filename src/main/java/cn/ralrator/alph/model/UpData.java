/*
 * Pairs a description string and a flag with a list of StockListModel rows, parcelled as a string,
 * a byte, then the typed list.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UpData implements Parcelable {

    //icon title
    private String desc ;
    private boolean hasUps ;
    private List<StockListModel> ups ;



    /**
     * The only declared constructor, so instances are created from a Parcel via CREATOR or a
     * subclass. Each row is rebuilt by StockListModel.CREATOR, which makes that class's parcel
     * layout part of this one.
     */
    protected UpData(Parcel in) {
        desc = in.readString();
        hasUps = in.readByte() != 0;
        ups = in.createTypedArrayList(StockListModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        // True becomes 1 and false 0; any nonzero byte reads back as true.
        dest.writeByte((byte) (hasUps ? 1 : 0));
        dest.writeTypedList(ups);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpData> CREATOR = new Creator<UpData>() {
        @Override
        public UpData createFromParcel(Parcel in) {
            return new UpData(in);
        }

        @Override
        public UpData[] newArray(int size) {
            return new UpData[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isHasUps() {
        return hasUps;
    }

    public void setHasUps(boolean hasUps) {
        this.hasUps = hasUps;
    }

    public List<StockListModel> getUps() {
        return ups;
    }

    public void setUps(List<StockListModel> ups) {
        this.ups = ups;
    }

  

}
