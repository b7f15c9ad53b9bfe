/*
 * Holds a daily K-line quote response and passes it between Android components as a Parcelable.
 * writeToParcel packs every field except kLineItemList into one Bundle under string keys. The
 * CREATOR reads the same keys back through the setters, so a key renamed on one side must be
 * renamed on the other. The raw kline rows travel as strings. formatKlineData must be called after
 * the data is set or restored to fill kLineItemList, which starts empty and is never parceled.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockIndexAllModel;
import cn.ralrator.alph.stockview.response.TopIndexModel;
import cn.ralrator.alph.model.StockIndexModel;
import cn.ralrator.alph.stockview.bean.KLineEntity;
import cn.ralrator.alph.utils.DataFomate;

import java.util.ArrayList;

public class StockQuoDayResponse implements Parcelable {

	ResponseStatus responseStatus;
	
	private String[] tradeDates; //股票交易日期
	
	private String[] kline; // K线数据
	
	private TopIndexModel topIdxVo;  //大盘指数数据
	
	private StockIndexAllModel middleIdxFirstVo;
	private StockIndexAllModel middleIdxSecondVo;
	private StockIndexAllModel bottomIdxVo;
	
	/**
	 * Created eagerly so getkLineItemList never returns null, even before formatKlineData has run.
	 */
	private ArrayList<KLineEntity> kLineItemList = new ArrayList<>();
	
	private int isLast;
	private String tradeDate;
	private int isTradeTime;  //是否是秒刷时间
	
	private ArrayList<StockIndexModel> middleIndexTypes;
	private ArrayList<StockIndexModel> bottomIndexTypes;
	
	/**
	 * Rebuilds an instance from the single Bundle written by writeToParcel.
	 */
	public static final Parcelable.Creator<StockQuoDayResponse> CREATOR = new Creator<StockQuoDayResponse>() {

		@Override
		public StockQuoDayResponse[] newArray(int size) {
			return new StockQuoDayResponse[size];
		}

		@Override
		public StockQuoDayResponse createFromParcel(Parcel source) {
			StockQuoDayResponse data = new StockQuoDayResponse();
			
			// The class loader lets the Bundle unmarshal the custom Parcelable values inside it,
			// such as ResponseStatus and TopIndexModel.
			Bundle bundle = source.readBundle(StockQuoDayResponse.class
					.getClassLoader());
			// With no Bundle the object is returned with default values: null references, zero
			// ints and an empty kLineItemList.
			if (bundle != null) {
				data.setResponseStatus(bundle.getParcelable("responseStatus"));
				data.setTradeDates(bundle.getStringArray("tradeDates"));
				data.setKline(bundle.getStringArray("kline"));
				data.setTopIdxVo(bundle.getParcelable("topIdxVo"));
				data.setMiddleIdxFirstVo(bundle.getParcelable("middleIdxFirstVo"));
				data.setMiddleIdxSecondVo(bundle.getParcelable("middleIdxSecondVo"));
				data.setBottomIdxVo(bundle.getParcelable("bottomIdxVo"));
				// getInt yields 0 for a missing key, so an absent isLast or isTradeTime reads as
				// 0.
				data.setIsLast(bundle.getInt("isLast"));
				data.setTradeDate(bundle.getString("tradeDate"));
				data.setIsTradeTime(bundle.getInt("isTradeTime"));
				data.setMiddleIndexTypes(bundle.getParcelableArrayList("middleIndexTypes"));
				data.setBottomIndexTypes(bundle.getParcelableArrayList("bottomIndexTypes"));
			}
			return data;
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All fields go into one Bundle, so the order of puts here need not match the order of
		// reads in createFromParcel; only the key strings must match.
		Bundle bundle = new Bundle();
		
		bundle.putParcelable("responseStatus", responseStatus);
		
		bundle.putStringArray("tradeDates", tradeDates);
		bundle.putStringArray("kline", kline);
		
		bundle.putParcelable("topIdxVo", topIdxVo);
		
		bundle.putParcelable("middleIdxFirstVo", middleIdxFirstVo);
		bundle.putParcelable("middleIdxSecondVo", middleIdxSecondVo);
		bundle.putParcelable("bottomIdxVo", bottomIdxVo);
		
		bundle.putInt("isLast", isLast);
		bundle.putString("tradeDate", tradeDate);
		bundle.putInt("isTradeTime", isTradeTime);
		
		bundle.putParcelableArrayList("middleIndexTypes", middleIndexTypes);
		bundle.putParcelableArrayList("bottomIndexTypes", bottomIndexTypes);
		
		dest.writeBundle(bundle);
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String[] getTradeDates() {
		return tradeDates;
	}

	public void setTradeDates(String[] tradeDates) {
		this.tradeDates = tradeDates;
	}

	public void setKline(String[] kline) {
		this.kline = kline;
	}
	
	public TopIndexModel getTopIdxVo() {
		return topIdxVo;
	}

	public void setTopIdxVo(TopIndexModel topIdxVo) {
		this.topIdxVo = topIdxVo;
	}

	/**
	 * Returns the live list, not a copy, so callers that add or remove items change this response.
	 */
	public ArrayList<KLineEntity> getkLineItemList() {
		return kLineItemList;
	}

	public int getIsLast() {
		return isLast;
	}

	public void setIsLast(int isLast) {
		this.isLast = isLast;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	/**
	 * Only the value 1 counts as true; 0, any other number or an unset field gives false.
	 */
	public boolean getIsTradeTime() {
		return this.isTradeTime == 1 ? true : false;
	}

	public void setIsTradeTime(int isTradeTime) {
		this.isTradeTime = isTradeTime;
	}

	public StockIndexAllModel getMiddleIdxFirstVo() {
		return middleIdxFirstVo;
	}

	public void setMiddleIdxFirstVo(StockIndexAllModel middleIdxFirstVo) {
		this.middleIdxFirstVo = middleIdxFirstVo;
	}

	public StockIndexAllModel getMiddleIdxSecondVo() {
		return middleIdxSecondVo;
	}

	public void setMiddleIdxSecondVo(StockIndexAllModel middleIdxSecondVo) {
		this.middleIdxSecondVo = middleIdxSecondVo;
	}

	public StockIndexAllModel getBottomIdxVo() {
		return bottomIdxVo;
	}

	public void setBottomIdxVo(StockIndexAllModel bottomIdxVo) {
		this.bottomIdxVo = bottomIdxVo;
	}

	public ArrayList<StockIndexModel> getMiddleIndexTypes() {
		return middleIndexTypes;
	}

	public void setMiddleIndexTypes(ArrayList<StockIndexModel> middleIndexTypes) {
		this.middleIndexTypes = middleIndexTypes;
	}

	public ArrayList<StockIndexModel> getBottomIndexTypes() {
		return bottomIndexTypes;
	}

	public void setBottomIndexTypes(ArrayList<StockIndexModel> bottomIndexTypes) {
		this.bottomIndexTypes = bottomIndexTypes;
	}
	
	/**
	 * Turns each raw kline string into a KLineEntity and appends it. The list is not cleared
	 * first, so a second call on the same object adds every row again.
	 */
	public void formatKlineData() {
		if(kline != null && kline.length > 0){
			for(String str: kline){
				// The split is on the literal '|', escaped because split takes a regex, and
				// trailing empty fields are dropped. A row like "d|1|2|3|4|5|6|7|8|9|10|x" gives
				// 12 parts: index 0 and index 11 stay strings, and indexes 1 through 10 go through
				// DataFomate.parseDouble.
				String[] arr = str.split("\\|");
				if(arr.length != 0){
					KLineEntity kLineEntity = new KLineEntity(arr[0],DataFomate.parseDouble(arr[1]), DataFomate.parseDouble(arr[2]), DataFomate.parseDouble(arr[3])
							, DataFomate.parseDouble(arr[4]), DataFomate.parseDouble(arr[5]), DataFomate.parseDouble(arr[6])
							, DataFomate.parseDouble(arr[7]),  DataFomate.parseDouble(arr[8]),DataFomate.parseDouble(arr[9])
							,DataFomate.parseDouble(arr[10]),  arr[11] );
					// Entities keep the order of the kline array.
					kLineItemList.add(kLineEntity);
				}
			}
		}
	}
	
	private double getSplitResult(String str){
		double result_0 = 0;
		if (!TextUtils.isEmpty(str) && !"NaN".equals(str) && !"null".equals(str)) {
			result_0 = Double.parseDouble(str);
		}
		return result_0;
	}
	
	
}
