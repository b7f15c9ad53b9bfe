/*
 * Holds a field name and option text plus two int values, field and advance, all mutable through
 * setters and flattened into an Android Parcel. It also has a public empty constructor, so callers
 * can build one and fill it before parcelling.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectResultModel implements Parcelable {
    private String fieldName;
    private String option;
    private int field;
    private int advance;

    /**
     * Leaves both strings null and both ints 0 until setters fill them; a null string still
     * parcels and reads back as null.
     */
    public SelectResultModel() {
    }

    protected SelectResultModel(Parcel in) {
        fieldName = in.readString();
        option = in.readString();
        // The two ints follow the two strings, matching writeToParcel; a default 0 round-trips as
        // 0.
        field = in.readInt();
        advance = in.readInt();
    }

    public static final Creator<SelectResultModel> CREATOR = new Creator<SelectResultModel>() {
        @Override
        public SelectResultModel createFromParcel(Parcel in) {
            return new SelectResultModel(in);
        }

        @Override
        public SelectResultModel[] newArray(int size) {
            return new SelectResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldName);
        dest.writeString(option);
        dest.writeInt(field);
        dest.writeInt(advance);
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getField() {
        return field;
    }

    public void setField(int field) {
        this.field = field;
    }

    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }
}
