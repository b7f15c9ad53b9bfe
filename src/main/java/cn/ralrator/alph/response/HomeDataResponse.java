/*
 * Carries a home-screen response through a Parcel by packing every field into one Bundle, with
 * each field stored under a key equal to its name, and writing that Bundle as the single Parcel
 * entry. CREATOR reverses this: it reads the Bundle back and restores each field through its
 * setter. writeToParcel and createFromParcel must therefore use the same key strings and the same
 * value kinds. All fields are plain nullable references that are set only through setters, and
 * nothing is validated.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.HomeDataModel;
import cn.ralrator.alph.model.RedirectInfo;
import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.TelsModel;
import cn.ralrator.alph.model.TitleButtons;

import java.util.ArrayList;
import java.util.List;

public class HomeDataResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private String membershipLevel;
	private String productLogo;
	private String promotionUrl;
	private String productName;
	private List<HomeDataModel> datas;
	private List<TelsModel> tels;

	private String hasPpiSuspend;
	private String ppiSuspendIconUrl;
	private RedirectInfo redirectInfo;
	private ArrayList<TitleButtons> titleButtons;

	/**
	 * Values are looked up by key, so these reads need not follow the order of the puts in
	 * writeToParcel; only the key names and value kinds must agree.
	 */
	public static final Parcelable.Creator<HomeDataResponse> CREATOR = new Creator<HomeDataResponse>() {
		public HomeDataResponse createFromParcel(Parcel source) {
			HomeDataResponse homeDataResponse = new HomeDataResponse();
			// Read with this class's loader, so the nested Parcelable and Serializable values
			// of the app model classes can be unpacked.
			Bundle bundle = source.readBundle(HomeDataResponse.class.getClassLoader());
			// readBundle gives null only if a null Bundle was written; writeToParcel always writes
			// one, but if null does arrive every field stays null instead of throwing.
			if (bundle != null) {
				homeDataResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				homeDataResponse.setMembershipLevel(bundle.getString("membershipLevel"));
				homeDataResponse.setProductLogo(bundle.getString("productLogo"));
				homeDataResponse.setPromotionUrl(bundle.getString("promotionUrl"));
				// The list's element type is inferred from the setter's parameter; a missing key
				// leaves the field null, not an empty list.
				homeDataResponse.setDatas(bundle.getParcelableArrayList("datas"));
				homeDataResponse.setProductName(bundle.getString("productName"));

				homeDataResponse.setTels(bundle.getParcelableArrayList("tels"));

				homeDataResponse.setHasPpiSuspend(bundle.getString("hasPpiSuspend"));
				homeDataResponse.setPpiSuspendIconUrl(bundle.getString("ppiSuspendIconUrl"));
				// This value was stored with putSerializable, so it must be fetched with
				// getSerializable and cast; a Parcelable lookup would not return it.
				homeDataResponse.setRedirectInfo((RedirectInfo) bundle.getSerializable("redirectInfo"));

				homeDataResponse.setTitleButtons(bundle.getParcelableArrayList("titleButtons"));
			}
			return homeDataResponse;
		}

		// The framework uses this when unmarshalling arrays; every slot starts as null.
		public HomeDataResponse[] newArray(int size) {
			return new HomeDataResponse[size];
		}

	};

	/**
	 * 0 declares no special contents, such as file descriptors, in the flattened data.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("membershipLevel", membershipLevel);
		bundle.putString("productLogo", productLogo);
		bundle.putString("promotionUrl", promotionUrl);
		bundle.putString("productName", productName);
		// The cast needs datas to be an ArrayList or null at run time; any other List
		// implementation passed to setDatas would throw ClassCastException here.
		bundle.putParcelableArrayList("datas", (ArrayList<? extends Parcelable>) datas);

		// The same ArrayList-or-null requirement holds for tels.
		bundle.putParcelableArrayList("tels", (ArrayList<? extends Parcelable>) tels);

		bundle.putString("hasPpiSuspend", hasPpiSuspend);
		bundle.putString("ppiSuspendIconUrl", ppiSuspendIconUrl);
		// putSerializable accepts this field only because RedirectInfo is Serializable, so it is
		// written by Java serialization rather than as a Parcelable.
		bundle.putSerializable("redirectInfo", redirectInfo);
		bundle.putParcelableArrayList("titleButtons", (ArrayList<? extends Parcelable>) titleButtons);
		// The whole response becomes one Bundle entry in dest, and flags is not consulted.
		dest.writeBundle(bundle);
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getMembershipLevel() {
		return membershipLevel;
	}

	public void setMembershipLevel(String membershipLevel) {
		this.membershipLevel = membershipLevel;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it are seen by this object.
	 */
	public List<HomeDataModel> getDatas() {
		return datas;
	}

	public void setDatas(List<HomeDataModel> datas) {
		this.datas = datas;
	}

	public String getProductLogo() {
		return productLogo;
	}

	public void setProductLogo(String productLogo) {
		this.productLogo = productLogo;
	}

	public String getPromotionUrl() {
		return promotionUrl;
	}

	public void setPromotionUrl(String promotionUrl) {
		this.promotionUrl = promotionUrl;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public List<TelsModel> getTels() {
		return tels;
	}

	public void setTels(List<TelsModel> tels) {
		this.tels = tels;
	}

	public String getHasPpiSuspend() {
		return hasPpiSuspend;
	}

	public void setHasPpiSuspend(String hasPpiSuspend) {
		this.hasPpiSuspend = hasPpiSuspend;
	}

	public String getPpiSuspendIconUrl() {
		return ppiSuspendIconUrl;
	}

	public void setPpiSuspendIconUrl(String ppiSuspendIconUrl) {
		this.ppiSuspendIconUrl = ppiSuspendIconUrl;
	}

	public RedirectInfo getRedirectInfo() {
		return redirectInfo;
	}

	public void setRedirectInfo(RedirectInfo redirectInfo) {
		this.redirectInfo = redirectInfo;
	}

	public ArrayList<TitleButtons> getTitleButtons() {
		return titleButtons;
	}

	public void setTitleButtons(ArrayList<TitleButtons> titleButtons) {
		this.titleButtons = titleButtons;
	}

}
