/*
 * Holds one branch's code, name, two value strings and three follow-on buy win-rate strings, and
 * lets Android pass the object between components as a Parcelable. writeToParcel emits the seven
 * strings in a fixed sequence, and CREATOR reads them back through the setters in that same
 * sequence, so the two lists must stay aligned field for field.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BranchModel implements Parcelable {
    private String branchCode;

    private String branchName;

    private String bvalue;

    private String	svalue;
    private String	flwBuyWinPct12;			//后续12个月买入胜率
    private String	flwBuyWinPct3;			//后续3个月买入胜率
    private String	flwBuyWinPct6;		//后续6个月买入胜率

    /**
     * Rebuilds an instance with the no-argument constructor and then calls each setter with the
     * next string from the parcel. A null written by writeToParcel comes back as null, so absent
     * values survive the round trip.
     */
    public static final Parcelable.Creator<BranchModel> CREATOR = new Parcelable.Creator<BranchModel>() {

        @Override
        public BranchModel createFromParcel(Parcel in) {
            BranchModel branchModel = new BranchModel();
            branchModel.setBranchCode(in.readString());
            branchModel.setBranchName(in.readString());
            branchModel.setBvalue(in.readString());
            branchModel.setSvalue(in.readString());
            branchModel.setFlwBuyWinPct12(in.readString());
            branchModel.setFlwBuyWinPct3(in.readString());
            branchModel.setFlwBuyWinPct6(in.readString());
            return branchModel;
        }

        @Override
        public BranchModel[] newArray(int size) {
            return new BranchModel[size];
        }
    };

    /**
     * Returns 0 because none of the seven string fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes branchCode, branchName, bvalue and svalue, then the 12-, 3- and 6-month fields.
     * Adding or reordering a field here needs the same change in createFromParcel, or every later
     * field is read into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchCode);
        dest.writeString(branchName);
        dest.writeString(bvalue);
        dest.writeString(svalue);
        dest.writeString(flwBuyWinPct12);
        dest.writeString(flwBuyWinPct3);
        dest.writeString(flwBuyWinPct6);
    }

    public BranchModel() {
        super();
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getBvalue() {
        return bvalue;
    }

    public void setBvalue(String bvalue) {
        this.bvalue = bvalue;
    }

    public String getSvalue() {
        return svalue;
    }

    public void setSvalue(String svalue) {
        this.svalue = svalue;
    }

    public String getFlwBuyWinPct12() {
        return flwBuyWinPct12;
    }

    public void setFlwBuyWinPct12(String flwBuyWinPct12) {
        this.flwBuyWinPct12 = flwBuyWinPct12;
    }

    public String getFlwBuyWinPct3() {
        return flwBuyWinPct3;
    }

    public void setFlwBuyWinPct3(String flwBuyWinPct3) {
        this.flwBuyWinPct3 = flwBuyWinPct3;
    }

    public String getFlwBuyWinPct6() {
        return flwBuyWinPct6;
    }

    public void setFlwBuyWinPct6(String flwBuyWinPct6) {
        this.flwBuyWinPct6 = flwBuyWinPct6;
    }
}
