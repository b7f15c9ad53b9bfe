/*
 * Loads monthly K-line data for a stock through CowboyStockQuotationProtocol and posts it to the
 * handler given in the constructor. An empty or null date means the first load, tagged
 * STOCK_QUOTATION_MONTH_LINE_HANDLER_KEY. A non-empty date asks for a further page and is tagged
 * with the MORE key.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.StockQuoMonthResponse;

/**
 * 个股月K异步类
 *
 */
public class StockMonthLineAsyncTask extends
		BasicAsyncTask<Void, Void, Bundle>{
	private Handler handler;
	/**
	 * Empty or null for the first load; otherwise a date from data already received, passed to
	 * getStockMonth.
	 */
	private String date;
	private String stockCode;
	/**
	 * Holds the quotation protocol instance, fetched once when the task is created.
	 */
	private CowboyStockQuotationProtocol cowboyStockProtocol = CowboyStockQuotationProtocol.getInstance();

	public StockMonthLineAsyncTask(String stockCode,Handler handler,String date){
		this.handler=handler;
		this.stockCode = stockCode;
		this.date = date;
	}
	
	@Override
	protected Bundle doInBackground(Void... params) {
		
		try {
			Bundle bundle = new Bundle();
			StockQuoMonthResponse response = cowboyStockProtocol.getStockMonth(stockCode,date);
			bundle.putParcelable("response", response);
			if(response!=null){
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}else{
				// Without a response, statusInfo gets a fixed network-unavailable text and status
				// stays absent, while response is stored as null.
				bundle.putString("statusInfo", "网络连接不可用");
			}
			
			return bundle;
		} catch (CowboyException e) {
			// A CowboyException is turned into the result Bundle by doException and posted like a
			// normal result.
			return doException(e);
		}
		
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			if(TextUtils.isEmpty(date)){
				message.what = CowboyHandlerKey.STOCK_QUOTATION_MONTH_LINE_HANDLER_KEY;
			}else{
				message.what = CowboyHandlerKey.STOCK_QUOTATION_MONTH_LINE_MORE_HANDLER_KEY;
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
