/*
 * Boxes a single AccountRechargeResponse so it can travel as one Parcelable. writeToParcel
 * delegates to writeParcelable and createFromParcel reverses it with readParcelable, so the inner
 * object's own parceling does the work.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AccountRechargeResponse;

public class AccountRechargeResponseWrapper implements Parcelable {


	private AccountRechargeResponse response;

	public AccountRechargeResponse getResponse() {
		return response;
	}

	public void setResponse(AccountRechargeResponse response) {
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
	
	public static final Parcelable.Creator<AccountRechargeResponseWrapper> CREATOR = new Creator<AccountRechargeResponseWrapper>() {
		
		@Override
		public AccountRechargeResponseWrapper[] newArray(int size) {
			return new AccountRechargeResponseWrapper[size];
		}
		
		@Override
		public AccountRechargeResponseWrapper createFromParcel(Parcel source) {
			AccountRechargeResponseWrapper accountRechargeResponseWrapper = new AccountRechargeResponseWrapper();
			// readParcelable resolves the class name stored in the parcel through this anonymous
			// class's loader. A response written as null comes back as null.
			accountRechargeResponseWrapper.setResponse((AccountRechargeResponse)source.readParcelable(getClass().getClassLoader()));
			
			return accountRechargeResponseWrapper;
			
		}
	};

}
