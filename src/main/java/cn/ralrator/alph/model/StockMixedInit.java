/*
 * Carries a watchlist group's type and name as two strings, parcelled as type then groupName;
 * CREATOR reads them back through the setters in that same order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 我的自选分组
 */
public class StockMixedInit implements Parcelable {
	private String type;
	private String groupName;

	public static final Creator<StockMixedInit> CREATOR = new Creator<StockMixedInit>() {

		@Override
		public StockMixedInit[] newArray(int size) {
			return new StockMixedInit[size];
		}

		@Override
		public StockMixedInit createFromParcel(Parcel source) {
			// This order must match writeToParcel exactly, because Parcel reads are positional and
			// both values are strings, so a swap raises no error.
			StockMixedInit item = new StockMixedInit();
			item.setType(source.readString());
			item.setGroupName(source.readString());

			return item;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(type);
		dest.writeString(groupName);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
