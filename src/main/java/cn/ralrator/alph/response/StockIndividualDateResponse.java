/*
 * Carries a response status and a list of rank stock trade-date models across a Parcel by packing
 * both into one Bundle under fixed string keys. writeToParcel builds the Bundle and
 * createFromParcel unpacks it with the same keys. If a key is renamed on only one side, that field
 * is silently left null after reading.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.RankStockModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class StockIndividualDateResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<RankStockModel> tradeDates;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Values are looked up by key, so their order inside the Bundle does not matter, unlike a
        // direct sequence of Parcel writes.
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        bundle.putParcelableArrayList("tradeDates", tradeDates);
        out.writeBundle(bundle);
    }

    public static final Creator<StockIndividualDateResponse> CREATOR = new Creator<StockIndividualDateResponse>() {
        public StockIndividualDateResponse createFromParcel(Parcel in) {
            StockIndividualDateResponse response = new StockIndividualDateResponse();
            // The Creator's class loader lets the Bundle rebuild the model classes. If no Bundle
            // is read, both fields stay null instead of the read failing.
            Bundle bundle = in.readBundle(getClass().getClassLoader());
            if (bundle != null) {
	            response.setResponseStatus(bundle.getParcelable("responseStatus"));
	            response.setTradeDates(bundle.<RankStockModel>getParcelableArrayList("tradeDates"));
            }
            return response;
        }

        public StockIndividualDateResponse[] newArray(int size) {
            return new StockIndividualDateResponse[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

	public ArrayList<RankStockModel> getTradeDates() {
		return tradeDates;
	}

	public void setTradeDates(ArrayList<RankStockModel> tradeDates) {
		this.tradeDates = tradeDates;
	}
}
