/*
 * Lets an AlphaHistoryStockResponse be passed as a Parcelable by holding it in one field, which is
 * written and read as a single parcelled object.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AlphaHistoryStockResponse;

public class AlphaHistoryStockWrapper implements Parcelable {


	private AlphaHistoryStockResponse response;

	public AlphaHistoryStockResponse getResponse() {
		return response;
	}

	public void setResponse(AlphaHistoryStockResponse response) {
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
	
	public static final Parcelable.Creator<AlphaHistoryStockWrapper> CREATOR = new Creator<AlphaHistoryStockWrapper>() {
		
		@Override
		public AlphaHistoryStockWrapper[] newArray(int size) {
			return new AlphaHistoryStockWrapper[size];
		}
		
		@Override
		public AlphaHistoryStockWrapper createFromParcel(Parcel source) {
			AlphaHistoryStockWrapper responseWrapper = new AlphaHistoryStockWrapper();
			// The stored class name is resolved through this anonymous Creator's class loader
			// before the AlphaHistoryStockResponse cast. A null entry yields a wrapper with a null
			// response.
			responseWrapper.setResponse((AlphaHistoryStockResponse)source.readParcelable(getClass().getClassLoader()));
			
			return responseWrapper;
			
		}
	};

}
