/*
 * Loads daily K-line data for a stock through CowboyStockQuotationProtocol and posts it to a
 * Handler. The date field picks both the request and the message tag. An empty date asks for the
 * first page and is tagged STOCK_QUOTATION_K_LINE_HANDLER_KEY. A non-empty date, the last date of
 * data already received, asks for the next page and is tagged with the MORE key.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.StockQuoDayResponse;

/**
 * 个股日K异步类
 * 
 */
public class StockKLineAsyncTask extends
		BasicAsyncTask<Void, Void, Bundle> {

	/** 异步处理器  */
	private Handler handler;
	
	/** 股票代码 */
	private String stockCode;
	
	/** 
	 * 分页加载时使用
	 * 分页加载时，传入之前获取日期的最后一天即可
	 *  以后所有的分页，都传入之前获取的最后一个日期
	 * */
	private String date;

	/**
	 * date may be null or empty for the first load; any other value makes this a paging request.
	 */
	public StockKLineAsyncTask(String stockCode,Handler handler,String date){
		this.handler=handler;
		this.stockCode = stockCode;
		this.date = date;
	}
	
	@Override
	protected Bundle doInBackground(Void... params) {
		
		try {
			Bundle bundle = new Bundle();
			StockQuoDayResponse response = CowboyStockQuotationProtocol.getInstance().getStockDay(stockCode,date);
			// A null response is still stored. statusInfo is then set to a fixed
			// network-unavailable text and no status key is written.
			bundle.putParcelable("response", response);
			if(response!=null){
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}else{
				bundle.putString("statusInfo", "网络连接不可用");
			}
			
			return bundle;
		} catch (CowboyException e) {
			return doException(e);
		}
		
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			// TextUtils.isEmpty treats both null and "" as empty, so either one gives the
			// initial-load key.
			if(TextUtils.isEmpty(date)){
				message.what = CowboyHandlerKey.STOCK_QUOTATION_K_LINE_HANDLER_KEY;
			}else{
				message.what = CowboyHandlerKey.STOCK_QUOTATION_K_LINE_MORE_HANDLER_KEY;
			}
			
			message.setData(bundle);
			message.sendToTarget();
		}
	}
	
	/**
	 * 返回异步处理器
	 * @return
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * 设置异步处理器
	 * @param handler
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

}
