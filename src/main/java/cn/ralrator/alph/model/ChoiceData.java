/*
 * Groups a list of header strings with three lists of StockListModel items and moves them through
 * a Parcel. The only constructor takes a Parcel and is protected, so new instances come from
 * CREATOR or from code in this package or a subclass.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChoiceData implements Parcelable {
    private List<String> headInfo;
    private List<StockListModel> activityList;
    private List<StockListModel> fundList;
    private List<StockListModel> basicList;

    /**
     * Reads the lists in exactly the order writeToParcel writes them: head strings, then the
     * activity, fund and basic lists. A list written as null comes back as null rather than as an
     * empty list, so callers of the getters should expect null.
     */
    protected ChoiceData(Parcel in) {
        headInfo = in.createStringArrayList();
        activityList = in.createTypedArrayList(StockListModel.CREATOR);
        fundList = in.createTypedArrayList(StockListModel.CREATOR);
        basicList = in.createTypedArrayList(StockListModel.CREATOR);
    }

    public static final Creator<ChoiceData> CREATOR = new Creator<ChoiceData>() {
        @Override
        public ChoiceData createFromParcel(Parcel in) {
            return new ChoiceData(in);
        }

        @Override
        public ChoiceData[] newArray(int size) {
            return new ChoiceData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each element's encoding is delegated to StockListModel through writeTypedList, and the
     * constructor decodes it with StockListModel.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(headInfo);
        dest.writeTypedList(activityList);
        dest.writeTypedList(fundList);
        dest.writeTypedList(basicList);
    }


    public List<String> getHeadInfo() {
        return headInfo;
    }

    public void setHeadInfo(List<String> headInfo) {
        this.headInfo = headInfo;
    }

    public List<StockListModel> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<StockListModel> activityList) {
        this.activityList = activityList;
    }

    public List<StockListModel> getFundList() {
        return fundList;
    }

    public void setFundList(List<StockListModel> fundList) {
        this.fundList = fundList;
    }

    public List<StockListModel> getBasicList() {
        return basicList;
    }

    public void setBasicList(List<StockListModel> basicList) {
        this.basicList = basicList;
    }

}
