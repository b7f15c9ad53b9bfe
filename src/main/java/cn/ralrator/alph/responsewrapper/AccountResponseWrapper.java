/*
 * Wraps an AccountResponse as a Parcelable whose parcel carries just that one object. The write
 * side stores it with writeParcelable, and CREATOR restores it into a fresh wrapper through
 * setResponse.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AccountResponse;

public class AccountResponseWrapper implements Parcelable {


	private AccountResponse response;

	public AccountResponse getResponse() {
		return response;
	}

	public void setResponse(AccountResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The caller's flags pass through unchanged to the inner response's own writeToParcel.
		dest.writeParcelable(response, flags);
	}
	
	public static final Parcelable.Creator<AccountResponseWrapper> CREATOR = new Creator<AccountResponseWrapper>() {
		
		@Override
		public AccountResponseWrapper[] newArray(int size) {
			return new AccountResponseWrapper[size];
		}
		
		@Override
		public AccountResponseWrapper createFromParcel(Parcel source) {
			AccountResponseWrapper accountResponseWrapper = new AccountResponseWrapper();
			accountResponseWrapper.setResponse((AccountResponse)source.readParcelable(getClass().getClassLoader()));
			
			return accountResponseWrapper;
			
		}
	};

}
