/*
 * Holds four summary strings and a list of GraphBarPoint bars, and flattens them to and from a
 * Parcel. The strings travel first and the bar list last, and CREATOR reads them back through the
 * setters in that same order, so a new field must go into both methods at the same position.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GraphModel implements Parcelable {
    private String fallTotal;
    private String raisTotal;
    private String fallRation;
    private String raisRatio;
    private List<GraphBarPoint> poList;

    public static final Parcelable.Creator<GraphModel> CREATOR = new Parcelable.Creator<GraphModel>() {
        public GraphModel createFromParcel(Parcel source) {
            GraphModel model = new GraphModel();

            model.setFallTotal(source.readString());
            model.setRaisTotal(source.readString());
            // The names differ in form (fallRation, raisRatio), but only the position in the
            // parcel decides which value lands here.
            model.setFallRation(source.readString());
            model.setRaisRatio(source.readString());
            // Each bar is rebuilt by GraphBarPoint.CREATOR from its four strings; if poList was
            // null when written it is null here too, so code that draws the bars cannot assume a
            // list exists.
            model.setPoList(source.createTypedArrayList(GraphBarPoint.CREATOR));

            return model;
        }

        public GraphModel[] newArray(int size) {
            return new GraphModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fallTotal);
        dest.writeString(raisTotal);
        dest.writeString(fallRation);
        dest.writeString(raisRatio);
        dest.writeTypedList(poList);

    }

    public String getFallTotal() {
        return fallTotal;
    }

    public void setFallTotal(String fallTotal) {
        this.fallTotal = fallTotal;
    }

    public String getRaisTotal() {
        return raisTotal;
    }

    public void setRaisTotal(String raisTotal) {
        this.raisTotal = raisTotal;
    }

    public String getFallRation() {
        return fallRation;
    }

    public void setFallRation(String fallRation) {
        this.fallRation = fallRation;
    }

    public String getRaisRatio() {
        return raisRatio;
    }

    public void setRaisRatio(String raisRatio) {
        this.raisRatio = raisRatio;
    }

    public List<GraphBarPoint> getPoList() {
        return poList;
    }

    public void setPoList(List<GraphBarPoint> poList) {
        this.poList = poList;
    }

}
