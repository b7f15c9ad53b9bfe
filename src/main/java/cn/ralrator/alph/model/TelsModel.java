/*
 * Holds a branch contact's name, phone number and an integer type, parcelled in that order and
 * read back through the setters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * @Description: 龙虎榜-营业部详情
 */
public class TelsModel implements Parcelable{
	private String telName;
	private String telNum;
	private int type;
	public static final  Creator <TelsModel> CREATOR = new Creator<TelsModel>() {
		@Override
		public TelsModel createFromParcel(Parcel source) {
			TelsModel telsModel = new TelsModel();
			telsModel.setTelName(source.readString());
			telsModel.setTelNum(source.readString());
			telsModel.setType(source.readInt());
			return telsModel;
		}

		@Override
		public TelsModel[] newArray(int size) {
			return new TelsModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(telName);
		dest.writeString(telNum);
		dest.writeInt(type);
	}

	public String getTelName() {
		// Cuts the stored name to its first four characters and keeps the shortened value, so a
		// name like ABCDEF becomes ABCD for every later read and parcel write. Null names and
		// names of four characters or fewer pass unchanged.
		telName = telName != null && telName.length() > 4 ? telName.substring(0, 4) : telName;
		return telName;
	}

	public void setTelName(String telName) {
		// Null or empty input is ignored, leaving any earlier name in place; a fresh instance read
		// from a parcel therefore keeps a null name.
		if (TextUtils.isEmpty(telName)) {
			return;
		}
		this.telName = telName;
	}

	public String getTelNum() {
		return telNum;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
