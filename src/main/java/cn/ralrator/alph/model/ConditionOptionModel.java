/*
 * Pairs an option id with its display name and passes the pair through a Parcel as two strings,
 * with the id first.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConditionOptionModel implements Parcelable {
	
	private String optionId;
	
	private String optName;
	
	/**
	 * Reads optionId and then optName, matching writeToParcel. Swapping the order on either side
	 * would exchange the id and the name without raising any error.
	 */
	public static final Parcelable.Creator<ConditionOptionModel> CREATOR = new Parcelable.Creator<ConditionOptionModel>() {

		@Override
		public ConditionOptionModel createFromParcel(Parcel in) {
			ConditionOptionModel model = new ConditionOptionModel();
			model.setOptionId(in.readString());
			model.setOptName(in.readString());
			return model;
		}

		@Override
		public ConditionOptionModel[] newArray(int size) {
			return new ConditionOptionModel[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * A null id or name is written as null and read back as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(optionId);
		dest.writeString(optName);
	}
	
	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getOptName() {
		return optName;
	}

	public void setOptName(String optName) {
		this.optName = optName;
	}
	

}
