/*
 * A mutable, parcelable record of id, type and options strings. The public no-argument constructor
 * and setters let code build one before parcelling it.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AskResultModel implements Parcelable {
    /**
     * Fields left unset stay null and are written as null strings.
     */
    private String id;
    private String type;
    private String options;

    /**
     * Creates an empty record whose three fields are null until set.
     */
    public AskResultModel() {
    }

    /**
     * Reads id, type and options in the same order writeToParcel writes them.
     */
    protected AskResultModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        options = in.readString();
    }

    /**
     * Parcel finds this CREATOR by name when rebuilding the object.
     */
    public static final Creator<AskResultModel> CREATOR = new Creator<AskResultModel>() {
        @Override
        public AskResultModel createFromParcel(Parcel in) {
            return new AskResultModel(in);
        }

        @Override
        public AskResultModel[] newArray(int size) {
            return new AskResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, type, options is the wire format shared with the Parcel constructor.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(options);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
