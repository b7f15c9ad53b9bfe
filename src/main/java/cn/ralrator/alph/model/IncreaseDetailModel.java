/*
 * Gathers a large set of detail values, mostly strings, plus two nested lists of StkLockObjList
 * and AnnounmentModel entries, and moves them across a Parcel. writeToParcel and CREATOR walk the
 * fields in one fixed sequence that is not the declaration order: the two lists follow
 * proportionOfTotalCapital and come before issuedRate. Every scalar is a string and the parcel
 * stores no field names, so a mismatch between the two sequences would not fail but would shift
 * values into the wrong fields.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IncreaseDetailModel implements Parcelable {
    //行业
    private String industryName;
    //价格
    private String price;
    //发行市盈率          最新市盈率
    private String priBiz;
    //转换率
    private String convertRate;
    //募资信息
    private String raiseInfo;
    //涨幅对比           最新股价
    private String priceIncreaseRate;
    //发行上限           募集资金额（亿）
    private String issCeil;
    //募资比例           资金比例
    private String raiseFundsRatio;
    private String latestPrice;
    //占解禁市值        解禁资金(亿)
    private String raiseFunds;
    //占流通市值比       解禁市值占总市值比
    private String proportionOfTotalCapital;
    //获配机构
    private List<StkLockObjList> stkLockObjList;
    //中签率
    private String issuedRate;
    /**
     * Read and written right after issuedRate and ahead of lockPeriod.
     */
    private String actLockFund;
    //解禁周期（月）  解禁数量（亿股）
    private String lockPeriod;
    /**
     * actLockVol and actEndDate are parceled after lockPeriod and before lockFundRatio, the last
     * value in the parcel.
     */
    private String actLockVol;
    private String actEndDate;
    //占解禁市值比  占流通市值比
    private String lockFundRatio;

    /**
     * Although declared last, this list sits in the parcel directly after stkLockObjList.
     */
    private List<AnnounmentModel> announmceList;

    public static final Parcelable.Creator<IncreaseDetailModel> CREATOR = new Parcelable.Creator<IncreaseDetailModel>() {
        public IncreaseDetailModel createFromParcel(Parcel source) {
            IncreaseDetailModel model = new IncreaseDetailModel();
            model.setIndustryName(source.readString());
            model.setPrice(source.readString());
            model.setPriBiz(source.readString());
            model.setConvertRate(source.readString());
            model.setRaiseInfo(source.readString());
            model.setPriceIncreaseRate(source.readString());
            model.setIssCeil(source.readString());
            model.setRaiseFundsRatio(source.readString());
            // latestPrice is read ninth, between raiseFundsRatio and raiseFunds, matching the
            // ninth writeString.
            model.setLatestPrice(source.readString());
            model.setRaiseFunds(source.readString());
            model.setProportionOfTotalCapital(source.readString());
            // Both lists are read here, not at their declaration positions, because writeToParcel
            // emits them here. Each element is rebuilt by its own type's CREATOR, and a list
            // written as null is read back as null.
            model.setStkLockObjList(source.createTypedArrayList(StkLockObjList.CREATOR));
            model.setAnnounmceList(source.createTypedArrayList(AnnounmentModel.CREATOR));
            // After the lists, the remaining six strings resume in the order issuedRate,
            // actLockFund, lockPeriod, actLockVol, actEndDate, lockFundRatio.
            model.setIssuedRate(source.readString());
            model.setActLockFund(source.readString());
            model.setLockPeriod(source.readString());
            model.setActLockVol(source.readString());
            model.setActEndDate(source.readString());
            model.setLockFundRatio(source.readString());
            return model;
        }

        public IncreaseDetailModel[] newArray(int size) {
            return new IncreaseDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence is the parcel format: eleven strings, the StkLockObjList list, the
        // AnnounmentModel list, then six more strings. Insert any new field at the same spot here
        // and in CREATOR.
        dest.writeString(industryName);
        dest.writeString(price);
        dest.writeString(priBiz);
        dest.writeString(convertRate);
        dest.writeString(raiseInfo);
        dest.writeString(priceIncreaseRate);
        dest.writeString(issCeil);
        dest.writeString(raiseFundsRatio);
        dest.writeString(latestPrice);
        dest.writeString(raiseFunds);
        dest.writeString(proportionOfTotalCapital);
        // writeTypedList writes the element count and then each element's data without class
        // names, which is why CREATOR must supply the matching CREATOR for each list.
        dest.writeTypedList(stkLockObjList);
        dest.writeTypedList(announmceList);
        dest.writeString(issuedRate);
        dest.writeString(actLockFund);
        dest.writeString(lockPeriod);
        dest.writeString(actLockVol);
        dest.writeString(actEndDate);
        dest.writeString(lockFundRatio);
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriBiz() {
        return priBiz;
    }

    public void setPriBiz(String priBiz) {
        this.priBiz = priBiz;
    }

    public String getConvertRate() {
        return convertRate;
    }

    public void setConvertRate(String convertRate) {
        this.convertRate = convertRate;
    }

    public String getRaiseInfo() {
        return raiseInfo;
    }

    public void setRaiseInfo(String raiseInfo) {
        this.raiseInfo = raiseInfo;
    }

    public String getPriceIncreaseRate() {
        return priceIncreaseRate;
    }

    public void setPriceIncreaseRate(String priceIncreaseRate) {
        this.priceIncreaseRate = priceIncreaseRate;
    }

    public String getIssCeil() {
        return issCeil;
    }

    public void setIssCeil(String issCeil) {
        this.issCeil = issCeil;
    }

    public String getRaiseFundsRatio() {
        return raiseFundsRatio;
    }

    public void setRaiseFundsRatio(String raiseFundsRatio) {
        this.raiseFundsRatio = raiseFundsRatio;
    }

    public String getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(String latestPrice) {
        this.latestPrice = latestPrice;
    }

    public String getRaiseFunds() {
        return raiseFunds;
    }

    public void setRaiseFunds(String raiseFunds) {
        this.raiseFunds = raiseFunds;
    }

    public String getProportionOfTotalCapital() {
        return proportionOfTotalCapital;
    }

    public void setProportionOfTotalCapital(String proportionOfTotalCapital) {
        this.proportionOfTotalCapital = proportionOfTotalCapital;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this model and by any
     * later writeToParcel.
     */
    public List<StkLockObjList> getStkLockObjList() {
        return stkLockObjList;
    }

    public void setStkLockObjList(List<StkLockObjList> stkLockObjList) {
        this.stkLockObjList = stkLockObjList;
    }

    public List<AnnounmentModel> getAnnounmceList() {
        return announmceList;
    }

    /**
     * Stores the caller's list reference as given; CREATOR passes the list built by
     * createTypedArrayList, which may be null.
     */
    public void setAnnounmceList(List<AnnounmentModel> announmceList) {
        this.announmceList = announmceList;
    }

    public String getIssuedRate() {
        return issuedRate;
    }

    public void setIssuedRate(String issuedRate) {
        this.issuedRate = issuedRate;
    }

    public String getActLockFund() {
        return actLockFund;
    }

    public void setActLockFund(String actLockFund) {
        this.actLockFund = actLockFund;
    }

    public String getLockPeriod() {
        return lockPeriod;
    }

    public void setLockPeriod(String lockPeriod) {
        this.lockPeriod = lockPeriod;
    }

    public String getActLockVol() {
        return actLockVol;
    }

    public void setActLockVol(String actLockVol) {
        this.actLockVol = actLockVol;
    }

    public String getActEndDate() {
        return actEndDate;
    }

    public void setActEndDate(String actEndDate) {
        this.actEndDate = actEndDate;
    }

    public String getLockFundRatio() {
        return lockFundRatio;
    }

    public void setLockFundRatio(String lockFundRatio) {
        this.lockFundRatio = lockFundRatio;
    }

}
