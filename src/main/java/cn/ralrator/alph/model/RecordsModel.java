/*
 * Holds one transaction record (type, titile, amount, result description, time and order id, all
 * strings) and copies it through a Parcel in a fixed order.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordsModel implements Parcelable {
	private String tradeType; // 交易类型
	private String titile; // 标题
	private String amount; // 交易金额
	private String desc; // 操作结果描述
	private String tradeTime; // 交易时间
	private String orderId; // 订单号

	/**
	 * Mirrors writeToParcel exactly. The amount is set through setAomunt, which is the setter for
	 * the amount field.
	 */
	public static final Parcelable.Creator<RecordsModel> CREATOR = new Parcelable.Creator<RecordsModel>() {
		@Override
		public RecordsModel createFromParcel(Parcel source) {
			RecordsModel model = new RecordsModel();
			model.setTradeType(source.readString());
			model.setTitile(source.readString());
			model.setAomunt(source.readString());
			model.setDesc(source.readString());
			model.setTradeTime(source.readString());
			model.setOrderId(source.readString());
			return model;
		}

		@Override
		public RecordsModel[] newArray(int size) {
			return new RecordsModel[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tradeType);
		dest.writeString(titile);
		dest.writeString(amount);
		dest.writeString(desc);
		dest.writeString(tradeTime);
		dest.writeString(orderId);
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getTitile() {
		return titile;
	}

	public void setTitile(String titile) {
		this.titile = titile;
	}

	/**
	 * Returns amount despite its name. getAomunt and setAomunt are the only accessors for that
	 * field.
	 */
	public String getAomunt() {
		return amount;
	}

	public void setAomunt(String amount) {
		this.amount = amount;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(String tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
