/*
 * A parcelable, read-only detail record with five strings: title, rptDate, media, content and
 * announcementLink. Instances come from the Parcel constructor and expose getters only.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnDetailModel implements Parcelable {
    private String title;
    private String rptDate;
    private String media;
    private String content;
    private String announcementLink;

    /**
     * Reads the five strings in writeToParcel's order. announcementLink is last, so any change
     * earlier in the order moves every value after it.
     */
    protected AnnDetailModel(Parcel in) {
        title = in.readString();
        rptDate = in.readString();
        media = in.readString();
        content = in.readString();
        announcementLink = in.readString();
    }

    /**
     * Parcel uses this CREATOR by name. newArray gives an array of nulls for typed array reads.
     */
    public static final Creator<AnnDetailModel> CREATOR = new Creator<AnnDetailModel>() {
        @Override
        public AnnDetailModel createFromParcel(Parcel in) {
            return new AnnDetailModel(in);
        }

        @Override
        public AnnDetailModel[] newArray(int size) {
            return new AnnDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is title, rptDate, media, content, announcementLink, and it must match the
        // constructor exactly.
        dest.writeString(title);
        dest.writeString(rptDate);
        dest.writeString(media);
        dest.writeString(content);
        dest.writeString(announcementLink);
    }

    public String getTitle() {
        return title;
    }

    public String getRptDate() {
        return rptDate;
    }

    public String getMedia() {
        return media;
    }

    public String getContent() {
        return content;
    }

    public String getAnnouncementLink() {
        return announcementLink;
    }
}
