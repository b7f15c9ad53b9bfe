/*
 * Holds a ResponseStatus and a list of ConditionsModel and makes them Parcelable by wrapping both
 * in one Bundle keyed "responseStatus" and "initConditions". writeToParcel and CREATOR must use
 * the same keys, and a value missing under a key comes back as null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ConditionsModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class ConditionResponse implements Parcelable {
	
	private ResponseStatus responseStatus;
	private ArrayList<ConditionsModel> initConditions;
	
	/**
	 * A null bundle yields a response whose two fields stay null.
	 */
	public static final Parcelable.Creator<ConditionResponse> CREATOR = new Parcelable.Creator<ConditionResponse>() {
		public ConditionResponse createFromParcel(Parcel in) {
			ConditionResponse response = new ConditionResponse();
			// Reads with this class's loader so nested ConditionsModel values can be resolved
			// when they are unparcelled.
			Bundle bundle = in.readBundle(ConditionResponse.class.getClassLoader());
			if (bundle != null) {
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setInitConditions(bundle.getParcelableArrayList("initConditions"));
			}
			return response;
		}
		
		public ConditionResponse[] newArray(int size) {
			return new ConditionResponse[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	/**
	 * Both fields go into one Bundle, so the reader fetches them by key rather than by position.
	 * The flags argument is not consulted.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelableArrayList("initConditions", initConditions);
		dest.writeBundle(bundle);
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Returns the stored list without copying it, so edits through it change this response.
	 */
	public ArrayList<ConditionsModel> getInitConditions() {
		return initConditions;
	}

	public void setInitConditions(ArrayList<ConditionsModel> initConditions) {
		this.initConditions = initConditions;
	}

}
