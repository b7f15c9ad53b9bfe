/*
 * Packs a StockIndexListResponse into a Parcel as a single nested parcelable and unpacks it into a
 * new wrapper, so the response can be passed between components.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockIndexListResponse;

/**
 * 获取指数集合
 */
public class StockIndexListWrapper implements Parcelable {
	private StockIndexListResponse response;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Declared before the getters but still the only write, matching the single readParcelable
		// in createFromParcel.
		dest.writeParcelable(response, flags);
	}
	
	public StockIndexListResponse getResponse() {
		return response;
	}

	public void setResponse(StockIndexListResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<StockIndexListWrapper> CREATOR = new Parcelable.Creator<StockIndexListWrapper>() {
		@Override
		public StockIndexListWrapper createFromParcel(Parcel source) {
			StockIndexListWrapper wrapper = new StockIndexListWrapper();
			// A null response written earlier reads back as null; a parcel carrying another
			// Parcelable type at this position throws on this cast.
			wrapper.setResponse((StockIndexListResponse) source
					.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockIndexListWrapper[] newArray(int size) {
			return new StockIndexListWrapper[size];
		}
	};
}
