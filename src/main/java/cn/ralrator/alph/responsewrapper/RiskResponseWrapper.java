/*
 * Moves a RiskResponse across a Parcel by writing it as a single nested parcelable and restoring
 * it into a new wrapper through CREATOR.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.RiskResponse;

public class RiskResponseWrapper implements Parcelable {
	
	private RiskResponse response;

	public RiskResponse getResponse() {
		return response;
	}

	public void setResponse(RiskResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<RiskResponseWrapper> CREATOR = new Creator<RiskResponseWrapper>() {

		@Override
		public RiskResponseWrapper createFromParcel(Parcel source) {
			RiskResponseWrapper wrapper = new RiskResponseWrapper();
			// The anonymous creator's class loader is the app's loader, which lets readParcelable
			// resolve the RiskResponse class name stored in the parcel; a parcel holding another
			// type fails this cast.
			wrapper.setResponse((RiskResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public RiskResponseWrapper[] newArray(int size) {
			return new RiskResponseWrapper[size];
		}
		
	};
	
}
