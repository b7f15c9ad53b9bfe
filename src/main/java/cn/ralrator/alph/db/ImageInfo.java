/*
 * Describes one image of a chat message, stored in Realm under its url and passed between Android
 * components as a Parcel. writeToParcel and createFromParcel must handle url, thumbUrl, width and
 * height in the same order, or fields come back swapped.
 */
package cn.ralrator.alph.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 聊天信息 图片信息
 */
public class ImageInfo extends RealmObject implements Parcelable {

    /**
     * Primary key: two images with the same url are the same stored object.
     */
    @PrimaryKey
    private String url;

    private String thumbUrl;

    private int width;

    private int height;

    public ImageInfo() {
    }

    public ImageInfo(String url, String thumbUrl, int width, int height) {
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getUrl());
        parcel.writeString(getThumbUrl());
        parcel.writeInt(getWidth());
        parcel.writeInt(getHeight());
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel parcel) {
            // Builds a plain unmanaged object through the setters; it is in no Realm until added.
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setUrl(parcel.readString());
            imageInfo.setThumbUrl(parcel.readString());
            imageInfo.setWidth(parcel.readInt());
            imageInfo.setHeight(parcel.readInt());
            return imageInfo;
        }

        @Override
        public ImageInfo[] newArray(int i) {
            return new ImageInfo[i];
        }
    };

}
