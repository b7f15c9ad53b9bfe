/*
 * Holds one reporting period of income-statement figures as 28 strings and parcels them for
 * Android components. The constructor reads the strings in the exact order writeToParcel writes
 * them, CREATOR exposes that constructor to the framework, and the getters return what was read.
 * No field changes after construction and nothing is computed, so totals such as totalProfit are
 * stored as received rather than summed from their parts.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FinanceProfitModel implements Parcelable {
    /**
     * Declaration order is also the parcel order: year is slot 1, netProfit is slot 20 and
     * minShareholdersTotal is slot 28.
     */
    private String year;
    private String qtr;
    private String totalOperatingIncome;
    private String operatingIncome;
    private String totalOperatingCosts;
    private String lessOperatingCosts;
    private String taxAndSurcharges;
    private String salesExpense;
    private String managementCosts;
    private String financialExpenses;
    private String lossOfAssets;
    private String plusChangeValue;
    private String investmentIncome;
    private String gainsAndLosses;
    private String operatingProfit;
    private String nonOperatingIncome;
    private String operatingExpenses;
    private String totalProfit;
    private String incomeTax;
    private String netProfit;
    private String profitParentOwner;
    private String minorityGainsLosses;
    private String perShareEarning;
    private String perShareDilutedEarning;
    private String otherComprehensiveIncome;
    private String totalComprehensiveIncome;
    private String parentTotalIncome;
    private String minShareholdersTotal;

    /**
     * Reads by position, since a Parcel keeps no names. For example, removing only the read of
     * lossOfAssets (slot 11) would put the written lossOfAssets into plusChangeValue and shift
     * every later field by one. It would also leave the written minShareholdersTotal unread, so
     * any data that follows in the same Parcel would be read from the wrong place.
     */
    protected FinanceProfitModel(Parcel in) {
        year = in.readString();
        qtr = in.readString();
        totalOperatingIncome = in.readString();
        operatingIncome = in.readString();
        totalOperatingCosts = in.readString();
        lessOperatingCosts = in.readString();
        taxAndSurcharges = in.readString();
        salesExpense = in.readString();
        managementCosts = in.readString();
        financialExpenses = in.readString();
        lossOfAssets = in.readString();
        plusChangeValue = in.readString();
        investmentIncome = in.readString();
        gainsAndLosses = in.readString();
        operatingProfit = in.readString();
        nonOperatingIncome = in.readString();
        operatingExpenses = in.readString();
        totalProfit = in.readString();
        incomeTax = in.readString();
        // This is slot 20. profitParentOwner and minorityGainsLosses follow as separate values,
        // with no check that they add up to it.
        netProfit = in.readString();
        profitParentOwner = in.readString();
        minorityGainsLosses = in.readString();
        perShareEarning = in.readString();
        perShareDilutedEarning = in.readString();
        otherComprehensiveIncome = in.readString();
        totalComprehensiveIncome = in.readString();
        parentTotalIncome = in.readString();
        minShareholdersTotal = in.readString();
    }

    /**
     * The framework looks this field up by name through reflection during unparceling, so it must
     * keep the name CREATOR and stay public, static and final.
     */
    public static final Creator<FinanceProfitModel> CREATOR = new Creator<FinanceProfitModel>() {
        @Override
        public FinanceProfitModel createFromParcel(Parcel in) {
            return new FinanceProfitModel(in);
        }

        @Override
        public FinanceProfitModel[] newArray(int size) {
            // Allocates an array of nulls of the given size; the caller fills it.
            return new FinanceProfitModel[size];
        }
    };

    /**
     * 0 signals that the contents include no file descriptors, which holds because only strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor slot for slot, so any added field must be written and read at the
     * same position in both lists. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString records null separately from an empty string, so a missing figure
        // round-trips as null.
        dest.writeString(year);
        dest.writeString(qtr);
        dest.writeString(totalOperatingIncome);
        dest.writeString(operatingIncome);
        dest.writeString(totalOperatingCosts);
        dest.writeString(lessOperatingCosts);
        dest.writeString(taxAndSurcharges);
        dest.writeString(salesExpense);
        dest.writeString(managementCosts);
        dest.writeString(financialExpenses);
        dest.writeString(lossOfAssets);
        dest.writeString(plusChangeValue);
        dest.writeString(investmentIncome);
        dest.writeString(gainsAndLosses);
        dest.writeString(operatingProfit);
        dest.writeString(nonOperatingIncome);
        dest.writeString(operatingExpenses);
        dest.writeString(totalProfit);
        dest.writeString(incomeTax);
        dest.writeString(netProfit);
        dest.writeString(profitParentOwner);
        dest.writeString(minorityGainsLosses);
        dest.writeString(perShareEarning);
        dest.writeString(perShareDilutedEarning);
        dest.writeString(otherComprehensiveIncome);
        dest.writeString(totalComprehensiveIncome);
        dest.writeString(parentTotalIncome);
        // This is slot 28, the final write, matching the final read of minShareholdersTotal in the
        // constructor.
        dest.writeString(minShareholdersTotal);
    }

    /**
     * Getters return the stored string unchanged, so callers parse numbers and handle null
     * themselves.
     */
    public String getYear() {
        return year;
    }

    public String getQtr() {
        return qtr;
    }

    public String getTotalOperatingIncome() {
        return totalOperatingIncome;
    }

    public String getOperatingIncome() {
        return operatingIncome;
    }

    public String getTotalOperatingCosts() {
        return totalOperatingCosts;
    }

    public String getLessOperatingCosts() {
        return lessOperatingCosts;
    }

    public String getTaxAndSurcharges() {
        return taxAndSurcharges;
    }

    public String getSalesExpense() {
        return salesExpense;
    }

    public String getManagementCosts() {
        return managementCosts;
    }

    public String getFinancialExpenses() {
        return financialExpenses;
    }

    public String getLossOfAssets() {
        return lossOfAssets;
    }

    public String getPlusChangeValue() {
        return plusChangeValue;
    }

    public String getInvestmentIncome() {
        return investmentIncome;
    }

    public String getGainsAndLosses() {
        return gainsAndLosses;
    }

    public String getOperatingProfit() {
        return operatingProfit;
    }

    public String getNonOperatingIncome() {
        return nonOperatingIncome;
    }

    public String getOperatingExpenses() {
        return operatingExpenses;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public String getIncomeTax() {
        return incomeTax;
    }

    public String getNetProfit() {
        return netProfit;
    }

    public String getProfitParentOwner() {
        return profitParentOwner;
    }

    public String getMinorityGainsLosses() {
        return minorityGainsLosses;
    }

    /**
     * perShareEarning (slot 23) and perShareDilutedEarning (slot 24) are kept separately; neither
     * is derived from the other here.
     */
    public String getPerShareEarning() {
        return perShareEarning;
    }

    public String getPerShareDilutedEarning() {
        return perShareDilutedEarning;
    }

    public String getOtherComprehensiveIncome() {
        return otherComprehensiveIncome;
    }

    public String getTotalComprehensiveIncome() {
        return totalComprehensiveIncome;
    }

    public String getParentTotalIncome() {
        return parentTotalIncome;
    }

    public String getMinShareholdersTotal() {
        return minShareholdersTotal;
    }
}
