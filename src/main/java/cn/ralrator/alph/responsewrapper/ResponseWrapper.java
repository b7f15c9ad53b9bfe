/*
 * Carries one Response through an Android Parcel, for example inside an Intent or Bundle:
 * writeToParcel stores the field as a nested parcelable and CREATOR rebuilds a new wrapper from
 * it.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.Response;

public class ResponseWrapper implements Parcelable {
	
	private Response response;

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the response's class name before its data, so a null response is
		// written as a null marker and reads back as null.
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<ResponseWrapper> CREATOR = new Creator<ResponseWrapper>() {

		@Override
		public ResponseWrapper createFromParcel(Parcel source) {
			ResponseWrapper wrapper = new ResponseWrapper();
			wrapper.setResponse((Response)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public ResponseWrapper[] newArray(int size) {
			return new ResponseWrapper[size];
		}
		
	};
	
}
