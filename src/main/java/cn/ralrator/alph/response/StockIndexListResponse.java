/*
 * Carries a response status and two lists of stock index models between Android components by
 * writing them straight into a Parcel. writeToParcel writes the status, then the exp list, then
 * the stock index list. CREATOR.createFromParcel reads them back in that same sequence into a new
 * instance through the setters, so the two methods must change together. No Bundle is used here,
 * so each value is identified by its position in the Parcel, not by a key.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockIndexModel;

import java.util.ArrayList;

public class StockIndexListResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<StockIndexModel> expInfoList;
	private ArrayList<StockIndexModel> stockIndexInfoList;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    	// The order of these three writes is the whole format; swapping the two lists here without
    	// swapping the reads would load each list into the other's field.
    	out.writeParcelable(responseStatus, flags);
    	out.writeList(expInfoList);
    	out.writeList(stockIndexInfoList);
    }

    public static final Creator<StockIndexListResponse> CREATOR = new Creator<StockIndexListResponse>() {
        @SuppressWarnings("unchecked")
        public StockIndexListResponse createFromParcel(Parcel in) {
        	StockIndexListResponse listIndex = new StockIndexListResponse();
        	// The Creator's class loader is passed so the Parcel can find the model classes when
        	// rebuilding them.
        	listIndex.setResponseStatus(in.readParcelable(getClass().getClassLoader()));
        	ArrayList<StockIndexModel> expInfoList = new ArrayList<StockIndexModel>();
        	in.readList(expInfoList, getClass().getClassLoader());
        	listIndex.setExpInfoList(expInfoList);
        	ArrayList<StockIndexModel> stockIndexInfoList = new ArrayList<StockIndexModel>();
        	in.readList(stockIndexInfoList, getClass().getClassLoader());
        	listIndex.setStockIndexInfoList(stockIndexInfoList);
        	return listIndex;
        }

        public StockIndexListResponse[] newArray(int size) {
            return new StockIndexListResponse[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ArrayList<StockIndexModel> getExpInfoList() {
		return expInfoList;
	}

	public void setExpInfoList(ArrayList<StockIndexModel> expInfoList) {
		this.expInfoList = expInfoList;
	}

	public ArrayList<StockIndexModel> getStockIndexInfoList() {
		return stockIndexInfoList;
	}

	public void setStockIndexInfoList(ArrayList<StockIndexModel> stockIndexInfoList) {
		this.stockIndexInfoList = stockIndexInfoList;
	}
}
