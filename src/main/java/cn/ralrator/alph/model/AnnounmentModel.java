/*
 * A parcelable list entry holding a numeric detailId plus minId, title, rptDate and media strings.
 * It is built from a Parcel and read through getters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnounmentModel implements Parcelable {
    /**
     * The only non-string field. It is written with writeLong and read with readLong, and both
     * sides must keep that type.
     */
    private long detailId;
    private String minId;
    private String title;
    private String rptDate;
    private String media;

    protected AnnounmentModel(Parcel in) {
        // The long is read first, before any string. Reading it as an int, or moving it, would
        // misalign every later field.
        detailId = in.readLong();
        minId = in.readString();
        title = in.readString();
        rptDate = in.readString();
        media = in.readString();
    }

    /**
     * Parcel looks up this CREATOR by name. newArray returns a null-filled array.
     */
    public static final Creator<AnnounmentModel> CREATOR = new Creator<AnnounmentModel>() {
        @Override
        public AnnounmentModel createFromParcel(Parcel in) {
            return new AnnounmentModel(in);
        }

        @Override
        public AnnounmentModel[] newArray(int size) {
            return new AnnounmentModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // detailId first, then the four strings, in the same order the constructor reads them.
        dest.writeLong(detailId);
        dest.writeString(minId);
        dest.writeString(title);
        dest.writeString(rptDate);
        dest.writeString(media);
    }

    public long getDetailId() {
        return detailId;
    }

    public String getMinId() {
        return minId;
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
}
