/*
 * Carries one BaseGradeResponse through a Parcel. The write side stores it with writeParcelable,
 * and the Creator reads it back into a new wrapper.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.BaseGradeResponse;

public class BaseGradeResponseWrapper implements Parcelable {
	
	
	private BaseGradeResponse response;

	
	public BaseGradeResponse getResponse() {
		return response;
	}


	public void setResponse(BaseGradeResponse response) {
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
	
	public static final Parcelable.Creator<BaseGradeResponseWrapper> CREATOR = new Creator<BaseGradeResponseWrapper>() {
		
		public BaseGradeResponseWrapper[] newArray(int size) {

			return new BaseGradeResponseWrapper[size];

		}
		
		public BaseGradeResponseWrapper createFromParcel(Parcel source) {
			
			BaseGradeResponseWrapper baseResponseWrapper = new BaseGradeResponseWrapper();
			// The parcel holds only the response, so this one read takes all that writeToParcel
			// wrote. The cast expects a BaseGradeResponse or null.
			baseResponseWrapper.setResponse((BaseGradeResponse)source.readParcelable(getClass().getClassLoader()));
			
			return baseResponseWrapper;
			
		}
	};

}
