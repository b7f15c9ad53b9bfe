/*
 * Holds one AccountRecordsResponse and parcels it as the only value. writeToParcel hands it, with
 * the same flags, to writeParcelable, and createFromParcel reads it back and casts it to
 * AccountRecordsResponse.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AccountRecordsResponse;

public class AccountRecordsResponseWrapper implements Parcelable {


	private AccountRecordsResponse response;

	public AccountRecordsResponse getResponse() {
		return response;
	}

	public void setResponse(AccountRecordsResponse response) {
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
	
	public static final Parcelable.Creator<AccountRecordsResponseWrapper> CREATOR = new Creator<AccountRecordsResponseWrapper>() {
		
		@Override
		public AccountRecordsResponseWrapper[] newArray(int size) {
			return new AccountRecordsResponseWrapper[size];
		}
		
		@Override
		public AccountRecordsResponseWrapper createFromParcel(Parcel source) {
			AccountRecordsResponseWrapper accountRecordsResponseWrapper = new AccountRecordsResponseWrapper();
			// The cast succeeds only if the parcel holds an AccountRecordsResponse or null; any
			// other Parcelable type written there throws ClassCastException.
			accountRecordsResponseWrapper.setResponse((AccountRecordsResponse)source.readParcelable(getClass().getClassLoader()));
			
			return accountRecordsResponseWrapper;
			
		}
	};

}
