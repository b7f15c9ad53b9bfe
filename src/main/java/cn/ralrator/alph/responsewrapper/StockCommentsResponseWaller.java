/*
 * Parcels a StockCommentsResponse by holding it in one field, writing it as a nested parcelable
 * and, on the reading side, creating a new wrapper and setting that field from the parcel.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockCommentsResponse;

/**
 * 点评接口
 */
public class StockCommentsResponseWaller implements Parcelable {

	private StockCommentsResponse response;

	public StockCommentsResponse getResponse() {
		return response;
	}

	public void setResponse(StockCommentsResponse response) {
		this.response = response;
	}

	@Override
	public int describeContents() {
		// Zero flags no special object kinds, such as file descriptors, in this wrapper's own
		// contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(response, flags);
	}

	public static final Parcelable.Creator<StockCommentsResponseWaller> CREATOR = new Creator<StockCommentsResponseWaller>() {

		@Override
		public StockCommentsResponseWaller createFromParcel(Parcel source) {
			StockCommentsResponseWaller wrapper = new StockCommentsResponseWaller();
			// Uses this class's loader so the response class named in the parcel can be found when
			// the nested object is rebuilt.
			wrapper.setResponse((StockCommentsResponse) source
					.readParcelable(getClass().getClassLoader()));
			return wrapper;
		}

		@Override
		public StockCommentsResponseWaller[] newArray(int size) {
			return new StockCommentsResponseWaller[size];
		}

	};

}
