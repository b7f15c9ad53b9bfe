/*
 * Holds a response made of a ResponseStatus plus a flat set of string fields, each read and
 * written through plain getters and setters. Two of the strings, the age code and the agreement
 * code, are exposed only as booleans by comparing them against a fixed code. To cross a Parcel,
 * writeToParcel flattens the object into a single Bundle keyed by field name, and CREATOR rebuilds
 * it by reading that Bundle back key by key. The two methods share nothing but those key strings,
 * so a field added to one must be added to the other under the same key.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class AuthResponse implements Parcelable {

	/**
	 * Parcelled as a nested Parcelable under the key "responseStatus"; it is the only field that
	 * is not a String.
	 */
	private ResponseStatus responseStatus;

	/**
	 * The Bundle key for this field is a literal copy of its name, and it must stay identical in
	 * writeToParcel and createFromParcel whatever the field is called, or the value is lost on
	 * read.
	 */
	private String certificiteStatus; // 实名认证状态

	private String riskStatus; // 风险测评状态

	private String isHasRiskAccept; // 是否有风险提示书

	private String realName;

	private String certificateNo;

	private String riskUrl;// 风险测评地址

	private String riskInfo;//风险级别
	private String isAppropriateness;//是否风险承受能力是否适当
	private String contractUrl;  //协议签署地址
	private String protocolUrl;  // 协议签署验证地址
	private String informationStatus; //是否有基本信息
	private String proprietyStatus;//是否需要进行双录
	private String country;//国籍
	private String gender;//性别
	private String validTime;//身份证有效期
	private String birthday;//生日
	private String certificateType;//证件类别

	/**
	 * 年龄校验
	 */
	private String isConsentAge = "";
	private String consentAgeNotice;

	/**
	 * Kept as the raw code string; getHasAcceptAgreement turns it into a boolean, while the raw
	 * value is what gets parcelled.
	 */
	private String hasAcceptAgreement;
	private String agreementUrl;
	private String acceptWaitTime;//等待时长
	private String agreementTitle;//协议标题

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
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

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getRiskUrl() {
		return riskUrl;
	}

	public void setRiskUrl(String riskUrl) {
		this.riskUrl = riskUrl;
	}

	public String getIsAppropriateness() {
		return isAppropriateness;
	}

	public void setIsAppropriateness(String isAppropriateness) {
		this.isAppropriateness = isAppropriateness;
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

	public String getInformationStatus() {
		return informationStatus;
	}

	public void setInformationStatus(String informationStatus) {
		this.informationStatus = informationStatus;
	}

	public String getRiskInfo() {
		return riskInfo;
	}

	public void setRiskInfo(String riskInfo) {
		this.riskInfo = riskInfo;
	}

	public String getProprietyStatus() {
		return proprietyStatus;
	}

	public void setProprietyStatus(String proprietyStatus) {
		this.proprietyStatus = proprietyStatus;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getValidTime() {
		return validTime;
	}

	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	/**
	 * True only when the stored code is exactly "0". The initial "", a null (as after reading a
	 * Bundle that lacks the key), or any other text all give false. There is no getter for the raw
	 * string, so this boolean is the only way to read the field.
	 */
	public boolean isConsentAge() {
		return "0".equals(isConsentAge);
	}

	public void setIsConsentAge(String isConsentAge) {
		this.isConsentAge = isConsentAge;
	}

	public String getConsentAgeNotice() {
		return consentAgeNotice;
	}

	public void setConsentAgeNotice(String consentAgeNotice) {
		this.consentAgeNotice = consentAgeNotice;
	}

	/**
	 * True only for the exact code "1"; null, "" or "0" give false. Compare with isConsentAge,
	 * which tests for "0" instead.
	 */
	public boolean getHasAcceptAgreement() {
		return "1".equals(hasAcceptAgreement);
	}

	public void setHasAcceptAgreement(String hasAcceptAgreement) {
		this.hasAcceptAgreement = hasAcceptAgreement;
	}

	public String getAgreementUrl() {
		return agreementUrl;
	}

	public void setAgreementUrl(String agreementUrl) {
		this.agreementUrl = agreementUrl;
	}

	public String getAcceptWaitTime() {
		return acceptWaitTime;
	}

	public void setAcceptWaitTime(String acceptWaitTime) {
		this.acceptWaitTime = acceptWaitTime;
	}

	public String getAgreementTitle() {
		return agreementTitle;
	}

	public void setAgreementTitle(String agreementTitle) {
		this.agreementTitle = agreementTitle;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Every field goes into one Bundle, so on read each value is found by key rather than by
		// position, and the put order here need not match the get order in CREATOR.
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("certificiteStatus", certificiteStatus);
		bundle.putString("riskStatus", riskStatus);
		bundle.putString("isHasRiskAccept", isHasRiskAccept);
		bundle.putString("realName", realName);
		bundle.putString("certificateNo", certificateNo);
		bundle.putString("riskUrl", riskUrl);

		bundle.putString("riskInfo", riskInfo);
		bundle.putString("isAppropriateness", isAppropriateness);
		bundle.putString("contractUrl", contractUrl);
		bundle.putString("protocolUrl", protocolUrl);
		bundle.putString("informationStatus", informationStatus);
		bundle.putString("proprietyStatus", proprietyStatus);
		bundle.putString("country", country);
		bundle.putString("gender", gender);
		bundle.putString("validTime", validTime);
		bundle.putString("birthday", birthday);
		bundle.putString("certificateType", certificateType);
		// Written as is, so the "" default survives a round trip, and a null set through
		// setIsConsentAge stays null.
		bundle.putString("isConsentAge", isConsentAge);
		bundle.putString("consentAgeNotice", consentAgeNotice);
		bundle.putString("hasAcceptAgreement", hasAcceptAgreement);
		bundle.putString("agreementUrl", agreementUrl);
		bundle.putString("acceptWaitTime", acceptWaitTime);
		bundle.putString("agreementTitle", agreementTitle);

		// The whole object becomes a single Bundle entry in the parcel, and CREATOR reads exactly
		// one Bundle back.
		dest.writeBundle(bundle);
		
	}
	public static final Creator<AuthResponse> CREATOR = new Creator<AuthResponse>() {
		@Override
		public AuthResponse createFromParcel(Parcel source) {
			AuthResponse data = new AuthResponse();
			// getClass() here is the anonymous Creator, whose class loader is the app's; the
			// Bundle needs that loader to rebuild the nested ResponseStatus.
			Bundle bundle = source.readBundle(getClass().getClassLoader());

			// A null Bundle returns an object with every field at its default: all null except
			// isConsentAge, which stays "" and so reports false.
			if (bundle != null) {
				data.setResponseStatus(bundle.getParcelable("responseStatus"));
				data.setCertificiteStatus(bundle.getString("certificiteStatus"));
				data.setRiskStatus(bundle.getString("riskStatus"));
				data.setIsHasRiskAccept(bundle.getString("isHasRiskAccept"));
				data.setRealName(bundle.getString("realName"));
				data.setCertificateNo(bundle.getString("certificateNo"));
				data.setRiskUrl(bundle.getString("riskUrl"));

				data.setRiskInfo(bundle.getString("riskInfo"));
				data.setIsAppropriateness(bundle.getString("isAppropriateness"));
				data.setContractUrl(bundle.getString("contractUrl"));
				data.setProtocolUrl(bundle.getString("protocolUrl"));
				data.setInformationStatus(bundle.getString("informationStatus"));
				data.setProprietyStatus(bundle.getString("proprietyStatus"));
				data.setCountry(bundle.getString("country"));
				data.setGender(bundle.getString("gender"));
				data.setValidTime(bundle.getString("validTime"));
				data.setBirthday(bundle.getString("birthday"));
				data.setCertificateType(bundle.getString("certificateType"));
				// A missing key gives null here and replaces the "" default; isConsentAge() still
				// reports false for it.
				data.setIsConsentAge(bundle.getString("isConsentAge"));
				data.setConsentAgeNotice(bundle.getString("consentAgeNotice"));
				data.setHasAcceptAgreement(bundle.getString("hasAcceptAgreement"));
				data.setAgreementUrl(bundle.getString("agreementUrl"));
				data.setAcceptWaitTime(bundle.getString("acceptWaitTime"));
				data.setAgreementTitle(bundle.getString("agreementTitle"));
			}
			return data;
		}

		@Override
		public AuthResponse[] newArray(int size) {
			// Required by Parcelable.Creator for typed arrays; it only allocates, and every
			// element starts null.
			return new AuthResponse[size];
		}
	};

}
