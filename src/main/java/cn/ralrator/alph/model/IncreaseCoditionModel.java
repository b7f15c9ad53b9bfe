/*
 * Pairs a code with its display name and copies both through a Parcel, code first.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IncreaseCoditionModel implements Parcelable{
    private String code;
    private String codeName;

    public static final Parcelable.Creator<IncreaseCoditionModel> CREATOR = new Parcelable.Creator<IncreaseCoditionModel>() {
        public IncreaseCoditionModel createFromParcel(Parcel source) {
            IncreaseCoditionModel model = new IncreaseCoditionModel();
            // The read order mirrors writeToParcel; swapping these two lines would quietly
            // exchange code and codeName, since both are strings and the parcel stores no field
            // names.
            model.setCode(source.readString());
            model.setCodeName(source.readString());
            return model;
        }

        public IncreaseCoditionModel[] newArray(int size) {
            return new IncreaseCoditionModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null code or codeName is written as a null string and comes back as null.
        dest.writeString(code);
        dest.writeString(codeName);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

}
