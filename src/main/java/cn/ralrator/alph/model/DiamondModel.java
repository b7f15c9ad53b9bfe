/*
 * Parcelable type that carries no state: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so an instance adds no bytes to a Parcel and comes back as a new, empty object.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiamondModel implements Parcelable {
    protected DiamondModel(Parcel in) {
    }

    public static final Creator<DiamondModel> CREATOR = new Creator<DiamondModel>() {
        @Override
        public DiamondModel createFromParcel(Parcel in) {
            return new DiamondModel(in);
        }

        @Override
        public DiamondModel[] newArray(int size) {
            return new DiamondModel[size];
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
