/*
 * Loads the five-level quotation for one stock code through CowboyStockQuotationProtocol and posts
 * the result to the handler given in the constructor. The message is tagged
 * STOCK_QUOTATION_FIVE_TIMES_HANDLER_KEY and is only sent if the task was not cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.StockQuoFiveResponse;

public class StockFiveTimesAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	/** 异步处理器  */
	private Handler handler;
	
	private String stockCode;
	
	public StockFiveTimesAsyncTask(String stockCode,Handler handler){
		this.handler=handler;
		this.stockCode = stockCode;
	}
	
	@Override
	protected Bundle doInBackground(Void... params) {
		
		try {
			Bundle bundle = new Bundle();
			StockQuoFiveResponse response = CowboyStockQuotationProtocol.getInstance().getStockFive(stockCode);
			
			// The response is stored even when it is null. In that case only statusInfo is set, to
			// a fixed network-unavailable text, and status is left absent.
			bundle.putParcelable("response", response);
			if(response!=null){
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}else{
				bundle.putString("statusInfo", "网络连接不可用");
			}
			
			return bundle;
		} catch (CowboyException e) {
			// A CowboyException is not rethrown; the Bundle that doException builds in
			// BasicAsyncTask becomes the result and is posted the same way.
			return doException(e);
		}
		
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.STOCK_QUOTATION_FIVE_TIMES_HANDLER_KEY;
			message.setData(bundle);
			message.sendToTarget();
		}
	}
	

}
