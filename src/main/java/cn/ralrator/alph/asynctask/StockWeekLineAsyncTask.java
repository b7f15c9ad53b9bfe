/*
 * Loads weekly quotation data for one stock in the background through getStockWeek(stockCode,
 * date) and posts it to the Handler. A null or empty date posts
 * STOCK_QUOTATION_WEEK_LINE_HANDLER_KEY, and any other date posts
 * STOCK_QUOTATION_WEEK_LINE_MORE_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.StockQuoWeekResponse;

public class StockWeekLineAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private CowboyStockQuotationProtocol cowboyStockProtocol = CowboyStockQuotationProtocol.getInstance();
	
	private Handler handler;
	
	private String stockCode;
	
	private String date;
	
	/**
	 * The argument order is code, handler, tradeDate, which differs from StockSalesAsyncTask's
	 * handler-first constructor.
	 */
	public StockWeekLineAsyncTask(String code, Handler handler, String tradeDate){
		this.handler = handler;
		this.stockCode = code;
		this.date = tradeDate;
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Replacing the Handler before the task finishes redirects the result, since onPostExecute
	 * reads the field at that point.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... voids) {
		try {
			Bundle bundle = new Bundle();
			StockQuoWeekResponse response = cowboyStockProtocol.getStockWeek(stockCode, date);
			bundle.putParcelable("response", response);
			// A null response leaves "response" null and adds only the fixed "statusInfo" message.
			if (null != response) {
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}else{
                bundle.putString("statusInfo", "网络连接不可用");
            }
			return bundle;
		} catch (CowboyException e) {
			// On failure the handler receives the Bundle built by doException, without keys added
			// here.
			return doException(e);
		}
	}
	
	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!this.isCancelled()) {
			
			Message message = handler.obtainMessage();
			if (TextUtils.isEmpty(date)) {
				message.what = CowboyHandlerKey.STOCK_QUOTATION_WEEK_LINE_HANDLER_KEY;
			}else{
				message.what = CowboyHandlerKey.STOCK_QUOTATION_WEEK_LINE_MORE_HANDLER_KEY;
			}
			message.setData(result);
			message.sendToTarget();
		}
	}
}
