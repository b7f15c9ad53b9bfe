/*
 * Holds a risk-assessment reply: response status, a status string, the assessment result and
 * questionnaire models, a wait-time switch and the warning text. All fields travel in one Bundle
 * keyed by field name; writeToParcel writes them and CREATOR reads them back, so only the key
 * strings must match. The wait-time switch is kept as a raw string and exposed only as a boolean
 * through isWaitTimeSwitch.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.RiskModel;
import cn.ralrator.alph.model.RiskQModel;

public class RiskResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private String status;
	private RiskModel assessmentResult;
	private RiskQModel assessmentIofo;
	/**
	 * Starts as the empty string, so a freshly built response reports the switch as off. An
	 * unparcelled response keeps "" only when the bundle was null; otherwise it takes whatever
	 * string, possibly null, was stored.
	 */
	private String waitTimeSwitch="";
	private String riskAssessmentWarning; //风险测评过期后提醒语
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}
	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public RiskModel getAssessmentResult() {
		return assessmentResult;
	}
	public void setAssessmentResult(RiskModel assessmentResult) {
		this.assessmentResult = assessmentResult;
	}
	public RiskQModel getAssessmentIofo() {
		return assessmentIofo;
	}
	public void setAssessmentIofo(RiskQModel assessmentIofo) {
		this.assessmentIofo = assessmentIofo;
	}
	public boolean isWaitTimeSwitch() {
		// True only for the exact string "1"; "0", "", null and "true" all give false. Calling
		// equals on the literal avoids dereferencing a null field.
		return "1".equals(waitTimeSwitch);
	}
	public void setWaitTimeSwitch(String waitTimeSwitch) {
		this.waitTimeSwitch = waitTimeSwitch;
	}
	public String getRiskAssessmentWarning() {
		return riskAssessmentWarning;
	}
	public void setRiskAssessmentWarning(String riskAssessmentWarning) {
		this.riskAssessmentWarning = riskAssessmentWarning;
	}
	/**
	 * Zero means the parcel carries no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", this.responseStatus);
		bundle.putString("status", this.status);
		// RiskModel and RiskQModel go in as Parcelables, so on read they are rebuilt with the
		// Creator's class loader.
		bundle.putParcelable("assessmentResult", this.assessmentResult);
		bundle.putParcelable("assessmentIofo", this.assessmentIofo);
		bundle.putString("waitTimeSwitch", this.waitTimeSwitch);
		bundle.putString("riskAssessmentWarning", this.riskAssessmentWarning);
		dest.writeBundle(bundle);
	}
	public static final Creator<RiskResponse> CREATOR = new Creator<RiskResponse>(){
		public RiskResponse createFromParcel(Parcel source) {
			RiskResponse response = new RiskResponse();
			// A null bundle returns a response with every field null except waitTimeSwitch, which
			// keeps its "" default.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if(null != bundle){
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setStatus(bundle.getString("status"));
				response.setAssessmentResult(bundle.getParcelable("assessmentResult"));
				response.setAssessmentIofo(bundle.getParcelable("assessmentIofo"));
				// The raw string is restored, so isWaitTimeSwitch gives the same answer after the
				// round trip.
				response.setWaitTimeSwitch(bundle.getString("waitTimeSwitch"));
				response.setRiskAssessmentWarning(bundle.getString("riskAssessmentWarning"));
			}
			return response;
		}

		public RiskResponse[] newArray(int size) {
			return new RiskResponse[size];
		}
		
	};
}
