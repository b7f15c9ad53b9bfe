/*
 * Holds stock info entries, a ResponseStatus, an allowed flag and a trade date, and parcels them
 * field by field without a Bundle. writeToParcel and createFromParcel both move through the Parcel
 * in sequence, so the values must be read in exactly the order they were written: status, allowed,
 * list, trade date.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class StocksInfoResponse implements Parcelable {
	private ArrayList<PersonStock> infos;
	private ResponseStatus responseStatus;
	private String  allowed;
	private String tradeDate;


	public ArrayList<PersonStock> getInfos() {
		return infos;
	}

	public void setInfos(ArrayList<PersonStock> infos) {
		this.infos = infos;
	}
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Turns the stored string into a boolean: only the exact string "1" gives true, while null,
	 * "0" or any other text gives false.
	 */
	public boolean getAllowed() {
		if ("1".equals(allowed))
			return  true;
		else 
			return false;
	}

	public void setAllowed(String allowed) {
		this.allowed = allowed;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(responseStatus, flags);
		dest.writeString(allowed);
		// writeList tags each element with its type, so the PersonStock objects are rebuilt
		// through the class loader passed to readList.
		dest.writeList(infos);
		dest.writeString(tradeDate);
	}
	
	public static final Parcelable.Creator<StocksInfoResponse> CREATOR = new Creator<StocksInfoResponse>() {
		
		@Override
		public StocksInfoResponse[] newArray(int size) {
			return new StocksInfoResponse[size];
		}
		
		@Override
		public StocksInfoResponse createFromParcel(Parcel source) {
			StocksInfoResponse userResponse = new StocksInfoResponse();
			userResponse.setResponseStatus(source.readParcelable(getClass().getClassLoader()));
			userResponse.setAllowed(source.readString());
			ArrayList<PersonStock> inf = new ArrayList<PersonStock>();
			source.readList(inf, getClass().getClassLoader());
			userResponse.setInfos(inf);
			userResponse.setTradeDate(source.readString());
			return userResponse;
		}
	};
	
}
