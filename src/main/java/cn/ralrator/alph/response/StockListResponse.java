/*
 * Carries a response status and a list of stock data models across a Parcel inside one Bundle.
 * writeToParcel stores both fields under fixed keys, and createFromParcel reads them back with the
 * same keys. Although the list is exposed as a List, serialising it relies on it actually being an
 * ArrayList.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockDataModel;

import java.util.ArrayList;
import java.util.List;

public class StockListResponse implements Parcelable {
	private ResponseStatus responseStatus;
	/**
	 * Only an ArrayList or null may be stored here, because writeToParcel casts the field to
	 * ArrayList before putting it in the Bundle.
	 */
	private List<StockDataModel> datas;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        // Casting null is allowed, so an empty response writes a null entry. Any other List type
        // throws ClassCastException at this line.
        bundle.putParcelableArrayList("datas", (ArrayList<StockDataModel>) datas);
        out.writeBundle(bundle);
    }

    public static final Creator<StockListResponse> CREATOR = new Creator<StockListResponse>() {
        public StockListResponse createFromParcel(Parcel in) {
        	StockListResponse stockListResponse = new StockListResponse();
        	Bundle bundle = in.readBundle(getClass().getClassLoader());
            if (bundle != null) {
            	stockListResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
            	// The list read back is an ArrayList, so a response rebuilt here can be written to
            	// a Parcel again without breaking the cast.
            	stockListResponse.setDatas(bundle.<StockDataModel>getParcelableArrayList("datas"));
            }
            return stockListResponse;
        }

        public StockListResponse[] newArray(int size) {
            return new StockListResponse[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<StockDataModel> getDatas() {
		return datas;
	}

	public void setDatas(List<StockDataModel> datas) {
		this.datas = datas;
	}
}
