/*
 * Holds a risk-assessment result (a level, its text, a result URL and an update time, all strings)
 * and passes it through a Parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RiskModel implements Parcelable {
	/**
	 * Kept as a string, so comparing levels is a text comparison unless callers parse it.
	 */
	private String level;
	private String riskText;
	private String assessmentResultUrl;
	private String dtUpdateTime;

	/**
	 * Reads the four strings in the order writeToParcel writes them. Any that were null stay null.
	 */
	public static final Creator<RiskModel> CREATOR = new Creator<RiskModel>() {
		@Override
		public RiskModel createFromParcel(Parcel source) {
			RiskModel model = new RiskModel();
			model.setLevel(source.readString());
			model.setRiskText(source.readString());
			model.setAssessmentResultUrl(source.readString());
			model.setDtUpdateTime(source.readString());
			return model;
		}

		@Override
		public RiskModel[] newArray(int size) {
			return new RiskModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(level);
		dest.writeString(riskText);
		dest.writeString(assessmentResultUrl);
		dest.writeString(dtUpdateTime);
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRiskText() {
		return riskText;
	}

	public void setRiskText(String riskText) {
		this.riskText = riskText;
	}

	public String getAssessmentResultUrl() {
		return assessmentResultUrl;
	}

	public void setAssessmentResultUrl(String assessmentResultUrl) {
		this.assessmentResultUrl = assessmentResultUrl;
	}

	public String getDtUpdateTime() {
		return dtUpdateTime;
	}

	public void setDtUpdateTime(String dtUpdateTime) {
		this.dtUpdateTime = dtUpdateTime;
	}
}
