/*
 * Holds a stock's code and name with three double figures (netInflow, pxChgRatio, netOutflow) and
 * moves them through a Parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RankModel implements Parcelable {
	
	private String stockCode;
	private String stockName;
	private double netInflow;
	private double pxChgRatio;
	private double netOutflow;
	
	/**
	 * Reads two strings and then three doubles, matching writeToParcel. The figures travel as real
	 * doubles, not text as in RankStockModel, so a restored value equals the written one bit for
	 * bit.
	 */
	public static final Parcelable.Creator<RankModel> CREATOR = new Parcelable.Creator<RankModel>() {
		@Override
		public RankModel createFromParcel(Parcel source) {
			RankModel model = new RankModel();
			model.setStockCode(source.readString());
			model.setStockName(source.readString());
			model.setNetInflow(source.readDouble());
			model.setPxChgRatio(source.readDouble());
			model.setNetOutflow(source.readDouble());
			return model;
		}

		@Override
		public RankModel[] newArray(int size) {
			return new RankModel[size];
		}
	};

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public double getNetInflow() {
		return netInflow;
	}

	public void setNetInflow(double netInflow) {
		this.netInflow = netInflow;
	}

	public double getPxChgRatio() {
		return pxChgRatio;
	}

	public void setPxChgRatio(double pxChgRatio) {
		this.pxChgRatio = pxChgRatio;
	}

	public double getNetOutflow() {
		return netOutflow;
	}

	public void setNetOutflow(double netOutflow) {
		this.netOutflow = netOutflow;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(stockCode);
		dest.writeString(stockName);
		dest.writeDouble(netInflow);
		dest.writeDouble(pxChgRatio);
		dest.writeDouble(netOutflow);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
