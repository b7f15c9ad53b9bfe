/*
 * Carries a response status and a list of stock history entries across a Parcel, writing them
 * positionally rather than in a Bundle.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.AlphaStockHistory;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class AlphaHistoryStockResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private ArrayList<AlphaStockHistory> stockHistoryList;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public ArrayList<AlphaStockHistory> getStockHistoryList() {
		return stockHistoryList;
	}

	public void setStockHistoryList(ArrayList<AlphaStockHistory> stockHistoryList) {
		this.stockHistoryList = stockHistoryList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// No keys are written, so CREATOR must read the status first and the list second;
		// reordering either side misaligns every later read.
		dest.writeParcelable(responseStatus,flags);
		// writeList writes each element together with its type, so elements must be Parcelable or
		// another type Parcel can write, or writing throws.
		dest.writeList(stockHistoryList);
	}

	public static final Creator<AlphaHistoryStockResponse> CREATOR = new Creator<AlphaHistoryStockResponse>() {
		@Override
		public AlphaHistoryStockResponse createFromParcel(Parcel source) {
			AlphaHistoryStockResponse response = new AlphaHistoryStockResponse();
			// getClass() is the anonymous Creator, whose loader is the one that loaded this file's
			// classes; it lets readParcelable find the ResponseStatus creator.
			ResponseStatus responseStatus = source.readParcelable(getClass().getClassLoader());
			response.setResponseStatus(responseStatus);

			ArrayList<AlphaStockHistory> datas = new ArrayList<>();
			// The list is always replaced with a non-null list, even if null was written. The
			// loader is taken from the history entry class.
			source.readList(datas, AlphaStockHistory.class.getClassLoader());
			response.setStockHistoryList(datas);
			return response;
		}

		@Override
		public AlphaHistoryStockResponse[] newArray(int size) {
			return new AlphaHistoryStockResponse[size];
		}
	};
}
