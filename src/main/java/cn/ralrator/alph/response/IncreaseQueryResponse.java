/*
 * Carries a status, a page number and two StkPlanPosModel lists, stkPlanPos and showIssueds, as a
 * Parcelable. writeToParcel stores all four values in one Bundle. CREATOR reads each one back by
 * key into its setter, so both directions must use the same keys.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StkPlanPosModel;

import java.util.ArrayList;

public class IncreaseQueryResponse implements Parcelable {

	private ResponseStatus responseStatus;

	/**
	 * A primitive field, so it defaults to 0 and can never be null.
	 */
	private int pageNum;

	private ArrayList<StkPlanPosModel> stkPlanPos;
	
	private ArrayList<StkPlanPosModel> showIssueds;

	public static final Parcelable.Creator<IncreaseQueryResponse> CREATOR = new Creator<IncreaseQueryResponse>() {
		public IncreaseQueryResponse createFromParcel(Parcel source) {
			IncreaseQueryResponse response = new IncreaseQueryResponse();
			Bundle bundle = source.readBundle(IncreaseQueryResponse.class.getClassLoader());
			// With a null Bundle, the lists stay null and pageNum keeps its default of 0.
			if (bundle != null) {
				response.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				// getInt returns 0 when the key is absent, so a page number of 3 round-trips as 3,
				// but a missing entry reads as 0, the same as a real page 0.
				response.setPageNum(bundle.getInt("pageNum"));
				response.setStkPlanPos(bundle
						.getParcelableArrayList("stkPlanPos"));
				// Both lists share an element type, so exchanging their keys would swap them
				// without any error.
				response.setShowIssueds(bundle
						.getParcelableArrayList("showIssueds"));
			}
			return response;
		}

		public IncreaseQueryResponse[] newArray(int size) {
			return new IncreaseQueryResponse[size];
		}

	};

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public ArrayList<StkPlanPosModel> getStkPlanPos() {
		return stkPlanPos;
	}

	public void setStkPlanPos(ArrayList<StkPlanPosModel> stkPlanPos) {
		this.stkPlanPos = stkPlanPos;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putInt("pageNum", pageNum);
		bundle.putParcelableArrayList("stkPlanPos", stkPlanPos);
		// The lists are already ArrayList, so no cast is needed; null lists are stored as null.
		bundle.putParcelableArrayList("showIssueds", showIssueds);
		dest.writeBundle(bundle);
	}

	public ArrayList<StkPlanPosModel> getShowIssueds() {
		return showIssueds;
	}

	public void setShowIssueds(ArrayList<StkPlanPosModel> showIssueds) {
		this.showIssueds = showIssueds;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
