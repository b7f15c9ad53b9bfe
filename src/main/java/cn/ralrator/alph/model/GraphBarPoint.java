/*
 * Carries one chart bar as four string values and moves it across a Parcel. All four fields stay
 * as text, including number, so any numeric parsing happens in the code that reads them.
 * GraphModel holds a list of these and rebuilds them through this CREATOR.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GraphBarPoint implements Parcelable {
    private String number;
    private String chgratioDistribution;
    private String distributionName;
    private String typeName;

    public static final Parcelable.Creator<GraphBarPoint> CREATOR = new Parcelable.Creator<GraphBarPoint>() {
        // Reads four strings in the same order writeToParcel writes them. Adding a field means
        // adding it to both methods at the same position.
        public GraphBarPoint createFromParcel(Parcel source) {
            GraphBarPoint model = new GraphBarPoint();

            model.setNumber(source.readString());
            model.setChgratioDistribution(source.readString());
            model.setDistributionName(source.readString());
            model.setTypeName(source.readString());

            return model;
        }

        // The Parcel framework calls this when it needs a typed array of this class; the returned
        // array holds size nulls.
        public GraphBarPoint[] newArray(int size) {
            return new GraphBarPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, because writeString and
        // readString both accept null.
        dest.writeString(number);
        dest.writeString(chgratioDistribution);
        dest.writeString(distributionName);
        dest.writeString(typeName);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getChgratioDistribution() {
        return chgratioDistribution;
    }

    public void setChgratioDistribution(String chgratioDistribution) {
        this.chgratioDistribution = chgratioDistribution;
    }

    public String getDistributionName() {
        return distributionName;
    }

    public void setDistributionName(String distributionName) {
        this.distributionName = distributionName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
