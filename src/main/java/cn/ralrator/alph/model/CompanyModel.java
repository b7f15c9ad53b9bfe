/*
 * Holds one reporting period's financial and shareholder figures for a stock and makes them
 * Parcelable. The figures are valuation ratios, per-share values, revenue and profit with their
 * year-on-year growth, share capital, holder counts and the period label. Every figure is kept as
 * a String, so percentages and share counts pass through exactly as received and are never parsed
 * here. writeToParcel and CREATOR each walk the fifteen fields in declaration order, and that
 * shared order is the only link between them.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyModel implements Parcelable {
    /**
     * Each field is raw text. Comparing two figures, such as totalShareholders and
     * pctQuarterHolder, means parsing both first, and either may be null or non-numeric because
     * nothing in this class checks them.
     */
    private String     per;    				//                    市盈率
    private String     pbr;    			//                    市净率
    private String     eps;    				//                    每股收益
    private String     earningNaps;    		//                每股净资产
    private String     operationRevenue;    //                营业总收入（元）
    private String     revenuePctInyear;    //                营业收入同比增长(%)
    private String     netProfit;    		//                    净利润（元）
    private String     netProfitPctInyear;  //                  净利润同比增长(%)
    private String     generalCapital;    	//                总股本(万股)
    private String     outStandingCapital;  //                流通股(万股)
    private String     totalShareholders;   //                    股东户数(本期，户)
    private String     pctQuarterHolder;    //                股东户数(上次，户)
    private String     majorHolder;    		//                    前十股东占总股本(%)
    private String     proportionOfShareholder; //          户均持股比例(%)
    private String     byYearQtr;    		//                    日期

    /**
     * Starts from the default constructor and assigns fifteen successive readString results, from
     * per through byYearQtr. The sequence must stay identical to writeToParcel. If setNetProfit
     * and setNetProfitPctInyear were swapped, a profit written as 1250000 with growth written as
     * 12.5 would come back with the growth field holding 1250000.
     */
    public static final Parcelable.Creator<CompanyModel> CREATOR = new Parcelable.Creator<CompanyModel>() {

        @Override
        public CompanyModel createFromParcel(Parcel in) {

            CompanyModel cModel = new CompanyModel();
            cModel.setPer(in.readString());
            cModel.setPbr(in.readString());
            cModel.setEps(in.readString());
            cModel.setEarningNaps(in.readString());
            cModel.setOperationRevenue(in.readString());
            cModel.setRevenuePctInyear(in.readString());
            cModel.setNetProfit(in.readString());
            cModel.setNetProfitPctInyear(in.readString());
            cModel.setGeneralCapital(in.readString());
            cModel.setOutStandingCapital(in.readString());
            cModel.setTotalShareholders(in.readString());
            cModel.setPctQuarterHolder(in.readString());
            cModel.setMajorHolder(in.readString());
            cModel.setProportionOfShareholder(in.readString());
            cModel.setByYearQtr(in.readString());
            return cModel;
        }

        @Override
        public CompanyModel[] newArray(int size) {
            return new CompanyModel[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. Null fields are written as null and read back as
     * null, so a missing figure stays distinct from an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(per);
        dest.writeString(pbr);
        dest.writeString(eps);
        dest.writeString(earningNaps);
        dest.writeString(operationRevenue);
        dest.writeString(revenuePctInyear);
        dest.writeString(netProfit);
        dest.writeString(netProfitPctInyear);
        dest.writeString(generalCapital);
        dest.writeString(outStandingCapital);
        dest.writeString(totalShareholders);
        dest.writeString(pctQuarterHolder);
        dest.writeString(majorHolder);
        dest.writeString(proportionOfShareholder);
        dest.writeString(byYearQtr);
    }


    /**
     * The accessors store and return the given strings unchanged, with no formatting or
     * validation.
     */
    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getPbr() {
        return pbr;
    }

    public void setPbr(String pbr) {
        this.pbr = pbr;
    }

    public String getEps() {
        return eps;
    }

    public void setEps(String eps) {
        this.eps = eps;
    }

    public String getEarningNaps() {
        return earningNaps;
    }

    public void setEarningNaps(String earningNaps) {
        this.earningNaps = earningNaps;
    }

    public String getOperationRevenue() {
        return operationRevenue;
    }

    public void setOperationRevenue(String operationRevenue) {
        this.operationRevenue = operationRevenue;
    }

    public String getRevenuePctInyear() {
        return revenuePctInyear;
    }

    public void setRevenuePctInyear(String revenuePctInyear) {
        this.revenuePctInyear = revenuePctInyear;
    }

    public String getNetProfit() {
        return netProfit;
    }

    public void setNetProfit(String netProfit) {
        this.netProfit = netProfit;
    }

    public String getNetProfitPctInyear() {
        return netProfitPctInyear;
    }

    public void setNetProfitPctInyear(String netProfitPctInyear) {
        this.netProfitPctInyear = netProfitPctInyear;
    }

    public String getGeneralCapital() {
        return generalCapital;
    }

    public void setGeneralCapital(String generalCapital) {
        this.generalCapital = generalCapital;
    }

    public String getOutStandingCapital() {
        return outStandingCapital;
    }

    public void setOutStandingCapital(String outStandingCapital) {
        this.outStandingCapital = outStandingCapital;
    }

    public String getTotalShareholders() {
        return totalShareholders;
    }

    public void setTotalShareholders(String totalShareholders) {
        this.totalShareholders = totalShareholders;
    }

    public String getPctQuarterHolder() {
        return pctQuarterHolder;
    }

    public void setPctQuarterHolder(String pctQuarterHolder) {
        this.pctQuarterHolder = pctQuarterHolder;
    }

    public String getMajorHolder() {
        return majorHolder;
    }

    public void setMajorHolder(String majorHolder) {
        this.majorHolder = majorHolder;
    }

    public String getProportionOfShareholder() {
        return proportionOfShareholder;
    }

    public void setProportionOfShareholder(String proportionOfShareholder) {
        this.proportionOfShareholder = proportionOfShareholder;
    }

    /**
     * The period label is a free string, and its format is whatever the source supplied.
     */
    public String getByYearQtr() {
        return byYearQtr;
    }

    public void setByYearQtr(String byYearQtr) {
        this.byYearQtr = byYearQtr;
    }

}
