/*
 * Parcelable record of a match with a type, display text, requireId, and an int start and end
 * pair, packed by key into one Bundle. It can be built empty and filled through setters, as
 * createFromParcel does, or filled all at once through the five-argument constructor.
 */
package cn.ralrator.alph.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model类，定义返回的matchers
 */
public class MatcherModel implements Parcelable {
	private String type;
	private String display;
	private String requireId;
	private int start;
	private int end;

	public MatcherModel() {
		super();
	}

	public MatcherModel(String type, String display, String requireId, int start, int end) {
		this.type = type;
		this.display = display;
		this.requireId = requireId;
		this.start = start;
		this.end = end;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle data = new Bundle();
		data.putString("type", type);
		data.putString("display", display);
		data.putString("requireId", requireId);
		data.putInt("start", start);
		data.putInt("end", end);
		dest.writeBundle(data);
	}

	public static final Parcelable.Creator<MatcherModel> CREATOR = new Creator<MatcherModel>() {

		@Override
		public MatcherModel[] newArray(int size) {
			return new MatcherModel[size];
		}

		@Override
		public MatcherModel createFromParcel(Parcel source) {
			MatcherModel mMatcherRes = new MatcherModel();
			// Here getClass() is the anonymous Creator class, whose loader is the app's own. The
			// Bundle itself holds only strings and ints.
			Bundle data = source.readBundle(getClass().getClassLoader());
			if (data != null) {
				// Absent keys give null for the three strings and 0 for start and end. A null
				// Bundle leaves the object as the no-argument constructor made it.
				mMatcherRes.setType(data.getString("type"));
				mMatcherRes.setDisplay(data.getString("display"));
				mMatcherRes.setRequireId(data.getString("requireId"));
				mMatcherRes.setStart(data.getInt("start"));
				mMatcherRes.setEnd(data.getInt("end"));
			}
			return mMatcherRes;
		}
	};

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getRequireId() {
		return requireId;
	}

	public void setRequireId(String requireId) {
		this.requireId = requireId;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

}
