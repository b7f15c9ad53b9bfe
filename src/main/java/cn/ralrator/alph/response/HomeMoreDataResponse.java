/*
 * Wraps a response status and a list of DataModel items so they can travel as a Parcelable.
 * writeToParcel stores both in one Bundle under the keys responseStatus and datas. CREATOR reads
 * that Bundle back and passes each value to its setter.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.DataModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreDataResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private List<DataModel> datas;

	public static final Parcelable.Creator<HomeMoreDataResponse> CREATOR = new Creator<HomeMoreDataResponse>() {
		public HomeMoreDataResponse createFromParcel(Parcel source) {
			HomeMoreDataResponse homeMoreDataResponse = new HomeMoreDataResponse();
			Bundle bundle = source.readBundle(HomeMoreDataResponse.class.getClassLoader());
			// With a null Bundle, both fields stay null.
			if (bundle != null) {
				homeMoreDataResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				homeMoreDataResponse.setDatas(bundle.getParcelableArrayList("datas"));
			}
			return homeMoreDataResponse;
		}

		public HomeMoreDataResponse[] newArray(int size) {
			return new HomeMoreDataResponse[size];
		}

	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// datas must be an ArrayList or null here, because the List field is cast before it is
		// stored.
		bundle.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) datas);
		dest.writeBundle(bundle);
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public List<DataModel> getDatas() {
		return datas;
	}

	public void setDatas(List<DataModel> datas) {
		this.datas = datas;
	}

}
