/*
 * Lets a StockQuoMonthResponse travel in a Parcel, written as one nested parcelable and restored
 * by CREATOR into a newly created wrapper.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockQuoMonthResponse;

public class StockQuoMonthResponseWapper implements Parcelable {

	private StockQuoMonthResponse response;

	public StockQuoMonthResponse getResponse() {
		return response;
	}

	public void setResponse(StockQuoMonthResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Records the class name and then the response's data, or a null marker when no response
		// is set.
		dest.writeParcelable(response, flags);
	}

	public static final Parcelable.Creator<StockQuoMonthResponseWapper> CREATOR = new Creator<StockQuoMonthResponseWapper>() {

		@Override
		public StockQuoMonthResponseWapper createFromParcel(Parcel source) {
			StockQuoMonthResponseWapper wrapper = new StockQuoMonthResponseWapper();
			// Uses the app's class loader so the stored class resolves; the cast fails if the
			// parcel holds another type at this position.
			wrapper.setResponse((StockQuoMonthResponse)source.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockQuoMonthResponseWapper[] newArray(int size) {
			return new StockQuoMonthResponseWapper[size];
		}

	};

}
