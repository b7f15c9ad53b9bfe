/*
 * Holds one K-line entry as ten string fields: date, open, high, low, close, an up/flat/down
 * marker, shortWave, volume, volume color and the previous close. It moves between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back through the setters in that same order. The two lists
 * must stay in step: adding, removing or reordering a field on one side only shifts every later
 * value into the wrong field.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KLinesModel implements Parcelable {
    private String date;// Date string
    private String open;// Opening price
    private String high;// Highest price
    private String low;// Lowest price
    private String close;// Closing price
    private String redGreen;// Up/flat/down
    private String shortWave;
    private String volume;// Volume
    private String volumeColor;// Volume color
    private String preClose;// Yesterday's closing price

    /**
     * Rebuilds an instance field by field with readString. Each value is read by position, so the
     * tenth read lands in preClose only as long as writeToParcel writes preClose tenth.
     */
    public static final Creator<KLinesModel> CREATOR = new Creator<KLinesModel>() {

        @Override
        public KLinesModel createFromParcel(Parcel source) {
            KLinesModel kLinesModel = new KLinesModel();
            kLinesModel.setDate(source.readString());
            kLinesModel.setOpen(source.readString());
            kLinesModel.setHigh(source.readString());
            kLinesModel.setLow(source.readString());
            kLinesModel.setClose(source.readString());
            kLinesModel.setRedGreen(source.readString());
            kLinesModel.setShortWave(source.readString());
            kLinesModel.setVolume(source.readString());
            kLinesModel.setVolumeColor(source.readString());
            kLinesModel.setPreClose(source.readString());
            return kLinesModel;
        }

        @Override
        public KLinesModel[] newArray(int size) {
            return new KLinesModel[size];
        }
    };

    /**
     * Writes each field with writeString, which also accepts null, so an unset price comes back as
     * null rather than as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(open);
        dest.writeString(high);
        dest.writeString(low);
        dest.writeString(close);
        dest.writeString(redGreen);
        dest.writeString(shortWave);
        dest.writeString(volume);
        dest.writeString(volumeColor);
        dest.writeString(preClose);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public String getRedGreen() {
        return redGreen;
    }

    public void setRedGreen(String redGreen) {
        this.redGreen = redGreen;
    }

    public String getShortWave() {
        return shortWave;
    }

    public void setShortWave(String shortWave) {
        this.shortWave = shortWave;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVolumeColor() {
        return volumeColor;
    }

    public void setVolumeColor(String volumeColor) {
        this.volumeColor = volumeColor;
    }

    public String getPreClose() {
        return preClose;
    }

    public void setPreClose(String preClose) {
        this.preClose = preClose;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
