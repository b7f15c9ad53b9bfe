/*
 * Carries an index snapshot, a ResponseStatus, eight string-valued figures and a list of
 * KLinesModel, through a Parcel. writeToParcel puts each field into one Bundle under a key equal
 * to the field name. createFromParcel reads each key back into the matching setter, so renaming a
 * key on only one side would leave that field null after a round trip. The figures stay strings
 * end to end, and nothing here parses them.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.KLinesModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class DuokongIndexResponse implements Parcelable {
	public static final Parcelable.Creator<DuokongIndexResponse> CREATOR = new Parcelable.Creator<DuokongIndexResponse>() {
		public DuokongIndexResponse createFromParcel(Parcel in) {
			DuokongIndexResponse response = new DuokongIndexResponse();
			// getClass() here is the anonymous Creator's own class, and its loader resolves the
			// nested ResponseStatus and KLinesModel values. If the bundle is null, every field of
			// the returned response stays null.
			Bundle bundle = in.readBundle(getClass().getClassLoader());
			if (bundle != null) {
				// A Parcelable of another type stored under this key would make the cast throw a
				// ClassCastException.
				response.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				response.sethHigh(bundle.getString("hHigh"));
				response.setRasieNum(bundle.getString("rasieNum"));
				response.setVolume(bundle.getString("volume"));
				response.setValue(bundle.getString("value"));
				response.setlLow(bundle.getString("lLow"));
				response.setFallNum(bundle.getString("fallNum"));
				response.setClose(bundle.getString("close"));
				response.setHasRight(bundle.getString("hasRight"));
				response.setkLines(bundle.getParcelableArrayList("kLines"));
			}
			return response;
		}

		public DuokongIndexResponse[] newArray(int size) {
			return new DuokongIndexResponse[size];
		}
	};
	private ResponseStatus responseStatus;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * 持仓高
	 */
	private String hHigh;
	/**
	 * 增仓数
	 */
	private String rasieNum;
	/**
	 * 交易量
	 */
	private String volume;
	/**
	 * 成交额占比
	 */
	private String value;
	/**
	 * 持仓低
	 */
	private String lLow;
	/**
	 * 减仓数
	 */
	private String fallNum;
	private String close;
	private String hasRight;
	/**
	 * Held as an ArrayList because the Bundle list methods used for it take only that type. A null
	 * list survives the round trip as null.
	 */
	private ArrayList<KLinesModel> kLines;

	public int describeContents() {
		return 0;
	}

	/**
	 * These key strings must match the ones read in createFromParcel exactly, including the
	 * spellings rasieNum, hHigh and lLow.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("hHigh", hHigh);
		bundle.putString("rasieNum", rasieNum);
		bundle.putString("volume", volume);
		bundle.putString("value", value);
		bundle.putString("lLow", lLow);
		bundle.putString("fallNum", fallNum);
		bundle.putString("close", close);
		bundle.putString("hasRight", hasRight);
		bundle.putParcelableArrayList("kLines", kLines);
		dest.writeBundle(bundle);
	}

	public String gethHigh() {
		return hHigh;
	}

	public void sethHigh(String hHigh) {
		this.hHigh = hHigh;
	}

	public String getRasieNum() {
		return rasieNum;
	}

	public void setRasieNum(String rasieNum) {
		this.rasieNum = rasieNum;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getlLow() {
		return lLow;
	}

	public void setlLow(String lLow) {
		this.lLow = lLow;
	}

	public String getFallNum() {
		return fallNum;
	}

	public void setFallNum(String fallNum) {
		this.fallNum = fallNum;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public ArrayList<KLinesModel> getkLines() {
		return kLines;
	}

	public void setkLines(ArrayList<KLinesModel> kLines) {
		this.kLines = kLines;
	}

	public String getClose() {
		return close;
	}

	public void setClose(String close) {
		this.close = close;
	}

	public String getHasRight() {
		return hasRight;
	}

	public void setHasRight(String hasRight) {
		this.hasRight = hasRight;
	}

}
