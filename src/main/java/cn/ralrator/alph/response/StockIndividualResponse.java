/*
 * Carries a response status and a list of rank stock models across a Parcel inside one Bundle.
 * writeToParcel stores each field under a fixed key. createFromParcel reads the same keys into a
 * new instance through the setters, so both sides must use identical key strings.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.RankStockModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class StockIndividualResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<RankStockModel> stocks;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        // putParcelableArrayList requires an ArrayList, which is why the field is declared as
        // ArrayList rather than List.
        bundle.putParcelableArrayList("stocks", stocks);
        out.writeBundle(bundle);
    }

    public static final Creator<StockIndividualResponse> CREATOR = new Creator<StockIndividualResponse>() {
        public StockIndividualResponse createFromParcel(Parcel in) {
            StockIndividualResponse response = new StockIndividualResponse();
            // Passing the Creator's class loader lets the Bundle rebuild RankStockModel items.
            // When no Bundle is read, the response comes back with both fields null.
            Bundle bundle = in.readBundle(getClass().getClassLoader());
            if (bundle != null) {
	            response.setResponseStatus(bundle.getParcelable("responseStatus"));
	            response.setStocks(bundle.<RankStockModel>getParcelableArrayList("stocks"));
            }
            return response;
        }

        public StockIndividualResponse[] newArray(int size) {
            return new StockIndividualResponse[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

	public ArrayList<RankStockModel> getStocks() {
		return stocks;
	}

	public void setStocks(ArrayList<RankStockModel> stocks) {
		this.stocks = stocks;
	}
}
