/*
 * Holds a quote snapshot response: a ResponseStatus, the raw snapshot string, price and share
 * values as strings, and flags for type, status and allowed. Parceling packs all thirteen fields
 * into one Bundle, whose keys the CREATOR reads back. Helper methods interpret the raw strings:
 * getStockSnapShotArray splits the snapshot on '|', getTradingStatusType maps status to a
 * StockQuotationBasicInfoType constant, and isZsStock and isAllowed turn type and allowed into
 * booleans.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.ralrator.alph.constant.StockQuotationBasicInfoType;
import cn.ralrator.alph.model.ResponseStatus;

public class StockQuoSnapshotResponse implements Parcelable{

	private ResponseStatus responseStatus;
	
	private String snapshot;

	private String type;
	
	private String serverTime;

	private String preClose;

	private String highLimitPx;

	private String lowLimitPx;

	private String llPFShare;

	private String llTotalShare;
	
	private String securityName;
	
	private String status;
	private String allowed;
	private String tradeDate;

	/**
	 * Returns null, not an empty array, when snapshot is null or empty, so callers must check
	 * before indexing.
	 */
	public String[] getStockSnapShotArray() {
		if (TextUtils.isEmpty(this.snapshot)) {
			return null;
		}
		// The split is on the literal '|' and trailing empty fields are dropped, so "a|b||" gives
		// two parts and the array length can vary with the data.
		String[] arr = snapshot.split("\\|");

		return arr;
	}
	
	/**
	 * Falls back to NORMOAL both for a null or empty status and for a value that no constant
	 * matches, so the result cannot tell those cases apart.
	 */
	public StockQuotationBasicInfoType getTradingStatusType(){
		if(TextUtils.isEmpty(status)){
			return StockQuotationBasicInfoType.NORMOAL;
		}
		for(StockQuotationBasicInfoType type : StockQuotationBasicInfoType.values()){
			// Spaces around status are ignored, and the first constant in declaration order whose
			// short key matches wins.
			if(status.trim().equals(type.getShortKey())){
				return type;
			}
		}
		return StockQuotationBasicInfoType.NORMOAL;
	}
	
	/**
	 * A null or empty type counts as true, as does "1"; any other value, such as "0", gives false.
	 */
	public boolean isZsStock() {
		if(TextUtils.isEmpty(this.type)){
			return true;
		}
		if ("1".equals(this.type)) {
			return true;
		}
		return false;
	}

	public static final Parcelable.Creator<StockQuoSnapshotResponse> CREATOR = new Creator<StockQuoSnapshotResponse>() {
		@Override
		public StockQuoSnapshotResponse[] newArray(int size) {
			return new StockQuoSnapshotResponse[size];
		}

		@Override
		public StockQuoSnapshotResponse createFromParcel(Parcel source) {
			StockQuoSnapshotResponse data = new StockQuoSnapshotResponse();
			
			// Reads with an explicit class loader, like the other responses; responseStatus is a
			// custom Parcelable read from this bundle.
			Bundle bundle = source.readBundle(ResponseStatus.class.getClassLoader());
			// With no Bundle the returned object has every field null.
			if(bundle != null){
				data.setResponseStatus(bundle.getParcelable("responseStatus"));
				data.setSnapshot(bundle.getString("snapshot"));
				data.setType(bundle.getString("type"));
				data.setServerTime(bundle.getString("serverTime"));
				data.setPreClose(bundle.getString("preClose"));
				data.setHighLimitPx(bundle.getString("highLimitPx"));
				data.setLowLimitPx(bundle.getString("lowLimitPx"));
				data.setLlPFShare(bundle.getString("llPFShare"));
				data.setLlTotalShare(bundle.getString("llTotalShare"));
				data.setSecurityName(bundle.getString("securityName"));
				data.setStatus(bundle.getString("status"));
				data.setAllowed(bundle.getString("allowed"));
				data.setTradeDate(bundle.getString("tradeDate"));
			}
			
			return data;
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getSnapshot() {
		return snapshot;
	}

	public void setSnapshot(String snapshot) {
		this.snapshot = snapshot;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Each key here is read back under the same name in createFromParcel.
		Bundle bundle = new Bundle();
		
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("snapshot", snapshot);
		bundle.putString("type", type);
		bundle.putString("serverTime", this.serverTime);
		bundle.putString("preClose", this.preClose);
		bundle.putString("highLimitPx", this.highLimitPx);
		bundle.putString("lowLimitPx", this.lowLimitPx);
		bundle.putString("llPFShare", this.llPFShare);
		bundle.putString("llTotalShare", this.llTotalShare);
		bundle.putString("securityName", this.securityName);
		bundle.putString("status", this.status);
		bundle.putString("allowed", this.allowed);
		bundle.putString("tradeDate", this.tradeDate);
		out.writeBundle(bundle);
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public String getPreClose() {
		return preClose;
	}

	public void setPreClose(String preClose) {
		this.preClose = preClose;
	}

	public String getHighLimitPx() {
		return highLimitPx;
	}

	public void setHighLimitPx(String highLimitPx) {
		this.highLimitPx = highLimitPx;
	}

	public String getLowLimitPx() {
		return lowLimitPx;
	}

	public void setLowLimitPx(String lowLimitPx) {
		this.lowLimitPx = lowLimitPx;
	}

	public String getLlPFShare() {
		return llPFShare;
	}

	public void setLlPFShare(String llPFShare) {
		this.llPFShare = llPFShare;
	}

	public String getLlTotalShare() {
		return llTotalShare;
	}

	public void setLlTotalShare(String llTotalShare) {
		this.llTotalShare = llTotalShare;
	}

	public String getSecurityName() {
		return securityName;
	}

	public void setSecurityName(String securityName) {
		this.securityName = securityName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Only the exact string "1" gives true; null or any other value gives false.
	 */
	public boolean isAllowed() {
		if("1".equals(this.allowed)){
			return true;
		}
		return false;
	}

	public String getAllowed() {
		return allowed;
	}

	public void setAllowed(String allowed) {
		this.allowed = allowed;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
}
