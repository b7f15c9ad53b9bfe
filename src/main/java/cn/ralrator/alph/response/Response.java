/*
 * Generic response carrying a status, the isPaied and isSignContract strings, a list of stock
 * codes and a captcha string. Unlike the Bundle-based responses, it writes its fields straight to
 * the Parcel in a fixed sequence: status, isPaied, isSignContract, stockCodes, showCaptcha.
 * createFromParcel must read them in exactly that sequence, because reordering or inserting a
 * field on one side shifts every later read.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

import java.util.List;

public class Response implements Parcelable {
	private ResponseStatus responseStatus;
	private String isPaied;
	private String isSignContract;
	private List<String> stockCodes;
	public String getIsSignContract() {
		return isSignContract;
	}

	public void setIsSignContract(String isSignContract) {
		this.isSignContract = isSignContract;
	}

	/**
	 * Declared after some accessors, yet it is the last value written to and read from the parcel.
	 */
	private String showCaptcha;
	
	public String getIsPaied() {
		return isPaied;
	}

	public void setIsPaied(String isPaied) {
		this.isPaied = isPaied;
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public List<String> getStockCodes() {
		return stockCodes;
	}

	public void setStockCodes(List<String> list) {
		this.stockCodes = list;
	}

	public String getShowCaptcha() {
		return showCaptcha;
	}

	public void setShowCaptcha(String showCaptcha) {
		this.showCaptcha = showCaptcha;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(responseStatus, flags);
		dest.writeString(this.isPaied);
		dest.writeString(this.isSignContract);
		// A null list is written as a marker that createStringArrayList turns back into null.
		// Otherwise the codes come back in a new ArrayList.
		dest.writeStringList(this.stockCodes);
		dest.writeString(this.showCaptcha);
	}

	public static final Creator<Response> CREATOR = new Creator<Response>() {
		public Response createFromParcel(Parcel source) {
			Response response = new Response();
			// Reads must mirror the write order in writeToParcel one for one.
			response.setResponseStatus(source.<ResponseStatus> readParcelable(getClass().getClassLoader()));
			response.setIsPaied(source.readString());
			response.setIsSignContract(source.readString());
			response.setStockCodes(source.createStringArrayList());
			response.setShowCaptcha(source.readString());
			return response;
		}

		public Response[] newArray(int size) {
			return new Response[size];
		}
	};

}
