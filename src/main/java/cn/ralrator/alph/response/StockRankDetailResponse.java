/*
 * Bundles a response status and one rank-detail model under the keys "responseStatus" and "branch"
 * so the pair can be parcelled, and rebuilds a new instance from those keys when unparcelled.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.RankDetailModel;
import cn.ralrator.alph.model.ResponseStatus;

public class StockRankDetailResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private RankDetailModel branch;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	
	public RankDetailModel getBranch() {
		return branch;
	}

	public void setBranch(RankDetailModel branch) {
		this.branch = branch;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelable("branch", branch);
		dest.writeBundle(bundle);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<StockRankDetailResponse> CREATOR = new Creator<StockRankDetailResponse>() {

		@Override
		public StockRankDetailResponse createFromParcel(Parcel source) {
			StockRankDetailResponse srdr = new StockRankDetailResponse();
			// getClass() here is the anonymous Creator's class, which is loaded by the same class
			// loader as the enclosing class, so the nested parcelables can be resolved.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if (bundle != null) {
				// The generic getParcelable infers its type from each setter's parameter, so no
				// cast is written; a stored value of another type would fail with
				// ClassCastException here.
				srdr.setResponseStatus(bundle.getParcelable("responseStatus"));
				srdr.setBranch(bundle.getParcelable("branch"));
			}
			return srdr;
		}

		@Override
		public StockRankDetailResponse[] newArray(int size) {
			return new StockRankDetailResponse[size];
		}
	};
}
