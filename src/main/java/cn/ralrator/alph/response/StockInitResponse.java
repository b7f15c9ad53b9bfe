/*
 * Carries a response status, a list of market models and a list of trade dates as strings across a
 * Parcel in one Bundle. writeToParcel stores each field under its own key. createFromParcel reads
 * the same three keys back into a new instance through the setters. A key renamed on one side only
 * leaves that field null after reading.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.MarketListModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class StockInitResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<MarketListModel> marketList;
	private ArrayList<String> tradeDates;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        bundle.putParcelableArrayList("marketList", marketList);
        // The dates are plain strings, so they go in as a string list rather than a Parcelable
        // list. The read side must call getStringArrayList with the same key to match.
        bundle.putStringArrayList("tradeDates", tradeDates);
        out.writeBundle(bundle);
    }

    public static final Creator<StockInitResponse> CREATOR = new Creator<StockInitResponse>() {
        public StockInitResponse createFromParcel(Parcel in) {
        	StockInitResponse response = new StockInitResponse();
            // The Creator's class loader is needed for MarketListModel items. If no Bundle is
            // read, all three fields remain null.
            Bundle bundle = in.readBundle(getClass().getClassLoader());
            if (bundle != null) {
	            response.setResponseStatus(bundle.getParcelable("responseStatus"));
	            response.setMarketList(bundle.<MarketListModel>getParcelableArrayList("marketList"));
	            response.setTradeDates(bundle.getStringArrayList("tradeDates"));
            }
            return response;
        }

        public StockInitResponse[] newArray(int size) {
            return new StockInitResponse[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

	public ArrayList<MarketListModel> getMarketList() {
		return marketList;
	}

	public void setMarketList(ArrayList<MarketListModel> marketList) {
		this.marketList = marketList;
	}

	public ArrayList<String> getTradeDates() {
		return tradeDates;
	}

	public void setTradeDates(ArrayList<String> tradeDates) {
		this.tradeDates = tradeDates;
	}
}
