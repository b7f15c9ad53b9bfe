/*
 * Parcels a status, an access-right code, two lists of sale models and a link string together
 * inside one Bundle under fixed keys. The creator reads the same keys back into a fresh instance,
 * so renaming a key on one side alone would silently drop that field.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockSaleModel;

import java.util.ArrayList;

/**
 * 买卖点
 * 
 */
public class StockSalesResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private int hasRight;
	// 最新买卖点
	private ArrayList<StockSaleModel> data;
	// 买卖点轨迹
	private ArrayList<StockSaleModel> resultList;
	// 买卖点说明链接地址
	private String url;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putInt("hasRight", hasRight);
		// The two lists go under separate keys, so the latest points and the trail never mix even
		// though they hold the same model type.
		bundle.putParcelableArrayList("data", data);
		bundle.putParcelableArrayList("resultList", resultList);
		bundle.putString("url", url);
		out.writeBundle(bundle);
	}

	public static final Creator<StockSalesResponse> CREATOR = new Creator<StockSalesResponse>() {

		@Override
		public StockSalesResponse createFromParcel(Parcel in) {
			StockSalesResponse otr = new StockSalesResponse();
			Bundle bundle = in.readBundle(StockSalesResponse.class.getClassLoader());
			// A null bundle returns an instance with every reference null and hasRight at 0.
			if (bundle != null) {
				otr.setResponseStatus(bundle.getParcelable("responseStatus"));
				// getInt gives 0 when the key is absent, so a missing value looks the same as a
				// stored 0.
				otr.setHasRight(bundle.getInt("hasRight"));
				otr.setData(bundle.getParcelableArrayList("data"));
				otr.setResultList(bundle.getParcelableArrayList("resultList"));
				otr.setUrl(bundle.getString("url"));
			}
			return otr;
		}

		@Override
		public StockSalesResponse[] newArray(int size) {
			return new StockSalesResponse[size];
		}
	};

	public int getHasRight() {
		return hasRight;
	}

	public void setHasRight(int hasRight) {
		this.hasRight = hasRight;
	}

	public ArrayList<StockSaleModel> getData() {
		return data;
	}

	public void setData(ArrayList<StockSaleModel> data) {
		this.data = data;
	}

	public ArrayList<StockSaleModel> getResultList() {
		return resultList;
	}

	public void setResultList(ArrayList<StockSaleModel> resultList) {
		this.resultList = resultList;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
