/*
 * Holds a stock detail reply: response status, a time string, an image URL, content text and a
 * list of StocksList entries. writeToParcel puts them in one Bundle under field-name keys, and
 * CREATOR reads each key back through the setters. If no bundle is present, it returns a response
 * with every field null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StocksList;

import java.util.ArrayList;
import java.util.List;

public class StockDetailResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private String time;
	private String imgUrl;
	private String content;
	/**
	 * Declared as List but parcelled with a cast to ArrayList, so any list set here must be an
	 * ArrayList or null.
	 */
	private List<StocksList> stocks;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}
	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<StocksList> getStocks() {
		return stocks;
	}
	public void setStocks(List<StocksList> stocks) {
		this.stocks = stocks;
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", this.responseStatus);
		bundle.putString("time", this.time);
		bundle.putString("imgUrl", this.imgUrl);
		bundle.putString("content", this.content);
		// putParcelableArrayList requires StocksList elements to be Parcelable; a null list is
		// stored as null.
		bundle.putParcelableArrayList("stocks", (ArrayList<StocksList>)this.stocks);
		dest.writeBundle(bundle);
	}
	
	public static final Creator<StockDetailResponse> CREATOR = new Creator<StockDetailResponse>(){

		public StockDetailResponse createFromParcel(Parcel source) {
			StockDetailResponse response = new StockDetailResponse();
			// The anonymous Creator's class loader is used to rebuild ResponseStatus and the
			// StocksList elements.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if(null != bundle){
				response.setResponseStatus(bundle.getParcelable("responseStatus"));
				response.setTime(bundle.getString("time"));
				response.setImgUrl(bundle.getString("imgUrl"));
				response.setContent(bundle.getString("content"));
				// The list comes back as an ArrayList, so parcelling an unparcelled response again
				// passes the cast in writeToParcel.
				response.setStocks(bundle.<StocksList>getParcelableArrayList("stocks"));
			}
			return response;
		}

		public StockDetailResponse[] newArray(int size) {
			return new StockDetailResponse[size];
		}
		
	};
}
