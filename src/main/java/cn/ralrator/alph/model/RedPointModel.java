/*
 * Parcelable type with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so each instance parcels to an empty payload.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RedPointModel implements Parcelable {
    /**
     * Reads nothing, mirroring the empty writeToParcel; a new field must be handled on both sides.
     */
    protected RedPointModel(Parcel in) {
    }

    public static final Creator<RedPointModel> CREATOR = new Creator<RedPointModel>() {
        @Override
        public RedPointModel createFromParcel(Parcel in) {
            return new RedPointModel(in);
        }

        @Override
        public RedPointModel[] newArray(int size) {
            return new RedPointModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
