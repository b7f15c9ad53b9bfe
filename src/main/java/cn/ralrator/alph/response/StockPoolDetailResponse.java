/*
 * Carries the data for one stock pool detail across a Parcel: a response status, the stock name,
 * code and view caption strings, a list of detail info items and a list of view models.
 * writeToParcel packs all six into one Bundle under keys that equal the field names.
 * createFromParcel reads the same keys back into a new instance through the setters. Missing keys,
 * or a null Bundle, leave the matching fields null rather than causing an error.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockDetailInfo;
import cn.ralrator.alph.model.StockViewsModel;

import java.util.ArrayList;

public class StockPoolDetailResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private String stockName;
	private String stockCode;
	private String viewCaption;
	private ArrayList<StockDetailInfo> stockDetailInfo;
	private ArrayList<StockViewsModel> views;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Using a Bundle means these six puts can be reordered freely. Only the key strings tie
        // each value to its reader in createFromParcel.
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        bundle.putString("stockName", stockName);
        bundle.putString("stockCode", stockCode);
        bundle.putString("viewCaption", viewCaption);
        // Both lists are declared as ArrayList because putParcelableArrayList accepts only that
        // type. A null list is stored as a null entry.
        bundle.putParcelableArrayList("stockDetailInfo", stockDetailInfo);
        bundle.putParcelableArrayList("views", views);
        out.writeBundle(bundle);
    }

    public static final Creator<StockPoolDetailResponse> CREATOR = new Creator<StockPoolDetailResponse>() {
        public StockPoolDetailResponse createFromParcel(Parcel in) {
        	StockPoolDetailResponse response = new StockPoolDetailResponse();
            // The Creator's class loader lets the Bundle rebuild StockDetailInfo and
            // StockViewsModel items. Without the null check, a missing Bundle would throw here
            // instead of returning an empty response.
            Bundle bundle = in.readBundle(getClass().getClassLoader());
            if (bundle != null) {
	            response.setResponseStatus(bundle.getParcelable("responseStatus"));
	            // Each string read returns null when its key is absent. For example, a Bundle
	            // written with only stockCode set yields a null name and caption but the original
	            // code.
	            response.setStockName(bundle.getString("stockName"));
	            response.setStockCode(bundle.getString("stockCode"));
	            response.setViewCaption(bundle.getString("viewCaption"));
	            response.setStockDetailInfo(bundle.<StockDetailInfo>getParcelableArrayList("stockDetailInfo"));
	            response.setViews(bundle.<StockViewsModel>getParcelableArrayList("views"));
            }
            return response;
        }

        public StockPoolDetailResponse[] newArray(int size) {
            return new StockPoolDetailResponse[size];
        }
    };

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getViewCaption() {
		return viewCaption;
	}

	public void setViewCaption(String viewCaption) {
		this.viewCaption = viewCaption;
	}

	public ArrayList<StockDetailInfo> getStockDetailInfo() {
		return stockDetailInfo;
	}

	public void setStockDetailInfo(ArrayList<StockDetailInfo> stockDetailInfo) {
		this.stockDetailInfo = stockDetailInfo;
	}

	public ArrayList<StockViewsModel> getViews() {
		return views;
	}

	public void setViews(ArrayList<StockViewsModel> views) {
		this.views = views;
	}
}
