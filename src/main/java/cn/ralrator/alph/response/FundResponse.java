/*
 * Carries fund data through a Parcel: a ResponseStatus, a FundDealModel, a list of
 * FundIncreaseModel and a FundFlowsModel. writeToParcel wraps all four in one Bundle, and
 * createFromParcel reads them back by the same keys. Only fundIncrease goes through the list
 * methods, so it must be read with getParcelableArrayList, while the other three use
 * getParcelable.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.FundDealModel;
import cn.ralrator.alph.model.FundFlowsModel;
import cn.ralrator.alph.model.FundIncreaseModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class FundResponse implements Parcelable {
	/**
	 * If readBundle returns null, the response is returned with every field null.
	 */
	public static final Parcelable.Creator<FundResponse> CREATOR = new Parcelable.Creator<FundResponse>() {
		public FundResponse createFromParcel(Parcel in) {
			FundResponse response = new FundResponse();
			// Reads with this class's loader, so the nested models resolve to the app's classes
			// when they are unparcelled.
			Bundle bundle = in.readBundle(FundResponse.class.getClassLoader());
			if(bundle != null){
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				// The target type comes from the setter's parameter, so another Parcelable type
				// stored under this key would throw a ClassCastException at this call.
				response.setFundDeal(bundle.getParcelable("fundDeal"));
				response.setFundIncrease(bundle.getParcelableArrayList("fundIncrease"));
				response.setFundFlows(bundle.getParcelable("fundFlows"));
			}
			return response;
		}

		public FundResponse[] newArray(int size) {
			return new FundResponse[size];
		}
	};
	
	private ResponseStatus responseStatus;

	/**
	 * 资金成交
	 */
	private FundDealModel fundDeal;
	
	/**
	 * 资金流入
	 */
	private ArrayList<FundIncreaseModel> fundIncrease;
	
	/**
	 * 资金流向
	 */
	private FundFlowsModel fundFlows;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Each put here pairs with a get of the same key and kind in createFromParcel. Changing one
	 * side alone leaves that field null after a round trip.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelable("fundDeal", fundDeal);
		bundle.putParcelableArrayList("fundIncrease", fundIncrease);
		bundle.putParcelable("fundFlows", fundFlows);
		dest.writeBundle(bundle);
	}

	public FundDealModel getFundDeal() {
		return fundDeal;
	}

	public void setFundDeal(FundDealModel fundDeal) {
		this.fundDeal = fundDeal;
	}

	/**
	 * Returns the held list, not a copy.
	 */
	public ArrayList<FundIncreaseModel> getFundIncrease() {
		return fundIncrease;
	}

	public void setFundIncrease(ArrayList<FundIncreaseModel> fundIncrease) {
		this.fundIncrease = fundIncrease;
	}

	public FundFlowsModel getFundFlows() {
		return fundFlows;
	}

	public void setFundFlows(FundFlowsModel fundFlows) {
		this.fundFlows = fundFlows;
	}

	

}
