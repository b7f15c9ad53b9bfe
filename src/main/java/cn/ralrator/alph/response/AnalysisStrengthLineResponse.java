/*
 * Carries a response status, a string flag and two string arrays across a Parcel by packing them
 * into one Bundle keyed by field name. The array accessors getxList/getyList and setxList/setyList
 * store and return the array references as given.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class AnalysisStrengthLineResponse implements Parcelable{
	/**
	 * Package-private, so classes in this package can reach it without the accessors.
	 */
	ResponseStatus responseStatus;

	private String hasList;
	private String[] yList;
	private String[] xList;
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getHasList() {
		return hasList;
	}

	public void setHasList(String hasList) {
		this.hasList = hasList;
	}

	public String[] getxList() {
		return xList;
	}

	public void setxList(String[] xList) {
		this.xList = xList;
	}

	public String[] getyList() {
		return yList;
	}

	public void setyList(String[] yList) {
		this.yList = yList;
	}

	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("hasList", hasList);
		// Arrays are stored under xList and yList; a null array is stored as null and read back as
		// null.
		bundle.putStringArray("xList", xList);
		bundle.putStringArray("yList", yList);
		dest.writeBundle(bundle);
	}
	

	public final static Creator<AnalysisStrengthLineResponse> CREATOR = new Creator<AnalysisStrengthLineResponse>() {

		
		@Override
		public AnalysisStrengthLineResponse createFromParcel(Parcel source) {
			AnalysisStrengthLineResponse dataM = new AnalysisStrengthLineResponse();
			// The loader comes from ResponseStatus, which the Bundle needs to rebuild the nested
			// status Parcelable; the other values are strings.
			Bundle bundle = source.readBundle(ResponseStatus.class.getClassLoader());
			if(bundle!=null){
				dataM.setxList(bundle.getStringArray("xList"));
				dataM.setyList(bundle.getStringArray("yList"));
				dataM.setHasList(bundle.getString("hasList"));
				dataM.setResponseStatus(bundle.getParcelable("responseStatus"));
				
			}
			return dataM;
		}

		@Override
		public AnalysisStrengthLineResponse[] newArray(int size) {
			return new AnalysisStrengthLineResponse[size];
		}
	};

}
