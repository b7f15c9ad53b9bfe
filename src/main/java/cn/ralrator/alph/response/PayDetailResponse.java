/*
 * Holds a payment detail result as flat string fields plus a ResponseStatus, and carries it across
 * Android Parcel boundaries. writeToParcel packs every field into one Bundle under a key spelled
 * exactly like the field name. CREATOR.createFromParcel reads that Bundle back and restores each
 * field through its setter, so the key strings in the two methods must stay identical.
 * isShowPaidAmount is the only accessor that interprets its field; every other getter returns the
 * stored value unchanged.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class PayDetailResponse implements Parcelable{

	private ResponseStatus responseStatus;

	private String orderId;
	private String productImg;
	private String productName;
	private String createTime;
	private String interval;
	private String price;
	private String contractId;
	private String protocolId;
	/**
	 * This field's spelling is repeated verbatim as the Bundle key in writeToParcel and
	 * createFromParcel, so renaming it means changing both key strings together or the value reads
	 * back as null.
	 */
	private String certificiteStatus;
	private String riskStatus;
	private String isHasRiskAccept;
	private String riskInfo;
	private String contractUrl;
	private String protocolUrl;
	private String bankInfo;
	private String attentionInfo;
	private String accountBalance;
	private String rechargePageInfo;
	private String toBeRecharge;
	/**
	 * Kept as the raw string rather than a boolean so it can be parceled as-is. No getter returns
	 * the text; callers only see it through isShowPaidAmount.
	 */
	private String showPaidAmount;
	private String paidAmount;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductImg() {
		return productImg;
	}

	public void setProductImg(String productImg) {
		this.productImg = productImg;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getProtocolId() {
		return protocolId;
	}

	public void setProtocolId(String protocolId) {
		this.protocolId = protocolId;
	}

	public String getCertificiteStatus() {
		return certificiteStatus;
	}

	public void setCertificiteStatus(String certificiteStatus) {
		this.certificiteStatus = certificiteStatus;
	}

	public String getRiskStatus() {
		return riskStatus;
	}

	public void setRiskStatus(String riskStatus) {
		this.riskStatus = riskStatus;
	}

	public String getIsHasRiskAccept() {
		return isHasRiskAccept;
	}

	public void setIsHasRiskAccept(String isHasRiskAccept) {
		this.isHasRiskAccept = isHasRiskAccept;
	}

	public String getRiskInfo() {
		return riskInfo;
	}

	public void setRiskInfo(String riskInfo) {
		this.riskInfo = riskInfo;
	}

	public String getContractUrl() {
		return contractUrl;
	}

	public void setContractUrl(String contractUrl) {
		this.contractUrl = contractUrl;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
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

	public String getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getRechargePageInfo() {
		return rechargePageInfo;
	}

	public void setRechargePageInfo(String rechargePageInfo) {
		this.rechargePageInfo = rechargePageInfo;
	}

	public String getToBeRecharge() {
		return toBeRecharge;
	}

	public void setToBeRecharge(String toBeRecharge) {
		this.toBeRecharge = toBeRecharge;
	}

	/**
	 * True only for the exact string "1". Calling equals on the literal means a null field gives
	 * false instead of throwing, and values such as "0", " 1" or "true" also give false.
	 */
	public boolean isShowPaidAmount() {
		return "1".equals(showPaidAmount);
	}

	public void setShowPaidAmount(String showPaidAmount) {
		this.showPaidAmount = showPaidAmount;
	}

	public String getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	@Override
	public int describeContents() {
		// Returns 0, declaring no special objects such as file descriptors in what writeToParcel
		// writes.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writing through a keyed Bundle means values are read back by name, not by position, so
		// the order of the put calls does not matter. A key that is missing or misspelled on
		// either side reads back as null.
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("orderId", orderId);
		bundle.putString("productImg", productImg);
		bundle.putString("productName", productName);
		bundle.putString("createTime", createTime);
		bundle.putString("interval", interval);
		bundle.putString("price", price);
		bundle.putString("contractId", contractId);
		bundle.putString("protocolId", protocolId);
		bundle.putString("certificiteStatus", certificiteStatus);
		bundle.putString("riskStatus", riskStatus);
		bundle.putString("isHasRiskAccept", isHasRiskAccept);
		bundle.putString("riskInfo", riskInfo);
		bundle.putString("contractUrl", contractUrl);
		bundle.putString("protocolUrl", protocolUrl);
		bundle.putString("bankInfo", bankInfo);
		bundle.putString("attentionInfo", attentionInfo);
		bundle.putString("accountBalance", accountBalance);
		bundle.putString("rechargePageInfo", rechargePageInfo);
		bundle.putString("toBeRecharge", toBeRecharge);
		bundle.putString("showPaidAmount", showPaidAmount);
		bundle.putString("paidAmount", paidAmount);

		// The whole object is written as a single Bundle, so createFromParcel must read exactly
		// one Bundle with readBundle to stay in step with the parcel.
		dest.writeBundle(bundle);
	}

	/**
	 * Android finds this static field by its name when it rebuilds the object, so both the name
	 * CREATOR and its public static final form are required.
	 */
	public static final Parcelable.Creator<PayDetailResponse> CREATOR = new Parcelable.Creator<PayDetailResponse>() {
		@Override
		public PayDetailResponse[] newArray(int size) {
			return new PayDetailResponse[size];
		}

		@Override
		public PayDetailResponse createFromParcel(Parcel source) {
			PayDetailResponse payDetail = new PayDetailResponse();
			// Inside the anonymous Creator, getClass() is the anonymous class, and its loader is
			// the application's. Unmarshalling the nested ResponseStatus depends on that loader.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			// If no Bundle is read, the new object is still returned, with every field left null.
			if (bundle != null) {
				payDetail.setResponseStatus(bundle.getParcelable("responseStatus"));
				payDetail.setOrderId(bundle.getString("orderId"));
				payDetail.setProductImg(bundle.getString("productImg"));
				payDetail.setProductName(bundle.getString("productName"));
				payDetail.setCreateTime(bundle.getString("createTime"));
				payDetail.setInterval(bundle.getString("interval"));
				payDetail.setPrice(bundle.getString("price"));
				payDetail.setContractId(bundle.getString("contractId"));
				payDetail.setProtocolId(bundle.getString("protocolId"));
				payDetail.setCertificiteStatus(bundle.getString("certificiteStatus"));
				payDetail.setRiskStatus(bundle.getString("riskStatus"));
				payDetail.setIsHasRiskAccept(bundle.getString("isHasRiskAccept"));
				payDetail.setRiskInfo(bundle.getString("riskInfo"));
				payDetail.setContractUrl(bundle.getString("contractUrl"));
				payDetail.setProtocolUrl(bundle.getString("protocolUrl"));
				payDetail.setBankInfo(bundle.getString("bankInfo"));
				payDetail.setAttentionInfo(bundle.getString("attentionInfo"));
				payDetail.setAccountBalance(bundle.getString("accountBalance"));
				payDetail.setRechargePageInfo(bundle.getString("rechargePageInfo"));
				payDetail.setToBeRecharge(bundle.getString("toBeRecharge"));
				// The raw string is restored, not a boolean, so isShowPaidAmount gives the same
				// answer after a round trip.
				payDetail.setShowPaidAmount(bundle.getString("showPaidAmount"));
				payDetail.setPaidAmount(bundle.getString("paidAmount"));
			}
			return payDetail;
		}
	};

}
