/*
 * Transports a response made of a status, a subtitle, a list of F10StockModel rows and a
 * FundFlowsModel as a Parcelable. All four values are written into one Bundle. CREATOR reads them
 * back by key and hands each one to its setter, so the key names are the only link between the two
 * directions.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.F10StockModel;
import cn.ralrator.alph.model.FundFlowsModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class IncomeResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private String subTitle;

	/**
	 * Declared as ArrayList, so it is stored without a cast, unlike the List-typed fields of the
	 * other responses.
	 */
	private ArrayList<F10StockModel> data;
	
	private FundFlowsModel fundFlows;

	public static final Parcelable.Creator<IncomeResponse> CREATOR = new Creator<IncomeResponse>() {
		public IncomeResponse createFromParcel(Parcel source) {
			IncomeResponse response = new IncomeResponse();
			Bundle bundle = source.readBundle(IncomeResponse.class.getClassLoader());
			// A null Bundle leaves all four fields null.
			if (bundle != null) {
				response.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				response.setSubTitle(bundle.getString("subTitle"));
				// The explicit type argument pins the list's element type to F10StockModel for
				// setData.
				response.setData(bundle.<F10StockModel> getParcelableArrayList("data"));
				// The Parcelable's type is inferred from setFundFlows; a missing key leaves
				// fundFlows null.
				response.setFundFlows(bundle.getParcelable("fundFlows"));
			}
			return response;
		}

		public IncomeResponse[] newArray(int size) {
			return new IncomeResponse[size];
		}

	};

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("subTitle", subTitle);
		// Any change to the keys must be made in createFromParcel as well.
		bundle.putParcelableArrayList("data", data);
		// putParcelable compiles here only because FundFlowsModel is itself Parcelable.
		bundle.putParcelable("fundFlows", fundFlows);
		dest.writeBundle(bundle);
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public ArrayList<F10StockModel> getData() {
		return data;
	}

	public void setData(ArrayList<F10StockModel> data) {
		this.data = data;
	}
	
	

	public FundFlowsModel getFundFlows() {
		return fundFlows;
	}

	public void setFundFlows(FundFlowsModel fundFlows) {
		this.fundFlows = fundFlows;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
