/*
 * Carries shareholder data as two string parameter lists, a list of ShNumModel and two TopModel
 * lists, plus the response status. writeToParcel stores each list in one Bundle under its field
 * name, and CREATOR reads them back as ArrayLists through the setters. The fields are declared as
 * List, but parcelling casts each one to ArrayList, so any list set here must be an ArrayList or
 * null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.ShNumModel;
import cn.ralrator.alph.model.TopModel;

import java.util.ArrayList;
import java.util.List;

public class SHolderResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private List<String> shParamList;
	private List<String> shParamListC;
	private List<ShNumModel> shNum;
	private List<TopModel> ctop10;
	private List<TopModel> top10;
	
	public static final Creator<SHolderResponse> CREATOR = new Creator<SHolderResponse>() {
		@Override
		public SHolderResponse createFromParcel(Parcel source) {
			SHolderResponse response = new SHolderResponse();
			// A null bundle leaves all six fields null.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if(null != bundle){
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				// Lists come back as ArrayList, so parcelling an unparcelled response again always
				// passes the casts in writeToParcel.
				response.setShParamList(bundle.<String>getStringArrayList("shParamList"));
				response.setShParamListC(bundle.<String>getStringArrayList("shParamListC"));
				response.setShNum(bundle.<ShNumModel>getParcelableArrayList("shNum"));
				response.setCtop10(bundle.<TopModel>getParcelableArrayList("ctop10"));
				response.setTop10(bundle.<TopModel>getParcelableArrayList("top10"));
			}
			return response;
		}
		@Override
		public SHolderResponse[] newArray(int size) {
			return new SHolderResponse[size];
		}
	};

	/**
	 * Zero means no file descriptors are carried.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// Each cast requires the stored list to be an ArrayList or null; null passes the cast and
		// is stored as null.
		bundle.putStringArrayList("shParamList", (ArrayList<String>)shParamList);
		bundle.putStringArrayList("shParamListC", (ArrayList<String>)shParamListC);
		bundle.putParcelableArrayList("shNum", (ArrayList<ShNumModel>)shNum);
		bundle.putParcelableArrayList("ctop10", (ArrayList<TopModel>)ctop10);
		bundle.putParcelableArrayList("top10", (ArrayList<TopModel>)top10);
		dest.writeBundle(bundle);
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public List<String> getShParamList() {
		return shParamList;
	}

	public void setShParamList(List<String> shParamList) {
		this.shParamList = shParamList;
	}

	public List<ShNumModel> getShNum() {
		return shNum;
	}

	public void setShNum(List<ShNumModel> shNum) {
		this.shNum = shNum;
	}

	public List<TopModel> getCtop10() {
		return ctop10;
	}

	/**
	 * Unlike the other setters, this one takes an ArrayList, so callers can assign only an
	 * ArrayList to ctop10, while getCtop10 still returns List.
	 */
	public void setCtop10(ArrayList<TopModel> list) {
		this.ctop10 = list;
	}

	public List<TopModel> getTop10() {
		return top10;
	}

	public void setTop10(List<TopModel> top10) {
		this.top10 = top10;
	}

	public List<String> getShParamListC() {
		return shParamListC;
	}

	public void setShParamListC(List<String> shParamListC) {
		this.shParamListC = shParamListC;
	}

}
