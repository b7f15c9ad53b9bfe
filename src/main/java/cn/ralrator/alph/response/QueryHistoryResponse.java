/*
 * Pairs a ResponseStatus with a list of DateList entries and parcels both inside one Bundle under
 * the keys "responseStatus" and "dateList". createFromParcel reads the same keys back and sets
 * them through the setters, so the key strings in both methods must agree.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.DateList;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class QueryHistoryResponse implements Parcelable {

	private ResponseStatus responseStatus;
	/**
	 * Null when never set, and also after unparceling if the "dateList" key was absent. Callers of
	 * getDateList must allow for that.
	 */
	private ArrayList<DateList> dateList;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public ArrayList<DateList> getDateList() {
		return dateList;
	}

	public void setDateList(ArrayList<DateList> dateList) {
		this.dateList = dateList;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// Stores the list reference as given. A null list is written as null, and a non-null list
		// needs Parcelable DateList elements.
		bundle.putParcelableArrayList("dateList", dateList);
		dest.writeBundle(bundle);
	}

	public static final Parcelable.Creator<QueryHistoryResponse> CREATOR = new Parcelable.Creator<QueryHistoryResponse>() {
		public QueryHistoryResponse[] newArray(int size) {
			return new QueryHistoryResponse[size];
		}

		public QueryHistoryResponse createFromParcel(Parcel source) {
			QueryHistoryResponse response = new QueryHistoryResponse();
			// Like the sibling responses, the app class loader is passed here. Reading the custom
			// Parcelables inside depends on that loader.
			Bundle bundle = source.readBundle(QueryHistoryResponse.class.getClassLoader());
			// When no Bundle comes back, an empty response is returned with both fields null
			// instead of failing.
			if (bundle != null) {
				response.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				response.setDateList(bundle
						.<DateList> getParcelableArrayList("dateList"));
			}
			return response;
		}
	};
}
