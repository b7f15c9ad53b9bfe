/*
 * Parcelable holder for one AlphaStockPoolResponse. The object is the only value writeToParcel
 * writes and the only value createFromParcel reads.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AlphaStockPoolResponse;

public class AlphaStockPoolWrapper implements Parcelable {


	private AlphaStockPoolResponse response;

	public AlphaStockPoolResponse getResponse() {
		return response;
	}

	public void setResponse(AlphaStockPoolResponse response) {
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
	
	public static final Parcelable.Creator<AlphaStockPoolWrapper> CREATOR = new Creator<AlphaStockPoolWrapper>() {
		
		@Override
		public AlphaStockPoolWrapper[] newArray(int size) {
			return new AlphaStockPoolWrapper[size];
		}
		
		@Override
		public AlphaStockPoolWrapper createFromParcel(Parcel source) {
			AlphaStockPoolWrapper responseWrapper = new AlphaStockPoolWrapper();
			// Casts the result of readParcelable; a response written as null is restored as null
			// rather than failing.
			responseWrapper.setResponse((AlphaStockPoolResponse)source.readParcelable(getClass().getClassLoader()));
			
			return responseWrapper;
			
		}
	};

}
