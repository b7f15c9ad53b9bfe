/*
 * Transfers a StockIndividualDetailResponse through a Parcel by writing the held response as one
 * nested parcelable and restoring it into a newly created wrapper in CREATOR.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockIndividualDetailResponse;

public class StockIndividualDetailResponseWrapper implements Parcelable {
	
	private StockIndividualDetailResponse response;

	public StockIndividualDetailResponse getResponse() {
		return response;
	}

	public void setResponse(StockIndividualDetailResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The only entry this wrapper writes; createFromParcel must read exactly one parcelable
		// back, in this position, for the parcel to stay aligned.
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<StockIndividualDetailResponseWrapper> CREATOR = new Creator<StockIndividualDetailResponseWrapper>() {

		@Override
		public StockIndividualDetailResponseWrapper createFromParcel(Parcel source) {
			StockIndividualDetailResponseWrapper wrapper = new StockIndividualDetailResponseWrapper();
			// The cast fails with ClassCastException if the parcel holds a different Parcelable
			// type at this position.
			wrapper.setResponse((StockIndividualDetailResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockIndividualDetailResponseWrapper[] newArray(int size) {
			return new StockIndividualDetailResponseWrapper[size];
		}
		
	};
	
}
