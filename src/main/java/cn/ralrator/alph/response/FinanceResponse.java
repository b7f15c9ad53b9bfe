/*
 * Bundles financial statements for passing through a Parcel: a ResponseStatus plus four lists, of
 * FinanceIndexModel, FinanceProfitModel, FinanceAssetsModel and FinanceCashModel. writeToParcel
 * stores each field under a key equal to its name in one Bundle, and CREATOR reads the same keys
 * back into the setters, so the two key sets must stay in step. Missing keys or a null bundle
 * leave the matching fields null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.FinanceAssetsModel;
import cn.ralrator.alph.model.FinanceCashModel;
import cn.ralrator.alph.model.FinanceIndexModel;
import cn.ralrator.alph.model.FinanceProfitModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

public class FinanceResponse implements Parcelable {

	public static final Creator<FinanceResponse> CREATOR = new Creator<FinanceResponse>() {
		public FinanceResponse createFromParcel(Parcel in) {
			FinanceResponse financeResponse = new FinanceResponse();
			// The app's class loader is passed so the nested model lists are resolved when read.
			Bundle bundle = in.readBundle(FinanceResponse.class.getClassLoader());
			if (bundle != null) {
				financeResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				financeResponse.setData(bundle.getParcelableArrayList("data"));
				financeResponse.setProfits(bundle.getParcelableArrayList("profits"));
				financeResponse.setAssets(bundle.getParcelableArrayList("assets"));
				financeResponse.setCash(bundle.getParcelableArrayList("cash"));
			}
			return financeResponse;
		}

		public FinanceResponse[] newArray(int size) {
			return new FinanceResponse[size];
		}
	};
	
	private ResponseStatus responseStatus;
	
	/**
	 * All four lists are ArrayList because the Bundle list methods used here accept only that
	 * type.
	 */
	private ArrayList<FinanceIndexModel> data;
	
	private ArrayList<FinanceProfitModel> profits;
	
	private ArrayList<FinanceAssetsModel> assets;
	
	private ArrayList<FinanceCashModel> cash;

	public int describeContents() {
		return 0;
	}

	/**
	 * The order of the puts does not matter to the reader, which fetches each value by key.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelableArrayList("data", data);
		bundle.putParcelableArrayList("profits", profits);
		bundle.putParcelableArrayList("assets", assets);
		bundle.putParcelableArrayList("cash", cash);
		dest.writeBundle(bundle);
	}
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Declared to return List while the setter takes an ArrayList. Callers get the stored list
	 * itself, so edits made through it change this response.
	 */
	public List<FinanceIndexModel> getData() {
		return data;
	}

	public void setData(ArrayList<FinanceIndexModel> data) {
		this.data = data;
	}

	public ArrayList<FinanceProfitModel> getProfits() {
		return profits;
	}

	public void setProfits(ArrayList<FinanceProfitModel> profits) {
		this.profits = profits;
	}

	public ArrayList<FinanceAssetsModel> getAssets() {
		return assets;
	}

	public void setAssets(ArrayList<FinanceAssetsModel> assets) {
		this.assets = assets;
	}

	public ArrayList<FinanceCashModel> getCash() {
		return cash;
	}

	public void setCash(ArrayList<FinanceCashModel> cash) {
		this.cash = cash;
	}
	

}
