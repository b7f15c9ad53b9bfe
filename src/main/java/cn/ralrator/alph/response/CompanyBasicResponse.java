/*
 * Groups a ResponseStatus, a CompanyModel, a BasicPositionModel and a list of BasicBonusModel, and
 * parcels them through one Bundle keyed by name. getData/setData and getBasic/setBasic both read
 * and write the same basic field, so a value set through one pair is what the other returns.
 * CREATOR itself restores that field through setData from the "basic" key.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.BasicBonusModel;
import cn.ralrator.alph.model.BasicPositionModel;
import cn.ralrator.alph.model.CompanyModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class CompanyBasicResponse implements Parcelable {

	private ResponseStatus responseStatus;

	// 基本资料
	private CompanyModel basic;
	// 简介资料
	private BasicPositionModel basicPosition;
	// 历年股本募资情况
	private ArrayList<BasicBonusModel> basicBonus;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Alias of getBasic; there is no separate data field.
	 */
	public CompanyModel getData() {
		return basic;
	}

	public void setData(CompanyModel data) {
		this.basic = data;
	}

	public CompanyModel getBasic() {
		return basic;
	}

	public void setBasic(CompanyModel basic) {
		this.basic = basic;
	}

	public BasicPositionModel getBasicPosition() {
		return basicPosition;
	}

	public void setBasicPosition(BasicPositionModel basicPosition) {
		this.basicPosition = basicPosition;
	}

	public ArrayList<BasicBonusModel> getBasicBonus() {
		return basicBonus;
	}

	public void setBasicBonus(ArrayList<BasicBonusModel> basicBonus) {
		this.basicBonus = basicBonus;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putParcelable("basic", basic);
		bundle.putParcelable("basicPosition", basicPosition);
		// The bonus list is stored as a Parcelable list, so a null list comes back null rather
		// than empty.
		bundle.putParcelableArrayList("basicBonus", basicBonus);
		dest.writeBundle(bundle);
	}

	public static final Parcelable.Creator<CompanyBasicResponse> CREATOR = new Parcelable.Creator<CompanyBasicResponse>() {
		@Override
		public CompanyBasicResponse createFromParcel(Parcel source) {
			CompanyBasicResponse data = new CompanyBasicResponse();
			// The anonymous Creator's class loader is the app's, which the Bundle needs to rebuild
			// the three model types.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			// A null Bundle leaves all four fields null.
			if (bundle != null) {
				data.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				data.setData((CompanyModel) bundle.getParcelable("basic"));
				data.setBasicPosition((BasicPositionModel) bundle
						.getParcelable("basicPosition"));
				data.setBasicBonus(bundle
						.getParcelableArrayList("basicBonus"));
			}
			return data;
		}

		@Override
		public CompanyBasicResponse[] newArray(int size) {
			return new CompanyBasicResponse[size];
		}
	};

}
