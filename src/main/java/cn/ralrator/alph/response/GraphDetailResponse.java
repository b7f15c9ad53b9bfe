/*
 * Carries one page of graph detail, a ResponseStatus, a page number kept as a string and a
 * GraphDetail, through a Parcel inside one Bundle. createFromParcel reads the keys
 * "responseStatus", "pageNum" and "detailList" that writeToParcel writes. A null bundle leaves all
 * three fields null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.GraphDetail;
import cn.ralrator.alph.model.ResponseStatus;

public class GraphDetailResponse implements Parcelable {

	public static final Parcelable.Creator<GraphDetailResponse> CREATOR = new Parcelable.Creator<GraphDetailResponse>() {
		public GraphDetailResponse createFromParcel(Parcel in) {
			GraphDetailResponse response = new GraphDetailResponse();
			// The app class loader is given so nested ResponseStatus and GraphDetail can be
			// unmarshalled.
			Bundle bundle = in.readBundle(GraphDetailResponse.class.getClassLoader());
			if (bundle != null) {
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setPageNum(bundle.getString("pageNum"));
				response.setDetailList(bundle.getParcelable("detailList"));
			}
			return response;
		}
		
		public GraphDetailResponse[] newArray(int size) {
			return new GraphDetailResponse[size];
		}
	};
	
	private ResponseStatus responseStatus;
	private String pageNum;
	private GraphDetail detailList;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * pageNum goes in with putString and must be read with getString. detailList holds a single
	 * GraphDetail, so it travels through putParcelable rather than the list methods.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("pageNum", pageNum);
		bundle.putParcelable("detailList", detailList);
		dest.writeBundle(bundle);
	}

	/**
	 * The page number is kept as given, with no parsing or range check here.
	 */
	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public GraphDetail getDetailList() {
		return detailList;
	}

	public void setDetailList(GraphDetail detailList) {
		this.detailList = detailList;
	}

}
