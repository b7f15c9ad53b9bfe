/*
 * A Parcelable response carrying a nested ResponseStatus followed by eight strings: contract flag,
 * recharge info, partner id, prepay id, nonce, timestamp, package value and sign. The constructor
 * and writeToParcel must keep the same order, the status first and then the strings in declaration
 * order. The class exposes getters only, so its values do not change after unparceling.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class AccountRechargeResponse implements Parcelable {
    private ResponseStatus responseStatus;
    private String isSignContract;
    private String rechargeInfo;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;

    protected AccountRechargeResponse(Parcel in) {
        // Passes ResponseStatus's class loader so readParcelable can find that type's CREATOR. A
        // status written as null reads back as null.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        isSignContract = in.readString();
        rechargeInfo = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readString();
        packageValue = in.readString();
        sign = in.readString();
    }

    public static final Creator<AccountRechargeResponse> CREATOR = new Creator<AccountRechargeResponse>() {
        @Override
        public AccountRechargeResponse createFromParcel(Parcel in) {
            return new AccountRechargeResponse(in);
        }

        @Override
        public AccountRechargeResponse[] newArray(int size) {
            return new AccountRechargeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags on, so the nested status is written under the same flags as this object.
        dest.writeParcelable(responseStatus, flags);
        dest.writeString(isSignContract);
        dest.writeString(rechargeInfo);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(nonceStr);
        dest.writeString(timeStamp);
        dest.writeString(packageValue);
        dest.writeString(sign);
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public String getIsSignContract() {
        return isSignContract;
    }

    public String getRechargeInfo() {
        return rechargeInfo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    /**
     * timeStamp is held as text; nothing in this class parses it.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
