/*
 * Holds a stock code with two values named saveUpLine and saveDownLine, all strings, and copies
 * them through a Parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SafelineModel implements Parcelable {
	
	private String stockCode;
	private String saveUpLine;
	private String saveDownLine;

	/**
	 * Reads code, up line and down line into a new instance, in the same order writeToParcel uses.
	 * Reordering either side would swap the two line values without any error.
	 */
	public static final Parcelable.Creator<SafelineModel> CREATOR = new Parcelable.Creator<SafelineModel>() {
		@Override
		public SafelineModel createFromParcel(Parcel source) {
			SafelineModel model = new SafelineModel();
			model.setStockCode(source.readString());
			model.setSaveUpLine(source.readString());
			model.setSaveDownLine(source.readString());
			return model;
		}

		@Override
		public SafelineModel[] newArray(int size) {
			return new SafelineModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(stockCode);
		dest.writeString(saveUpLine);
		dest.writeString(saveDownLine);
	}

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getSaveUpLine() {
		return saveUpLine;
	}

	public void setSaveUpLine(String saveUpLine) {
		this.saveUpLine = saveUpLine;
	}

	public String getSaveDownLine() {
		return saveDownLine;
	}

	public void setSaveDownLine(String saveDownLine) {
		this.saveDownLine = saveDownLine;
	}
	
	
}
