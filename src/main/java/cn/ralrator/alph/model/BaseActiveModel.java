/*
 * A read-only parcelable record of three strings: typeName, grade and score. It is built only from
 * a Parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseActiveModel implements Parcelable {
    private String typeName;
    private String grade;
    /**
     * score is kept as a string, so any arithmetic needs parsing by the caller.
     */
    private String score;

    /**
     * Reads the three strings in writeToParcel's order; a mismatch would put grade into typeName
     * and so on.
     */
    protected BaseActiveModel(Parcel in) {
        typeName = in.readString();
        grade = in.readString();
        score = in.readString();
    }

    /**
     * Looked up by name by Parcel. newArray only allocates.
     */
    public static final Creator<BaseActiveModel> CREATOR = new Creator<BaseActiveModel>() {
        @Override
        public BaseActiveModel createFromParcel(Parcel in) {
            return new BaseActiveModel(in);
        }

        @Override
        public BaseActiveModel[] newArray(int size) {
            return new BaseActiveModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order typeName, grade, score must match the constructor.
        dest.writeString(typeName);
        dest.writeString(grade);
        dest.writeString(score);
    }

    public String getTypeName() {
        return typeName;
    }

    public String getGrade() {
        return grade;
    }

    public String getScore() {
        return score;
    }
}
