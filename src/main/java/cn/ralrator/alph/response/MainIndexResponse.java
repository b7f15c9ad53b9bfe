/*
 * Holds a status plus three lists of ColumnEntity, grouped by year, quarter and date, and parcels
 * them for passing between components. The parcel layout is mixed: a Bundle containing only the
 * status comes first, and the three lists follow as raw parcel entries in the order year, quarter,
 * date. createFromParcel must consume them in exactly that order, because the parcel has no keys
 * to locate them by.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.customview.stockview.ColumnEntity;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

/**
 * 大盘数据Model
 */
public class MainIndexResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<ColumnEntity> byYear;
	private ArrayList<ColumnEntity> byQtr;
	private ArrayList<ColumnEntity> byDate;
	
	public static final Creator<MainIndexResponse> CREATOR = new Creator<MainIndexResponse>() {
		@Override
		public MainIndexResponse createFromParcel(Parcel source) {
			MainIndexResponse mainIndexResponse = new MainIndexResponse();
			// Inside the anonymous Creator, getClass() is the Creator's own class, and its loader
			// is the one handed to the Bundle.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			// The lists are read only in this branch. A null Bundle therefore leaves all three
			// lists null and the list entries after it unread.
			if (bundle != null) {
				mainIndexResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				// readList appends into this fresh list. A list that was written as null reads
				// back as an empty list, not as null.
				ArrayList<ColumnEntity> byYear = new ArrayList<ColumnEntity>();
				// Uses the class loader of ColumnEntity to resolve ColumnEntity
				// elements.
				source.readList(byYear, ColumnEntity.class.getClassLoader());
				mainIndexResponse.setByYear(byYear);
				ArrayList<ColumnEntity> byQtr = new ArrayList<ColumnEntity>();
				source.readList(byQtr, ColumnEntity.class.getClassLoader());
				mainIndexResponse.setByQtr(byQtr);
				ArrayList<ColumnEntity> byDate = new ArrayList<ColumnEntity>();
				source.readList(byDate, ColumnEntity.class.getClassLoader());
				mainIndexResponse.setByDate(byDate);
			}
			return mainIndexResponse;
		}

		@Override
		public MainIndexResponse[] newArray(int size) {
			return new MainIndexResponse[size];
		}

	};
	
	/**
	 * Returns the stored list itself, so changes made by the caller are visible in this response.
	 */
	public ArrayList<ColumnEntity> getByYear() {
		return byYear;
	}

	public void setByYear(ArrayList<ColumnEntity> byYear) {
		this.byYear = byYear;
	}

	public ArrayList<ColumnEntity> getByQtr() {
		return byQtr;
	}

	public void setByQtr(ArrayList<ColumnEntity> byQtr) {
		this.byQtr = byQtr;
	}

	public ArrayList<ColumnEntity> getByDate() {
		return byDate;
	}

	public void setByDate(ArrayList<ColumnEntity> byDate) {
		this.byDate = byDate;
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}


	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// 与 createFromParcel 的读取顺序一致：先写 Bundle，再写列表
		dest.writeBundle(bundle);
		// writeList writes each element with its value type, so every entry must be a type Parcel
		// can write, such as a Parcelable.
		dest.writeList(byYear);
		dest.writeList(byQtr);
		dest.writeList(byDate);
	}
	
}
