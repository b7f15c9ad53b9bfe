/*
 * Carries a response status, two lists of stock pool entries and four strings across a Parcel,
 * written positionally in this order: status, operateList, holdList, serviceDays, vipHotline,
 * isFreeUser, productAdvise. CREATOR mirrors that order exactly; since nothing is keyed, any
 * mismatch shifts values into the wrong fields rather than failing.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.AlphaStockPool;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class AlphaStockPoolResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private ArrayList<AlphaStockPool> operateList;

	private ArrayList<AlphaStockPool> holdList;

	/**
	 * These four values are kept as strings, isFreeUser included, and are passed through without
	 * parsing.
	 */
	private String serviceDays;
	private String vipHotline;
	private String isFreeUser;
	private String productAdvise;


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(responseStatus,flags);
		dest.writeList(operateList);
		// Both lists have the same element type, so only their write order tells them apart on
		// reading.
		dest.writeList(holdList);
		dest.writeString(serviceDays);
		dest.writeString(vipHotline);
		dest.writeString(isFreeUser);
		dest.writeString(productAdvise);
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public ArrayList<AlphaStockPool> getOperateList() {
		return operateList;
	}

	public void setOperateList(ArrayList<AlphaStockPool> operateList) {
		this.operateList = operateList;
	}

	public ArrayList<AlphaStockPool> getHoldList() {
		return holdList;
	}

	public void setHoldList(ArrayList<AlphaStockPool> holdList) {
		this.holdList = holdList;
	}

	public String getServiceDays() {
		return serviceDays;
	}

	public void setServiceDays(String serviceDays) {
		this.serviceDays = serviceDays;
	}

	public String getVipHotline() {
		return vipHotline;
	}

	public void setVipHotline(String vipHotline) {
		this.vipHotline = vipHotline;
	}

	public String getIsFreeUser() {
		return isFreeUser;
	}

	public void setIsFreeUser(String isFreeUser) {
		this.isFreeUser = isFreeUser;
	}

	public String getProductAdvise() {
		return productAdvise;
	}

	public void setProductAdvise(String productAdvise) {
		this.productAdvise = productAdvise;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<AlphaStockPoolResponse> CREATOR = new Creator<AlphaStockPoolResponse>() {
		@Override
		public AlphaStockPoolResponse createFromParcel(Parcel parcel) {
			AlphaStockPoolResponse response = new AlphaStockPoolResponse();
			ResponseStatus responseStatus = parcel.readParcelable(getClass().getClassLoader());
			response.setResponseStatus(responseStatus);
			// Each list is read into its own new ArrayList; a list written as null therefore comes
			// back empty, not null.
			ArrayList<AlphaStockPool> datas = new ArrayList<>();
			parcel.readList(datas, AlphaStockPool.class.getClassLoader());
			response.setOperateList(datas);
			// The second list read is holdList; exchanging this block with the one above would
			// swap the two lists without any error.
			ArrayList<AlphaStockPool> datas1 = new ArrayList<>();
			parcel.readList(datas1, AlphaStockPool.class.getClassLoader());
			response.setHoldList(datas1);
			// The strings follow the lists, in the same order writeToParcel wrote them.
			response.setServiceDays(parcel.readString());
			response.setVipHotline(parcel.readString());
			response.setIsFreeUser(parcel.readString());
			response.setProductAdvise(parcel.readString());
			return response;
		}

		@Override
		public AlphaStockPoolResponse[] newArray(int size) {
			return new AlphaStockPoolResponse[size];
		}
	};
}
