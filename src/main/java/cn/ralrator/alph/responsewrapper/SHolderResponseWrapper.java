/*
 * Lets an SHolderResponse be passed through a Parcel: the single field is written as a nested
 * parcelable and read back into a new wrapper from the same position.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.SHolderResponse;

public class SHolderResponseWrapper implements Parcelable {
	
	/**
	 * The only parceled state; any field added here must be written in writeToParcel and read in
	 * createFromParcel in the same order, or later reads shift.
	 */
	private SHolderResponse response;

	public SHolderResponse getResponse() {
		return response;
	}

	public void setResponse(SHolderResponse response) {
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
	
	public static final Parcelable.Creator<SHolderResponseWrapper> CREATOR = new Creator<SHolderResponseWrapper>() {

		@Override
		public SHolderResponseWrapper createFromParcel(Parcel source) {
			SHolderResponseWrapper wrapper = new SHolderResponseWrapper();
			wrapper.setResponse((SHolderResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public SHolderResponseWrapper[] newArray(int size) {
			return new SHolderResponseWrapper[size];
		}
		
	};
	
}
