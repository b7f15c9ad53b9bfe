package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable with no fields. Writing puts nothing into the Parcel and reading takes nothing out,
 * so every round trip yields a new empty instance.
 */
public class ChoiceModel implements Parcelable {
    protected ChoiceModel(Parcel in) {
    }

    /**
     * Parcel still needs this public static CREATOR by name to rebuild the type.
     */
    public static final Creator<ChoiceModel> CREATOR = new Creator<ChoiceModel>() {
        @Override
        public ChoiceModel createFromParcel(Parcel in) {
            return new ChoiceModel(in);
        }

        @Override
        public ChoiceModel[] newArray(int size) {
            return new ChoiceModel[size];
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
