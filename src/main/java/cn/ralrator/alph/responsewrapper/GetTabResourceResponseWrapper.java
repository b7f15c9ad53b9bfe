/*
 * Lets a GetTabResourceResponse travel through a Parcel by wrapping it as the only field.
 * writeToParcel writes that one nested Parcelable, and CREATOR reads it back from the same
 * position into a new wrapper, so the write and read sides must stay in step.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.GetTabResourceResponse;

public class GetTabResourceResponseWrapper implements Parcelable {

	private GetTabResourceResponse response;

	public GetTabResourceResponse getResponse() {
		return response;
	}

	public void setResponse(GetTabResourceResponse response) {
		this.response = response;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(response, flags);
	}

	public static final Creator<GetTabResourceResponseWrapper> CREATOR = new Creator<GetTabResourceResponseWrapper>() {

		@Override
		public GetTabResourceResponseWrapper createFromParcel(Parcel source) {
			GetTabResourceResponseWrapper wrapper = new GetTabResourceResponseWrapper();
			// The class loader comes from the anonymous Creator's class, which is needed to find
			// the nested response type when unparcelling.
			wrapper.setResponse((GetTabResourceResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public GetTabResourceResponseWrapper[] newArray(int size) {
			return new GetTabResourceResponseWrapper[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
}
