/*
 * Holds 17 figures as strings, with no year or quarter field, and parcels them for Android
 * components. The constructor reads in the order writeToParcel writes, and the getters return the
 * values unchanged.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike FinanceIndexModel and FinanceCashModel, this record has no period fields, so nothing in
 * an instance says which period it describes.
 */
public class FindBasicModel implements Parcelable {
    private String epsP;
    private String bps;
    private String psCR;
    private String psUP;
    private String psNetVal;
    private String roea;
    private String operateIncome;
    private String operateProfit;
    private String netProfit;
    private String netProfitYOY;
    private String operateTotalIncomeYOY;
    private String totalAssets;
    private String totalDebt;
    private String totalOwnerEquity;
    private String operateNetCash;
    private String investNetCash;
    private String financNetCash;

    /**
     * Slots run from epsP (1) to financNetCash (17). Order matters: swapping only the reads of
     * totalAssets and totalDebt (slots 12 and 13) would make getTotalAssets return the written
     * debt value and getTotalDebt the assets value, with no error raised, since both are strings.
     */
    protected FindBasicModel(Parcel in) {
        epsP = in.readString();
        bps = in.readString();
        psCR = in.readString();
        psUP = in.readString();
        psNetVal = in.readString();
        roea = in.readString();
        operateIncome = in.readString();
        operateProfit = in.readString();
        netProfit = in.readString();
        netProfitYOY = in.readString();
        operateTotalIncomeYOY = in.readString();
        totalAssets = in.readString();
        totalDebt = in.readString();
        totalOwnerEquity = in.readString();
        operateNetCash = in.readString();
        investNetCash = in.readString();
        financNetCash = in.readString();
    }

    /**
     * CREATOR is found by name during unparceling; newArray only allocates null slots.
     */
    public static final Creator<FindBasicModel> CREATOR = new Creator<FindBasicModel>() {
        @Override
        public FindBasicModel createFromParcel(Parcel in) {
            return new FindBasicModel(in);
        }

        @Override
        public FindBasicModel[] newArray(int size) {
            return new FindBasicModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 17 strings in the constructor's order. flags is not used, and describeContents
     * returns 0 because no file descriptors are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(epsP);
        dest.writeString(bps);
        dest.writeString(psCR);
        dest.writeString(psUP);
        dest.writeString(psNetVal);
        dest.writeString(roea);
        dest.writeString(operateIncome);
        dest.writeString(operateProfit);
        dest.writeString(netProfit);
        dest.writeString(netProfitYOY);
        dest.writeString(operateTotalIncomeYOY);
        dest.writeString(totalAssets);
        dest.writeString(totalDebt);
        dest.writeString(totalOwnerEquity);
        dest.writeString(operateNetCash);
        dest.writeString(investNetCash);
        // This is the last write, slot 17, paired with the last read in the constructor.
        dest.writeString(financNetCash);
    }

    /**
     * Getters return the stored strings as they are, including null.
     */
    public String getEpsP() {
        return epsP;
    }

    public String getBps() {
        return bps;
    }

    public String getPsCR() {
        return psCR;
    }

    public String getPsUP() {
        return psUP;
    }

    public String getPsNetVal() {
        return psNetVal;
    }

    public String getRoea() {
        return roea;
    }

    public String getOperateIncome() {
        return operateIncome;
    }

    public String getOperateProfit() {
        return operateProfit;
    }

    public String getNetProfit() {
        return netProfit;
    }

    /**
     * netProfitYOY (slot 10) is stored alongside netProfit (slot 9); it is not computed from it.
     */
    public String getNetProfitYOY() {
        return netProfitYOY;
    }

    public String getOperateTotalIncomeYOY() {
        return operateTotalIncomeYOY;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public String getTotalDebt() {
        return totalDebt;
    }

    public String getTotalOwnerEquity() {
        return totalOwnerEquity;
    }

    public String getOperateNetCash() {
        return operateNetCash;
    }

    public String getInvestNetCash() {
        return investNetCash;
    }

    public String getFinancNetCash() {
        return financNetCash;
    }
}
