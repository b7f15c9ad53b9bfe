/*
 * Holds a company's profile entirely as strings and lets Android pass it through a Parcel. The
 * profile covers names, address, representative, business, location, share figures, holders,
 * industry, listing date and concept text. Because every value is a String, share counts, prices
 * and dates keep whatever formatting they arrived with, and nothing here parses or checks them.
 * The class declares no constructor, so CREATOR uses the compiler's default one, and serialization
 * works only because writeToParcel and CREATOR walk the fourteen fields in the same order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyInfoModel implements Parcelable {
    private String companyName;                    //                公司名称
    private String companyHisname;                //                公司曾用名
    private String officeAddr;                    //                   公司办公地址
    private String legPerson;                    //               法定代表人
    private String priBiz;                    //                    主营业务
    private String provience;                    //                省
    private String city;                    //                    市
    private String newShr;                    //                   最新股本
    private String issPrc;                    //                  发行价格
    private String ctrhldName;                    //              第一大股东
    private String ctrlName;                    //                 实际控制人
    private String csrcInDU;                    //                  证监会行业
    private String listDate;                    //                  上市日期
    private String finalName;                    //              所属概念，顿号顿号做分割标志


    /**
     * Creates an empty instance and fills it with fourteen consecutive readString calls, one per
     * field, in declaration order from companyName to finalName. A Parcel stores values by
     * position only. Inserting a field in the middle of this sequence without the matching write
     * would shift every later value, for example putting the city text into newShr.
     */
    public static final Parcelable.Creator<CompanyInfoModel> CREATOR = new Parcelable.Creator<CompanyInfoModel>() {

        @Override
        public CompanyInfoModel createFromParcel(Parcel in) {

            CompanyInfoModel cModel = new CompanyInfoModel();
            cModel.setCompanyName(in.readString());
            cModel.setCompanyHisname(in.readString());
            cModel.setOfficeAddr(in.readString());
            cModel.setLegPerson(in.readString());
            cModel.setPriBiz(in.readString());
            cModel.setProvience(in.readString());
            cModel.setCity(in.readString());
            cModel.setNewShr(in.readString());
            cModel.setIssPrc(in.readString());
            cModel.setCtrhldName(in.readString());
            cModel.setCtrlName(in.readString());
            cModel.setCsrcInDU(in.readString());
            cModel.setListDate(in.readString());
            cModel.setFinalName(in.readString());
            return cModel;
        }

        @Override
        public CompanyInfoModel[] newArray(int size) {
            return new CompanyInfoModel[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors createFromParcel exactly. writeString accepts null, so any field left unset is
     * written as null and restored as null, not as an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(companyHisname);
        dest.writeString(officeAddr);
        dest.writeString(legPerson);
        dest.writeString(priBiz);
        dest.writeString(provience);
        dest.writeString(city);
        dest.writeString(newShr);
        dest.writeString(issPrc);
        dest.writeString(ctrhldName);
        dest.writeString(ctrlName);
        dest.writeString(csrcInDU);
        dest.writeString(listDate);
        dest.writeString(finalName);
    }

    /**
     * The accessors below store and return the references unchanged, with no trimming, null checks
     * or conversion.
     */
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyHisname() {
        return companyHisname;
    }

    public void setCompanyHisname(String companyHisname) {
        this.companyHisname = companyHisname;
    }

    public String getOfficeAddr() {
        return officeAddr;
    }

    public void setOfficeAddr(String officeAddr) {
        this.officeAddr = officeAddr;
    }

    public String getLegPerson() {
        return legPerson;
    }

    public void setLegPerson(String legPerson) {
        this.legPerson = legPerson;
    }

    public String getPriBiz() {
        return priBiz;
    }

    public void setPriBiz(String priBiz) {
        this.priBiz = priBiz;
    }

    public String getProvience() {
        return provience;
    }

    public void setProvience(String provience) {
        this.provience = provience;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNewShr() {
        return newShr;
    }

    public void setNewShr(String newShr) {
        this.newShr = newShr;
    }

    public String getIssPrc() {
        return issPrc;
    }

    public void setIssPrc(String issPrc) {
        this.issPrc = issPrc;
    }

    public String getCtrhldName() {
        return ctrhldName;
    }

    public void setCtrhldName(String ctrhldName) {
        this.ctrhldName = ctrhldName;
    }

    public String getCtrlName() {
        return ctrlName;
    }

    public void setCtrlName(String ctrlName) {
        this.ctrlName = ctrlName;
    }

    public String getCsrcInDU() {
        return csrcInDU;
    }

    public void setCsrcInDU(String csrcInDU) {
        this.csrcInDU = csrcInDU;
    }

    public String getListDate() {
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    /**
     * Returns the concept text as one string; splitting it on its separator is left to the caller.
     */
    public String getFinalName() {
        return finalName;
    }

    public void setFinalName(String finalName) {
        this.finalName = finalName;
    }


}
