/*
 * Carries a list of basic quotation entries, a status and an "allowed" flag string through a
 * Parcel by wrapping them in one Bundle keyed by field name. The reader restores the same keys
 * into a fresh instance. isAllowed turns the raw flag into a boolean, while getAllowed keeps the
 * original string.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockQuotationBasicInfo;

import java.util.ArrayList;
import java.util.List;

public class StockQuotationBasicInfoResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<StockQuotationBasicInfo> infos;
	private String allowed;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Exposes the list as List although it is stored as ArrayList, which the setter requires
	 * because putParcelableArrayList only accepts an ArrayList.
	 */
	public List<StockQuotationBasicInfo> getInfos() {
		return infos;
	}

	public void setInfos(ArrayList<StockQuotationBasicInfo> infos) {
		this.infos = infos;
	}

	/**
	 * Returns the same shared CREATOR instance as the public field.
	 */
	public static Creator<StockQuotationBasicInfoResponse> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("infos", infos);
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("allowed", allowed);
		out.writeBundle(bundle);
	}
	
	/**
	 * True only for exactly "1"; null, "0" or " 1" all give false, and the constant-first equals
	 * keeps null from throwing.
	 */
	public boolean isAllowed(){
		if("1".equals(allowed)){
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
	
	public static final Creator<StockQuotationBasicInfoResponse> CREATOR = new Creator<StockQuotationBasicInfoResponse>() {

		@Override
		public StockQuotationBasicInfoResponse createFromParcel(Parcel in) {
			StockQuotationBasicInfoResponse sqbir = new StockQuotationBasicInfoResponse();
			// Like the other readers, this one passes the app class loader to readBundle.
			Bundle bundle = in.readBundle(StockQuotationBasicInfoResponse.class.getClassLoader());
			// When the bundle is missing, all three fields stay null.
			if (bundle != null) {
				sqbir.setResponseStatus(bundle.getParcelable("responseStatus"));
				sqbir.setInfos(bundle.getParcelableArrayList("infos"));
				sqbir.setAllowed(bundle.getString("allowed"));
			}
			return sqbir;
		}

		@Override
		public StockQuotationBasicInfoResponse[] newArray(int size) {
			return new StockQuotationBasicInfoResponse[size];
		}
	};
}
