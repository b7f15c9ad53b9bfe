/*
 * A parcelable title and content pair. It can only be rebuilt from a Parcel and is read through
 * getters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlphaStockPoolDetail implements Parcelable {
    private String title;
    private String content;

    /**
     * title is read first and content second, the same order writeToParcel uses. Swapping either
     * side alone would exchange the two values.
     */
    protected AlphaStockPoolDetail(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    /**
     * Found by name when the Parcel is read back. newArray returns nulls.
     */
    public static final Creator<AlphaStockPoolDetail> CREATOR = new Creator<AlphaStockPoolDetail>() {
        @Override
        public AlphaStockPoolDetail createFromParcel(Parcel in) {
            return new AlphaStockPoolDetail(in);
        }

        @Override
        public AlphaStockPoolDetail[] newArray(int size) {
            return new AlphaStockPoolDetail[size];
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
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
