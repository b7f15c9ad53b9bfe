/*
 * Carries a status, a list of header models, a list of index tools, a declaration string and an
 * allowed flag through a Parcel by wrapping them in one keyed Bundle, then rebuilds a new instance
 * from the same keys. The allowed flag has only a boolean getter, so the raw string is visible
 * only inside the class and in the parcel.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockHeaderModel;
import cn.ralrator.alph.model.StockIndexTool;

import java.util.ArrayList;

public class StockResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<StockHeaderModel> toolInfo;
	private String allowed;
	private ArrayList<StockIndexTool> result;
	private String declare;
	
	

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public ArrayList<StockHeaderModel> getToolInfo() {
		return toolInfo;
	}

	public void setToolInfo(ArrayList<StockHeaderModel> toolInfo) {
		this.toolInfo = toolInfo;
	}

	/**
	 * Returns a boolean rather than the stored string: true only when the string is exactly "1",
	 * and false for null or anything else.
	 */
	public boolean getAllowed() {
		return "1".equals(allowed);
	}

	public void setAllowed(String allowed) {
		this.allowed = allowed;
	}
	
	

	public ArrayList<StockIndexTool> getResult() {
		return result;
	}

	public void setResult(ArrayList<StockIndexTool> result) {
		this.result = result;
	}

	public String getDeclare() {
		return declare;
	}

	public void setDeclare(String declare) {
		this.declare = declare;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelableArrayList("toolInfo", toolInfo);
		// The raw string is parcelled rather than the boolean, so any stored value, even one other
		// than "0" or "1", survives the round trip.
		bundle.putString("allowed", allowed);
		bundle.putParcelableArrayList("result", result);
		bundle.putString("declare", declare);
		out.writeBundle(bundle);
	}
	
	public static final Creator<StockResponse> CREATOR = new Creator<StockResponse>() {

		@Override
		public StockResponse createFromParcel(Parcel in) {
			StockResponse otr = new StockResponse();
			Bundle bundle = in.readBundle(StockResponse.class.getClassLoader());
			// A null bundle leaves every field null, so getAllowed then returns false.
			if (bundle != null) {
				otr.setResponseStatus(bundle.getParcelable("responseStatus"));
				otr.setToolInfo(bundle.getParcelableArrayList("toolInfo"));
				otr.setAllowed(bundle.getString("allowed"));
				otr.setResult(bundle.getParcelableArrayList("result"));
				otr.setDeclare(bundle.getString("declare"));
			}
			return otr;
		}

		@Override
		public StockResponse[] newArray(int size) {
			return new StockResponse[size];
		}
	};
	
	
}
