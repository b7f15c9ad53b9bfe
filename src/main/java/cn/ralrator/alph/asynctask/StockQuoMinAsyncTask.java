/*
 * Loads intraday minute data for a stock code through CowboyStockQuotationProtocol.getstockMin.
 * The Bundle goes to the handler given in the constructor under STOCK_QUOTATION_MIN_HANDLER_KEY,
 * unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.StockQuoMinVResponse;

/**
 * 个股分时图
 * 
 */
public class StockQuoMinAsyncTask extends
		BasicAsyncTask<Void, Void, Bundle>{

	/** 异步处理器  */
	private Handler handler;
	
	private String stockCode;
	
	public StockQuoMinAsyncTask( String stockCode,Handler handler){
		this.handler=handler;
		this.stockCode = stockCode;
	}
	
	@Override
	protected Bundle doInBackground(Void... params) {
		try {
			Bundle bundle = new Bundle();
			StockQuoMinVResponse response = CowboyStockQuotationProtocol.getInstance().getstockMin(stockCode);
			bundle.putParcelable("response", response);
			// Status keys are copied only when the response also has a response status. A response
			// without one is still stored, but statusInfo gets the fixed network-unavailable text
			// and no status key is written.
			if(response!=null&&response.getResponseStatus()!=null){
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}else{
				bundle.putString("statusInfo", "网络连接不可用");
			}
			
			return bundle;
		} catch (CowboyException e) {
			// A CowboyException is not propagated; the Bundle from doException is returned and
			// posted.
			return doException(e);
		}
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.STOCK_QUOTATION_MIN_HANDLER_KEY;
			message.setData(bundle);
			message.sendToTarget();
		}
	}

	/**
	 * Replaces the handler from the constructor; only the handler held when onPostExecute runs
	 * receives the message.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}
