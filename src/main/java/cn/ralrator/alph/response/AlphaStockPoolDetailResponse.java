/*
 * Carries a response status, a list of stock detail entries and two strings across a Parcel in a
 * fixed order: status, list, name, code. CREATOR reads them back in that same order, so a field
 * added or moved on one side shifts every value read after it.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.AlphaStockPoolDetail;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class AlphaStockPoolDetailResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private ArrayList<AlphaStockPoolDetail> stockDetailInfo;

	private String stockName;
	private String stockCode;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(responseStatus, flags);
		dest.writeList(stockDetailInfo);
		dest.writeString(stockName);
		dest.writeString(stockCode);
	}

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

	public ArrayList<AlphaStockPoolDetail> getStockDetailInfo() {
		return stockDetailInfo;
	}

	public void setStockDetailInfo(ArrayList<AlphaStockPoolDetail> stockDetailInfo) {
		this.stockDetailInfo = stockDetailInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<AlphaStockPoolDetailResponse> CREATOR = new Creator<AlphaStockPoolDetailResponse>() {
		@Override
		public AlphaStockPoolDetailResponse createFromParcel(Parcel parcel) {
			AlphaStockPoolDetailResponse detailResponse = new AlphaStockPoolDetailResponse();
			// Uses the anonymous Creator's class loader to resolve the nested ResponseStatus.
			ResponseStatus responseStatus = parcel.readParcelable(getClass().getClassLoader());
			detailResponse.setResponseStatus(responseStatus);

			ArrayList<AlphaStockPoolDetail> datas = new ArrayList<>();
			// readList only appends into the fresh list, so a list written as null comes back
			// empty rather than null.
			parcel.readList(datas, AlphaStockPoolDetail.class.getClassLoader());
			detailResponse.setStockDetailInfo(datas);

			// The two strings are read positionally; swapping these calls would silently swap name
			// and code.
			detailResponse.setStockName(parcel.readString());
			detailResponse.setStockCode(parcel.readString());

			return detailResponse;
		}

		@Override
		public AlphaStockPoolDetailResponse[] newArray(int size) {
			return new AlphaStockPoolDetailResponse[size];
		}
	};
}
