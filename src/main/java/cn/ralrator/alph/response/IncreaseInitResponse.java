/*
 * Holds a status and four condition lists (increaseConditions, selectConditions,
 * lockProcessConditions and sortConditions) and moves them through a Parcel as one Bundle. Three
 * of the lists share the element type IncreaseCoditionModel, and one uses SelectConditionModel.
 * Each list is restored by key, with its element type inferred from its setter, so a key mismatch
 * between writeToParcel and createFromParcel would put a list in the wrong field with no compile
 * error.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.IncreaseCoditionModel;
import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.SelectConditionModel;

import java.util.ArrayList;

public class IncreaseInitResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private ArrayList<IncreaseCoditionModel> increaseConditions;

	private ArrayList<SelectConditionModel> selectConditions;

	/**
	 * Shares its element type with increaseConditions and sortConditions, so only its key tells
	 * them apart in the Bundle.
	 */
	private ArrayList<IncreaseCoditionModel> lockProcessConditions;

	private ArrayList<IncreaseCoditionModel> sortConditions;

	public static final Parcelable.Creator<IncreaseInitResponse> CREATOR = new Creator<IncreaseInitResponse>() {
		public IncreaseInitResponse createFromParcel(Parcel source) {
			IncreaseInitResponse response = new IncreaseInitResponse();
			Bundle bundle = source.readBundle(IncreaseInitResponse.class.getClassLoader());
			// A null Bundle or a missing key leaves that list null, so callers receive null rather
			// than an empty list.
			if (bundle != null) {
				response.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				response.setIncreaseConditions(bundle
						.getParcelableArrayList("increaseConditions"));
				// Generic types are erased, so a list stored under the wrong key would not fail
				// until one of its elements is used as a SelectConditionModel.
				response.setSelectConditions(bundle
						.getParcelableArrayList("selectConditions"));
				response.setLockProcessConditions(bundle
						.getParcelableArrayList("lockProcessConditions"));
				response.setSortConditions(bundle
						.getParcelableArrayList("sortConditions"));
			}
			return response;
		}

		public IncreaseInitResponse[] newArray(int size) {
			return new IncreaseInitResponse[size];
		}

	};

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public ArrayList<IncreaseCoditionModel> getIncreaseConditions() {
		return increaseConditions;
	}

	public void setIncreaseConditions(
			ArrayList<IncreaseCoditionModel> increaseConditions) {
		this.increaseConditions = increaseConditions;
	}

	public ArrayList<SelectConditionModel> getSelectConditions() {
		return selectConditions;
	}

	public void setSelectConditions(
			ArrayList<SelectConditionModel> selectConditions) {
		this.selectConditions = selectConditions;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// All four fields are already ArrayList, so they go to putParcelableArrayList without a
		// cast.
		bundle.putParcelableArrayList("increaseConditions",
				increaseConditions);
		bundle.putParcelableArrayList("selectConditions", selectConditions);
		bundle.putParcelableArrayList("lockProcessConditions",
				lockProcessConditions);
		bundle.putParcelableArrayList("sortConditions", sortConditions);
		dest.writeBundle(bundle);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ArrayList<IncreaseCoditionModel> getLockProcessConditions() {
		return lockProcessConditions;
	}

	public void setLockProcessConditions(
			ArrayList<IncreaseCoditionModel> lockProcessConditions) {
		// Stores the caller's list as is; later changes to it show through
		// getLockProcessConditions.
		this.lockProcessConditions = lockProcessConditions;
	}

	public ArrayList<IncreaseCoditionModel> getSortConditions() {
		return sortConditions;
	}

	public void setSortConditions(ArrayList<IncreaseCoditionModel> sortConditions) {
		this.sortConditions = sortConditions;
	}

}
