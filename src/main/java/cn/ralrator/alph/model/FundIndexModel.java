/*
 * Carries a fund index name and URL as strings and moves them through an Android Parcel; CREATOR
 * rebuilds instances by calling the Parcel constructor, which reads what writeToParcel wrote.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FundIndexModel implements Parcelable {
    private String fundIndexName;
    private String fundIndexUrl;

    /**
     * Reads the name and then the URL, matching writeToParcel; both are strings, so swapping the
     * order on either side would silently exchange the two values.
     */
    protected FundIndexModel(Parcel in) {
        fundIndexName = in.readString();
        fundIndexUrl = in.readString();
    }

    public static final Creator<FundIndexModel> CREATOR = new Creator<FundIndexModel>() {
        @Override
        public FundIndexModel createFromParcel(Parcel in) {
            return new FundIndexModel(in);
        }

        @Override
        public FundIndexModel[] newArray(int size) {
            return new FundIndexModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fundIndexName);
        dest.writeString(fundIndexUrl);
    }

    public String getFundIndexName() {
        return fundIndexName;
    }

    public String getFundIndexUrl() {
        return fundIndexUrl;
    }
}
