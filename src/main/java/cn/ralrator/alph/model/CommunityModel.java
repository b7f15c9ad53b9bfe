/*
 * Holds an image URL, title, slogan and two zone ids for one community entry, and is Parcelable so
 * it can be placed in an Intent or Bundle. The five strings are written and read in one shared
 * order: imgUrl, title, slogan, viewZoneId, chatZoneId.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityModel implements Parcelable{
    private String imgUrl;
    private String title;
    private String slogan;
    private String viewZoneId;
    private String chatZoneId;

    /**
     * Builds the model through the implicit no-argument constructor and the setters. Each
     * readString consumes the next slot, so reading must match the write order, or the two ids end
     * up in each other's fields.
     */
    public static final Parcelable.Creator<CommunityModel> CREATOR = new Parcelable.Creator<CommunityModel>() {

        @Override
        public CommunityModel createFromParcel(Parcel in) {
            CommunityModel model = new CommunityModel();
            model.setImgUrl(in.readString());
            model.setTitle(in.readString());
            model.setSlogan(in.readString());
            model.setViewZoneId(in.readString());
            model.setChatZoneId(in.readString());
            return model;
        }

        @Override
        public CommunityModel[] newArray(int size) {
            return new CommunityModel[size];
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
        dest.writeString(imgUrl);
        dest.writeString(title);
        dest.writeString(slogan);
        dest.writeString(viewZoneId);
        dest.writeString(chatZoneId);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getViewZoneId() {
        return viewZoneId;
    }

    public void setViewZoneId(String viewZoneId) {
        this.viewZoneId = viewZoneId;
    }

    public String getChatZoneId() {
        return chatZoneId;
    }

    public void setChatZoneId(String chatZoneId) {
        this.chatZoneId = chatZoneId;
    }


}
