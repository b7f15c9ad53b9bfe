/*
 * Holds one questionnaire question (id, text, answer options, a type and a countdown time) and
 * parcels it. RiskQModel stores a list of these and uses this CREATOR to read them.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RiskQListModel implements Parcelable {
	private String id;
	private String question;// 每个问题
	/**
	 * A plain string list written with writeStringList. A null list comes back as null and an
	 * empty list as empty.
	 */
	private List<String> optionsArr;// 备选答案
	private String type;
	private String waitTime;// 倒计时时间

	/**
	 * Reads id, question, the option list, type and waitTime in write order. The list sits in the
	 * middle, so both sides must handle its length prefix the same way or every later read shifts.
	 */
	public static final Parcelable.Creator<RiskQListModel> CREATOR = new Parcelable.Creator<RiskQListModel>() {
		@Override
		public RiskQListModel createFromParcel(Parcel source) {
			RiskQListModel model = new RiskQListModel();
			model.setId(source.readString());
			model.setQuestion(source.readString());
			model.setOptionsArr(source.createStringArrayList());
			model.setType(source.readString());
			model.setWaitTime(source.readString());
			return model;
		}

		@Override
		public RiskQListModel[] newArray(int size) {
			return new RiskQListModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(question);
		dest.writeStringList(optionsArr);
		dest.writeString(type);
		dest.writeString(waitTime);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public List<String> getOptionsArr() {
		return optionsArr;
	}

	public void setOptionsArr(List<String> optionsArr) {
		this.optionsArr = optionsArr;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(String waitTime) {
		this.waitTime = waitTime;
	}
}
