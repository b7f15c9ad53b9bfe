/*
 * Holds one entry of content text, an int title type and two time strings, and moves it across a
 * Parcel field by field. CREATOR fills a fresh instance through the setters in the order
 * writeToParcel writes them: content, titleType, dtRptTime, markTime.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImportMatterModel implements Parcelable{
    private String content;
    private int titleType;
    private String dtRptTime;
    private String markTime;

    public static final Parcelable.Creator<ImportMatterModel> CREATOR = new Parcelable.Creator<ImportMatterModel>() {
        public ImportMatterModel createFromParcel(Parcel source) {
            ImportMatterModel model = new ImportMatterModel();
            model.setContent(source.readString());
            // titleType is the only int here and is read with readInt; reading it as a string or
            // out of order would misalign the two time strings that follow.
            model.setTitleType(source.readInt());
            model.setDtRptTime(source.readString());
            model.setMarkTime(source.readString());
            return model;
        }

        public ImportMatterModel[] newArray(int size) {
            return new ImportMatterModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(titleType);
        // The time values are kept as plain strings, so no date parsing happens during parceling.
        dest.writeString(dtRptTime);
        dest.writeString(markTime);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public String getDtRptTime() {
        return dtRptTime;
    }

    public void setDtRptTime(String dtRptTime) {
        this.dtRptTime = dtRptTime;
    }

    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

}
