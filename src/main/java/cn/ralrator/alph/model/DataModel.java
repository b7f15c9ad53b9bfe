/*
 * A read-only parcelable record of eight strings: title, time, image and page urls, audio and
 * three promotion fields. It is built only from a Parcel and read through getters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DataModel implements Parcelable {
    private String title;
    private String time;
    private String imgUrl;
    private String url;
    private String audio;
    /**
     * isPromotion is a string, not a boolean, so any flag test is a string comparison by the
     * caller.
     */
    private String isPromotion;
    private String promotionUrl;
    private String promotionContent;

    /**
     * Reads the eight strings in exactly writeToParcel's order. Dropping a line would move
     * promotionContent's data into promotionUrl.
     */
    protected DataModel(Parcel in) {
        title = in.readString();
        time = in.readString();
        imgUrl = in.readString();
        url = in.readString();
        audio = in.readString();
        isPromotion = in.readString();
        promotionUrl = in.readString();
        promotionContent = in.readString();
    }

    /**
     * Parcel looks this CREATOR up by name. newArray returns a null-filled array.
     */
    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel in) {
            return new DataModel(in);
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order from title to promotionContent is the wire format and must match the
        // constructor.
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(imgUrl);
        dest.writeString(url);
        dest.writeString(audio);
        dest.writeString(isPromotion);
        dest.writeString(promotionUrl);
        dest.writeString(promotionContent);
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getAudio() {
        return audio;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public String getPromotionContent() {
        return promotionContent;
    }
}
