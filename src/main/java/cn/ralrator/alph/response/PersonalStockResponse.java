/*
 * Carries a ResponseStatus and a list of PersonStock entries through an Android Parcel by wrapping
 * both in one Bundle. writeToParcel and CREATOR use the keys "responseStatus" and "myStockList",
 * which must match exactly.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class PersonalStockResponse implements Parcelable{

	private ResponseStatus responseStatus;
	private ArrayList<PersonStock> myStockList;
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// A null list is stored as null and read back as null. A non-null list requires every
		// element to be a Parcelable PersonStock.
		bundle.putParcelableArrayList("myStockList", myStockList);
		dest.writeBundle(bundle);
	}
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public ArrayList<PersonStock> getMyStockList() {
		return myStockList;
	}

	public void setMyStockList(ArrayList<PersonStock> myStockList) {
		this.myStockList = myStockList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<PersonalStockResponse> CREATOR = new Parcelable.Creator<PersonalStockResponse>() {
		@Override
		public PersonalStockResponse[] newArray(int size) {
			return new PersonalStockResponse[size];
		}
		@Override
		public PersonalStockResponse createFromParcel(Parcel source) {
			PersonalStockResponse response = new PersonalStockResponse();
			// The application class loader comes from the anonymous Creator class and is needed to
			// rebuild the PersonStock and ResponseStatus entries.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if (bundle != null) {
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				// The type argument only guides the compiler. Elements are not checked at runtime,
				// so the list holds whatever was written under that key.
				response.setMyStockList(bundle.<PersonStock> getParcelableArrayList("myStockList"));
			}
			return response;
		}
	};
}
