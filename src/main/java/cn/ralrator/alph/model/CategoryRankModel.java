/*
 * Carries one industry's ranking row across Android component boundaries: its name and id, plus
 * net inflow, average price change and net outflow as doubles. writeToParcel and CREATOR share one
 * fixed order, which is two strings and then three doubles.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryRankModel implements Parcelable{

    private String industryName;					//		行业名称
    private String industryId; 						//		行业代码
    private double totalNetInflow;					//		总净流入金额，金额/万元
    private double avgPxChgRatio;				//			平均涨跌幅，非百分比
    private double totalNetOutflow;					//		总净流出金额，金额/万元


    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public double getTotalNetInflow() {
        return totalNetInflow;
    }

    public void setTotalNetInflow(double totalNetInflow) {
        this.totalNetInflow = totalNetInflow;
    }

    public double getAvgPxChgRatio() {
        return avgPxChgRatio;
    }

    public void setAvgPxChgRatio(double avgPxChgRatio) {
        this.avgPxChgRatio = avgPxChgRatio;
    }

    public double getTotalNetOutflow() {
        return totalNetOutflow;
    }

    public void setTotalNetOutflow(double totalNetOutflow) {
        this.totalNetOutflow = totalNetOutflow;
    }

    /**
     * Reads the fields back in write order through the implicit no-argument constructor and the
     * setters. The order matters because a Parcel holds no field names. With totalNetInflow 1200.5
     * and avgPxChgRatio 0.03, swapping the first two readDouble calls would silently give a model
     * with inflow 0.03 and ratio 1200.5.
     */
    public static final Parcelable.Creator<CategoryRankModel> CREATOR = new Parcelable.Creator<CategoryRankModel>() {

        @Override
        public CategoryRankModel createFromParcel(Parcel in) {
            CategoryRankModel categoryRankModel = new CategoryRankModel();
            categoryRankModel.setIndustryName(in.readString());
            categoryRankModel.setIndustryId(in.readString());
            categoryRankModel.setTotalNetInflow(in.readDouble());
            categoryRankModel.setAvgPxChgRatio(in.readDouble());
            categoryRankModel.setTotalNetOutflow(in.readDouble());
            return categoryRankModel;
        }

        @Override
        public CategoryRankModel[] newArray(int size) {
            return new CategoryRankModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Doubles are written as they are, so an amount that was never set travels as 0.0 rather than
     * as a missing value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(industryName);
        dest.writeString(industryId);
        dest.writeDouble(totalNetInflow);
        dest.writeDouble(avgPxChgRatio);
        dest.writeDouble(totalNetOutflow);
    }

}
