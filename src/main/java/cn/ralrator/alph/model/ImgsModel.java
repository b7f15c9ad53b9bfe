/*
 * Wraps one image URL string and makes it Parcelable by writing and reading that single string.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片Url
 */
public class ImgsModel implements Parcelable {
    //图片连接
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    /**
     * Builds a blank ImgsModel and sets url from the one string writeToParcel wrote; a null url is
     * written and read back as null.
     */
    public static final Creator<ImgsModel> CREATOR = new Creator<ImgsModel>() {
        @Override
        public ImgsModel createFromParcel(Parcel source) {
            ImgsModel imgsModel = new ImgsModel();
            imgsModel.setUrl(source.readString());
            return imgsModel;
        }

        @Override
        public ImgsModel[] newArray(int size) {
            return new ImgsModel[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
