/*
 * Carries two strings, num and lastNum, across Android components as a Parcelable. writeToParcel
 * writes num and then lastNum, and createFromParcel reads them back in that order, so the order
 * must match on both sides.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LotResult implements Parcelable {
    private String num;
    private String lastNum;// Last issued number

    /**
     * Either field may be null, since writeString and readString carry null through unchanged.
     */
    public static final Creator<LotResult> CREATOR = new Creator<LotResult>() {

        @Override
        public LotResult createFromParcel(Parcel source) {
            LotResult result = new LotResult();
            result.setNum(source.readString());
            result.setLastNum(source.readString());
            return result;
        }

        @Override
        public LotResult[] newArray(int size) {
            return new LotResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(num);
        dest.writeString(lastNum);
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLastNum() {
        return lastNum;
    }

    public void setLastNum(String lastNum) {
        this.lastNum = lastNum;
    }
}
