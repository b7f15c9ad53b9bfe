/*
 * Holds one price alert's value, value type and status as strings, parcelled in that order;
 * CREATOR restores them through the setters in the same order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 股票提醒
 */
public class StockRemindModel implements Parcelable {
	private String alertValue;
	private String alertValueType;
	private String alertValueStatus;

	public static final Creator<StockRemindModel> CREATOR = new Creator<StockRemindModel>() {

		@Override
		public StockRemindModel[] newArray(int size) {
			return new StockRemindModel[size];
		}

		@Override
		public StockRemindModel createFromParcel(Parcel source) {
			// Starts empty and fills fields by position. Swapping two reads would silently
			// exchange values, because all three are strings and no type mismatch would signal it.
			StockRemindModel item = new StockRemindModel();
			item.setAlertValue(source.readString());
			
			item.setAlertValueType(source.readString());
			item.setAlertValueStatus(source.readString());
			return item;
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null field is written, and read back, as null.
		dest.writeString(alertValue);
		dest.writeString(alertValueType);
		dest.writeString(alertValueStatus);
	}

	public String getAlertValue() {
		return alertValue;
	}

	public void setAlertValue(String alertValue) {
		this.alertValue = alertValue;
	}

	public String getAlertValueType() {
		return alertValueType;
	}

	public void setAlertValueType(String alertValueType) {
		this.alertValueType = alertValueType;
	}

	public String getAlertValueStatus() {
		return alertValueStatus;
	}

	public void setAlertValueStatus(String alertValueStatus) {
		this.alertValueStatus = alertValueStatus;
	}
}
