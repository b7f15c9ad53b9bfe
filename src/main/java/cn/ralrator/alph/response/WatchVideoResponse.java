/*
 * Describes one video reply and moves it through a Parcel: a status, a stream url, master details,
 * open time, image, a state string and a list of recommended videos. writeToParcel packs every
 * field into a single Bundle keyed by field name. createFromParcel reads the Bundle back and
 * restores each key through the setters, so the keys on both sides must match.
 * getVideoList/setVideoList and getRecommendVideoList/setRecommendVideoList read and write the
 * same field.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class WatchVideoResponse implements Parcelable {
	
	private ResponseStatus responseStatus;
	private String url;
	private String masterIntroduction;
	private String videoName;
	private String master;
	private String openTime;
	/**
	 * Backing field for both video list accessor pairs. Any List may be set, but writeToParcel
	 * needs it to be an ArrayList or null.
	 */
	private List<VideoModel> recommendVideoList;
	private String img;
	/**
	 * Kept as raw text; this class gives its values no meaning and only parcels them under the key
	 * "state".
	 */
	private String state;


	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Same field as getRecommendVideoList, so calling either setter changes what both getters
	 * return.
	 */
	public List<VideoModel> getVideoList() {
		return recommendVideoList;
	}

	public void setVideoList(List<VideoModel> videoList) {
		this.recommendVideoList = videoList;
	}

	public String getMasterIntroduction() {
		return masterIntroduction;
	}

	public void setMasterIntroduction(String masterIntroduction) {
		this.masterIntroduction = masterIntroduction;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public List<VideoModel> getRecommendVideoList() {
		return recommendVideoList;
	}

	public void setRecommendVideoList(List<VideoModel> recommendVideoList) {
		this.recommendVideoList = recommendVideoList;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("url", url);
		bundle.putString("masterIntroduction", masterIntroduction);
		bundle.putString("videoName", videoName);
		bundle.putString("master", master);
		bundle.putString("openTime", openTime);
		bundle.putString("img", img);
		bundle.putString("state", state);
		// The cast requires recommendVideoList to be an ArrayList or null; any other List
		// implementation throws ClassCastException here. The elements must be Parcelable
		// VideoModel objects.
		bundle.putParcelableArrayList("recommendVideoList",(ArrayList<? extends Parcelable>) recommendVideoList);
		
	    dest.writeBundle(bundle);
	}
	
	public static final Parcelable.Creator<WatchVideoResponse> CREATOR = new Creator<WatchVideoResponse>() {
		
		@Override
		public WatchVideoResponse[] newArray(int size) {
			return new WatchVideoResponse[size];
		}
		
		@Override
		public WatchVideoResponse createFromParcel(Parcel source) {
			WatchVideoResponse watchVideoResponse = new WatchVideoResponse();
			// The app class loader is passed here, as in StockSearchResponse. The custom
			// ResponseStatus and VideoModel values are unpacked only when the keys below are
			// looked up.
			Bundle bundle = source.readBundle(WatchVideoResponse.class.getClassLoader());
			// A null Bundle leaves every field null, and a key missing from the Bundle also comes
			// back as null.
			if (bundle != null) {
				watchVideoResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				watchVideoResponse.setUrl(bundle.getString("url"));
				watchVideoResponse.setMasterIntroduction(bundle.getString("masterIntroduction"));
				watchVideoResponse.setVideoName(bundle.getString("videoName"));
				watchVideoResponse.setMaster(bundle.getString("master"));
				watchVideoResponse.setOpenTime(bundle.getString("openTime"));
				watchVideoResponse.setImg(bundle.getString("img"));
				watchVideoResponse.setState(bundle.getString("state"));
				watchVideoResponse.setRecommendVideoList(bundle.<VideoModel>getParcelableArrayList("recommendVideoList"));
			}
			return watchVideoResponse;
		}
	};

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
	
}
