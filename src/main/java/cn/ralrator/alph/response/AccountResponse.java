/*
 * Holds a response status plus ten string fields, all set and read through plain accessors.
 * Parcelling goes through one Bundle keyed by field name, so writeToParcel and CREATOR only need
 * to agree on keys, not on order. Adding a field means a put in writeToParcel and a matching get
 * in CREATOR; leaving out either side makes the field read back as null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class AccountResponse implements Parcelable{

    /**
     * It is parcelled as a nested Parcelable inside the Bundle, so ResponseStatus must itself
     * implement Parcelable.
     */
    private ResponseStatus responseStatus;

    private String accountBalanceFormat1;

    private String accountBalanceFormat2;

    private String withdrawPageInfo;

    private String rechargePageInfo;

    private String withdrawAmount;

    private String withdrawFee;

    private String accountBalance;

    private String expectTime;

    private String bankInfo;

    private String attentionInfo;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        // Each value goes in under its own field name; these keys must match those read in CREATOR
        // character for character, since a mismatch is not reported and simply yields null.
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        bundle.putString("accountBalanceFormat1",accountBalanceFormat1);
        bundle.putString("accountBalanceFormat2",accountBalanceFormat2);
        bundle.putString("withdrawPageInfo",withdrawPageInfo);
        bundle.putString("rechargePageInfo",rechargePageInfo);
        bundle.putString("bankInfo",bankInfo);
        bundle.putString("attentionInfo",attentionInfo);
        bundle.putString("withdrawAmount",withdrawAmount);
        bundle.putString("withdrawFee",withdrawFee);
        bundle.putString("accountBalance",accountBalance);
        bundle.putString("expectTime",expectTime);
        parcel.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this public static CREATOR field to rebuild instances; it must keep this exact
     * name and type.
     */
    public static final Creator<AccountResponse> CREATOR = new Creator<AccountResponse>() {
        @Override
        public AccountResponse createFromParcel(Parcel parcel) {
            AccountResponse accountResponse = new AccountResponse();
            // getClass() here is the anonymous Creator class, so its class loader is the one that
            // loaded this file's classes; the Bundle needs it to rebuild the nested ResponseStatus
            // Parcelable.
            Bundle bundle =  parcel.readBundle(getClass().getClassLoader());
            // With no Bundle, the new object is returned with every field null.
            if(bundle!=null){
                accountResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
                // Values are restored through the setters rather than by direct field writes, so
                // any logic later added to a setter also runs on unparcelling.
                accountResponse.setAccountBalanceFormat1(bundle.getString("accountBalanceFormat1"));
                accountResponse.setAccountBalanceFormat2(bundle.getString("accountBalanceFormat2"));
                accountResponse.setWithdrawPageInfo(bundle.getString("withdrawPageInfo"));
                accountResponse.setRechargePageInfo(bundle.getString("rechargePageInfo"));
                accountResponse.setBankInfo(bundle.getString("bankInfo"));
                accountResponse.setAttentionInfo(bundle.getString("attentionInfo"));
                accountResponse.setWithdrawAmount(bundle.getString("withdrawAmount"));
                accountResponse.setWithdrawFee(bundle.getString("withdrawFee"));
                accountResponse.setAccountBalance(bundle.getString("accountBalance"));
                accountResponse.setExpectTime(bundle.getString("expectTime"));
            }
            return accountResponse;
        }

        @Override
        public AccountResponse[] newArray(int size) {
            return new AccountResponse[size];
        }
    };

    /**
     * The string accessors below are plain field reads and writes with no validation or
     * formatting, so null values pass through unchanged.
     */
    public String getAccountBalanceFormat1() {
        return accountBalanceFormat1;
    }

    public void setAccountBalanceFormat1(String accountBalanceFormat1) {
        this.accountBalanceFormat1 = accountBalanceFormat1;
    }

    public String getAccountBalanceFormat2() {
        return accountBalanceFormat2;
    }

    public void setAccountBalanceFormat2(String accountBalanceFormat2) {
        this.accountBalanceFormat2 = accountBalanceFormat2;
    }

    public String getWithdrawPageInfo() {
        return withdrawPageInfo;
    }

    public void setWithdrawPageInfo(String withdrawPageInfo) {
        this.withdrawPageInfo = withdrawPageInfo;
    }

    public String getRechargePageInfo() {
        return rechargePageInfo;
    }

    public void setRechargePageInfo(String rechargePageInfo) {
        this.rechargePageInfo = rechargePageInfo;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(String withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getAttentionInfo() {
        return attentionInfo;
    }

    public void setAttentionInfo(String attentionInfo) {
        this.attentionInfo = attentionInfo;
    }
}
