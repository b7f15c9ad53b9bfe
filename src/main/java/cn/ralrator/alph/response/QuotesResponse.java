/*
 * Carries a response status and a ranked list of quote models between Android components.
 * writeToParcel packs both into one Bundle under fixed keys, and CREATOR reads the same keys back.
 * The two sides must agree on the key strings but not on their order.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.QuotesModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class QuotesResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<QuotesModel> rankList;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}
	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	public ArrayList<QuotesModel> getRankList() {
		return rankList;
	}
	public void setRankList(ArrayList<QuotesModel> rankList) {
		this.rankList = rankList;
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes one Bundle rather than raw fields, so a null status or list is stored as null and
	 * comes back as null.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", this.responseStatus);
		bundle.putParcelableArrayList("rankList", rankList);
		dest.writeBundle(bundle);
	}
	
	public static final Creator<QuotesResponse> CREATOR = new Creator<QuotesResponse>(){

		public QuotesResponse createFromParcel(Parcel source) {
			QuotesResponse response = new QuotesResponse();
			// The anonymous Creator's class loader is passed so the Bundle can rebuild QuotesModel
			// and ResponseStatus. If the bundle reads as null, the response is returned with both
			// fields unset.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if(null != bundle){
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setRankList(bundle.<QuotesModel>getParcelableArrayList("rankList"));				
			}
			return response;
		}

		public QuotesResponse[] newArray(int size) {
			return new QuotesResponse[size];
		}
		
	};
}
