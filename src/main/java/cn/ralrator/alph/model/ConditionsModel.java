/*
 * Groups a list of ConditionQueryModel entries under a display name with a highlight flag, and
 * serializes the group through a Parcel. Each nested entry is written and read by
 * ConditionQueryModel's own CREATOR through the typed-list calls.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConditionsModel implements Parcelable {

    private boolean highLight;

    private String typeShowName;

    private ArrayList<ConditionQueryModel> conditionQueryList;


    /**
     * Reads in write order, which is the flag byte, then the nested list, then the name, and which
     * differs from the field declaration order. Any byte other than 0 counts as true.
     */
    public static final Parcelable.Creator<ConditionsModel> CREATOR = new Parcelable.Creator<ConditionsModel>() {

        @Override
        public ConditionsModel createFromParcel(Parcel in) {
            ConditionsModel model = new ConditionsModel();
            model.setHighLight(in.readByte() != 0);
            model.setConditionQueryList(in.createTypedArrayList(ConditionQueryModel.CREATOR));
            model.setTypeShowName(in.readString());
            return model;
        }

        @Override
        public ConditionsModel[] newArray(int size) {
            return new ConditionsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (highLight ? 1 : 0));
        // A null list is written so that it reads back as null, not as an empty list.
        dest.writeTypedList(conditionQueryList);
        dest.writeString(typeShowName);
    }

    public boolean isHighLight() {
        return highLight;
    }

    public void setHighLight(boolean highLight) {
        this.highLight = highLight;
    }

    public String getTypeShowName() {
        return typeShowName;
    }

    public void setTypeShowName(String typeShowName) {
        this.typeShowName = typeShowName;
    }

    public ArrayList<ConditionQueryModel> getConditionQueryList() {
        return conditionQueryList;
    }

    public void setConditionQueryList(ArrayList<ConditionQueryModel> conditionQueryList) {
        this.conditionQueryList = conditionQueryList;
    }
}
