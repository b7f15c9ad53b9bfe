/*
 * Holds a risk questionnaire (the person's real name and certificate number, an intro text and the
 * ordered question list) and moves it all through one Parcel. The questions are nested
 * RiskQListModel objects, each written and read by that class's own methods inside this parcel.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RiskQModel implements Parcelable {
	private String realName;
	private String certificateNo;
	private String questionnaireText;
	private List<RiskQListModel> assessmentQuestionList;

	/**
	 * Reads the three strings first and the question list last, matching writeToParcel. A null
	 * question list comes back as null.
	 */
	public static final Parcelable.Creator<RiskQModel> CREATOR = new Parcelable.Creator<RiskQModel>() {
		@Override
		public RiskQModel createFromParcel(Parcel source) {
			RiskQModel model = new RiskQModel();
			model.setRealName(source.readString());
			model.setCertificateNo(source.readString());
			model.setQuestionnaireText(source.readString());
			model.setAssessmentQuestionList(source.createTypedArrayList(RiskQListModel.CREATOR));
			return model;
		}

		@Override
		public RiskQModel[] newArray(int size) {
			return new RiskQModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(realName);
		dest.writeString(certificateNo);
		dest.writeString(questionnaireText);
		// Written last, so a new field can go before or after it as long as both methods agree.
		dest.writeTypedList(assessmentQuestionList);
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public String getQuestionnaireText() {
		return questionnaireText;
	}

	public void setQuestionnaireText(String questionnaireText) {
		this.questionnaireText = questionnaireText;
	}

	public List<RiskQListModel> getAssessmentQuestionList() {
		return assessmentQuestionList;
	}

	public void setAssessmentQuestionList(List<RiskQListModel> assessmentQuestionList) {
		this.assessmentQuestionList = assessmentQuestionList;
	}
}
