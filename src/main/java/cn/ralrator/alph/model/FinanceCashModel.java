/*
 * Holds one reporting period of cash-flow figures as 57 strings and moves them across Android
 * component boundaries as a Parcelable. The Parcel constructor rebuilds an object by reading the
 * strings in exactly the order writeToParcel writes them, CREATOR hands that constructor to the
 * framework, and the getters expose the stored values. No method assigns a field after
 * construction, and no value is parsed or checked, so callers get back whatever text or null was
 * parceled.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FinanceCashModel implements Parcelable {
    /**
     * year and qtr are slots 1 and 2 of the parcel order; every other field follows in declaration
     * order, which is also the read and write order.
     */
    private String year;
    private String qtr;
    private String salesProvideCash;
    private String taxRefund;
    private String relateOperateCash;
    private String operateInflowCash;
    private String goodsLaborCash;
    private String employeesCash;
    private String payTaxes;
    private String operateActiveCash;
    private String operateOutflow;
    private String operateNetCash;
    private String backInvestCash;
    private String receiveInvestCash;
    private String filNetCash;
    private String subsidiaryNetCash;
    private String otherActiveCash;
    private String investInflowCash;
    private String filPayCash;
    private String investPayCash;
    private String subsidiaryPayNetCash;
    private String otherInvestPayCash;
    private String investActiveInflowCash;
    private String investActiveNetCash;
    private String loanCash;
    private String financeCash;
    private String financeInflowCash;
    private String payDeptCash;
    private String payDPICash;
    private String payOtherCash;
    private String payOtherFinCash;
    private String financeNetCash;
    private String rateEffectCash;
    private String equivalentNetCash;
    private String beginBalance;
    private String endBalance;
    private String netProfit;
    private String impairmentAssets;
    private String fixDepreciation;
    private String intangibleAmortisation;
    private String longAmortisation;
    private String fidLessIncome;
    private String fixLosses;
    private String fairValueLosses;
    private String financialExpenses;
    private String investmentLoss;
    private String taxDecrease;
    private String taxIncrease;
    private String inventorDecrease;
    private String receiveDecrease;
    private String receiveIncrease;
    private String indOperateNetCash;
    private String endMoneyBalance;
    private String beginMoneyBalance;
    /**
     * monyeEndBalance and monyeBeginBalance (slots 55 and 56) are separate from endMoneyBalance
     * and beginMoneyBalance (slots 53 and 54); each of the four is stored and parceled on its own,
     * and renaming one leaves the parcel unchanged while reordering does not.
     */
    private String monyeEndBalance;
    private String monyeBeginBalance;
    private String equivalentNetCash2;

    /**
     * Reads the 57 strings by position, since a Parcel stores no field names, so this list and
     * writeToParcel must change together. For example, if a new string were written after year but
     * not read here, qtr would receive that new value, salesProvideCash would receive the old qtr,
     * every later field would shift by one, and equivalentNetCash2 would get what was written as
     * monyeBeginBalance.
     */
    protected FinanceCashModel(Parcel in) {
        year = in.readString();
        qtr = in.readString();
        salesProvideCash = in.readString();
        taxRefund = in.readString();
        relateOperateCash = in.readString();
        operateInflowCash = in.readString();
        goodsLaborCash = in.readString();
        employeesCash = in.readString();
        payTaxes = in.readString();
        operateActiveCash = in.readString();
        operateOutflow = in.readString();
        operateNetCash = in.readString();
        backInvestCash = in.readString();
        receiveInvestCash = in.readString();
        filNetCash = in.readString();
        subsidiaryNetCash = in.readString();
        otherActiveCash = in.readString();
        investInflowCash = in.readString();
        filPayCash = in.readString();
        investPayCash = in.readString();
        subsidiaryPayNetCash = in.readString();
        otherInvestPayCash = in.readString();
        investActiveInflowCash = in.readString();
        investActiveNetCash = in.readString();
        loanCash = in.readString();
        financeCash = in.readString();
        financeInflowCash = in.readString();
        payDeptCash = in.readString();
        payDPICash = in.readString();
        payOtherCash = in.readString();
        payOtherFinCash = in.readString();
        financeNetCash = in.readString();
        rateEffectCash = in.readString();
        // This is slot 34. equivalentNetCash2 at slot 57 is read separately, and neither value is
        // derived from the other.
        equivalentNetCash = in.readString();
        beginBalance = in.readString();
        endBalance = in.readString();
        netProfit = in.readString();
        impairmentAssets = in.readString();
        fixDepreciation = in.readString();
        intangibleAmortisation = in.readString();
        longAmortisation = in.readString();
        fidLessIncome = in.readString();
        fixLosses = in.readString();
        fairValueLosses = in.readString();
        financialExpenses = in.readString();
        investmentLoss = in.readString();
        taxDecrease = in.readString();
        taxIncrease = in.readString();
        inventorDecrease = in.readString();
        receiveDecrease = in.readString();
        receiveIncrease = in.readString();
        indOperateNetCash = in.readString();
        endMoneyBalance = in.readString();
        beginMoneyBalance = in.readString();
        monyeEndBalance = in.readString();
        monyeBeginBalance = in.readString();
        // This is the last read and must match the last write in writeToParcel; otherwise, further
        // data in the same Parcel would be read from the wrong offset.
        equivalentNetCash2 = in.readString();
    }

    /**
     * The Android framework looks this field up by name through reflection when unparceling, so it
     * must stay public, static, final and named CREATOR.
     */
    public static final Creator<FinanceCashModel> CREATOR = new Creator<FinanceCashModel>() {
        @Override
        public FinanceCashModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so each call advances the Parcel's read
            // position by 57 strings.
            return new FinanceCashModel(in);
        }

        @Override
        public FinanceCashModel[] newArray(int size) {
            // Returns an array of nulls with the requested length; the caller fills the slots.
            return new FinanceCashModel[size];
        }
    };

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same 57 strings in the order the constructor reads them; flags is not used, since
     * every field is written the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString records a length before the characters and encodes null separately, so null
        // survives the round trip as null rather than as an empty string.
        dest.writeString(year);
        dest.writeString(qtr);
        dest.writeString(salesProvideCash);
        dest.writeString(taxRefund);
        dest.writeString(relateOperateCash);
        dest.writeString(operateInflowCash);
        dest.writeString(goodsLaborCash);
        dest.writeString(employeesCash);
        dest.writeString(payTaxes);
        dest.writeString(operateActiveCash);
        dest.writeString(operateOutflow);
        dest.writeString(operateNetCash);
        dest.writeString(backInvestCash);
        dest.writeString(receiveInvestCash);
        dest.writeString(filNetCash);
        dest.writeString(subsidiaryNetCash);
        dest.writeString(otherActiveCash);
        dest.writeString(investInflowCash);
        dest.writeString(filPayCash);
        dest.writeString(investPayCash);
        dest.writeString(subsidiaryPayNetCash);
        dest.writeString(otherInvestPayCash);
        dest.writeString(investActiveInflowCash);
        dest.writeString(investActiveNetCash);
        dest.writeString(loanCash);
        dest.writeString(financeCash);
        dest.writeString(financeInflowCash);
        dest.writeString(payDeptCash);
        dest.writeString(payDPICash);
        dest.writeString(payOtherCash);
        dest.writeString(payOtherFinCash);
        dest.writeString(financeNetCash);
        dest.writeString(rateEffectCash);
        dest.writeString(equivalentNetCash);
        dest.writeString(beginBalance);
        dest.writeString(endBalance);
        // This is slot 37. FinanceProfitModel also has a netProfit, but the two classes keep
        // separate values and neither reads the other.
        dest.writeString(netProfit);
        dest.writeString(impairmentAssets);
        dest.writeString(fixDepreciation);
        dest.writeString(intangibleAmortisation);
        dest.writeString(longAmortisation);
        dest.writeString(fidLessIncome);
        dest.writeString(fixLosses);
        dest.writeString(fairValueLosses);
        dest.writeString(financialExpenses);
        dest.writeString(investmentLoss);
        dest.writeString(taxDecrease);
        dest.writeString(taxIncrease);
        dest.writeString(inventorDecrease);
        dest.writeString(receiveDecrease);
        dest.writeString(receiveIncrease);
        dest.writeString(indOperateNetCash);
        dest.writeString(endMoneyBalance);
        dest.writeString(beginMoneyBalance);
        dest.writeString(monyeEndBalance);
        dest.writeString(monyeBeginBalance);
        // This is slot 57, the final write. Adding a field means adding a write here and a
        // matching read at the same position in the constructor.
        dest.writeString(equivalentNetCash2);
    }

    /**
     * Getters return the stored reference with no default or conversion, so a value that was null
     * when parceled comes back null, and a caller must parse any number itself.
     */
    public String getYear() {
        return year;
    }

    public String getQtr() {
        return qtr;
    }

    public String getSalesProvideCash() {
        return salesProvideCash;
    }

    public String getTaxRefund() {
        return taxRefund;
    }

    public String getRelateOperateCash() {
        return relateOperateCash;
    }

    public String getOperateInflowCash() {
        return operateInflowCash;
    }

    public String getGoodsLaborCash() {
        return goodsLaborCash;
    }

    public String getEmployeesCash() {
        return employeesCash;
    }

    public String getPayTaxes() {
        return payTaxes;
    }

    public String getOperateActiveCash() {
        return operateActiveCash;
    }

    public String getOperateOutflow() {
        return operateOutflow;
    }

    /**
     * operateNetCash (slot 12) and indOperateNetCash (slot 52) are separate stored values; nothing
     * here compares or reconciles them.
     */
    public String getOperateNetCash() {
        return operateNetCash;
    }

    public String getBackInvestCash() {
        return backInvestCash;
    }

    public String getReceiveInvestCash() {
        return receiveInvestCash;
    }

    public String getFilNetCash() {
        return filNetCash;
    }

    public String getSubsidiaryNetCash() {
        return subsidiaryNetCash;
    }

    public String getOtherActiveCash() {
        return otherActiveCash;
    }

    public String getInvestInflowCash() {
        return investInflowCash;
    }

    public String getFilPayCash() {
        return filPayCash;
    }

    public String getInvestPayCash() {
        return investPayCash;
    }

    public String getSubsidiaryPayNetCash() {
        return subsidiaryPayNetCash;
    }

    public String getOtherInvestPayCash() {
        return otherInvestPayCash;
    }

    public String getInvestActiveInflowCash() {
        return investActiveInflowCash;
    }

    public String getInvestActiveNetCash() {
        return investActiveNetCash;
    }

    public String getLoanCash() {
        return loanCash;
    }

    public String getFinanceCash() {
        return financeCash;
    }

    public String getFinanceInflowCash() {
        return financeInflowCash;
    }

    public String getPayDeptCash() {
        return payDeptCash;
    }

    public String getPayDPICash() {
        return payDPICash;
    }

    public String getPayOtherCash() {
        return payOtherCash;
    }

    public String getPayOtherFinCash() {
        return payOtherFinCash;
    }

    public String getFinanceNetCash() {
        return financeNetCash;
    }

    public String getRateEffectCash() {
        return rateEffectCash;
    }

    public String getEquivalentNetCash() {
        return equivalentNetCash;
    }

    public String getBeginBalance() {
        return beginBalance;
    }

    /**
     * endBalance is slot 36. Like the other balance getters, it returns the raw string without
     * checking it against beginBalance or any net-change field.
     */
    public String getEndBalance() {
        return endBalance;
    }

    public String getNetProfit() {
        return netProfit;
    }

    public String getImpairmentAssets() {
        return impairmentAssets;
    }

    public String getFixDepreciation() {
        return fixDepreciation;
    }

    public String getIntangibleAmortisation() {
        return intangibleAmortisation;
    }

    public String getLongAmortisation() {
        return longAmortisation;
    }

    public String getFidLessIncome() {
        return fidLessIncome;
    }

    public String getFixLosses() {
        return fixLosses;
    }

    public String getFairValueLosses() {
        return fairValueLosses;
    }

    public String getFinancialExpenses() {
        return financialExpenses;
    }

    public String getInvestmentLoss() {
        return investmentLoss;
    }

    public String getTaxDecrease() {
        return taxDecrease;
    }

    public String getTaxIncrease() {
        return taxIncrease;
    }

    public String getInventorDecrease() {
        return inventorDecrease;
    }

    public String getReceiveDecrease() {
        return receiveDecrease;
    }

    public String getReceiveIncrease() {
        return receiveIncrease;
    }

    public String getIndOperateNetCash() {
        return indOperateNetCash;
    }

    public String getEndMoneyBalance() {
        return endMoneyBalance;
    }

    public String getBeginMoneyBalance() {
        return beginMoneyBalance;
    }

    public String getMonyeEndBalance() {
        return monyeEndBalance;
    }

    public String getMonyeBeginBalance() {
        return monyeBeginBalance;
    }

    /**
     * Returns slot 57, the last value read; like every getter here, it reflects only what the
     * Parcel held at construction.
     */
    public String getEquivalentNetCash2() {
        return equivalentNetCash2;
    }
}
