/*
 * Loads a quotation snapshot for one stock code through
 * CowboyStockQuotationProtocol.getStockSnapshot and posts the Bundle to a Handler under
 * STOCK_QUOTATION_SNAPSHORT_HANDLER_KEY unless the task was cancelled. The handler comes from the
 * constructor and can be swapped with setHandler before the task finishes.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.StockQuoSnapshotResponse;

public class StockQuoSnapshotAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	/** 异步处理器  */
	private Handler handler;
	
	private String stockCode;
	
	public StockQuoSnapshotAsyncTask( String stockCode,Handler handler){
		this.handler=handler;
		this.stockCode = stockCode;
	}
	
	@Override
	protected Bundle doInBackground(Void... params) {
		try {
			Bundle bundle = new Bundle();
			StockQuoSnapshotResponse response = CowboyStockQuotationProtocol.getInstance().getStockSnapshot(stockCode);
			bundle.putParcelable("response", response);
			// Status keys are copied only when both the response and its status exist. Otherwise
			// statusInfo is a fixed network-unavailable text and status is absent, while response
			// is stored even if it is null.
			if(response!=null&&response.getResponseStatus()!=null){
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			}else{
				bundle.putString("statusInfo", "网络连接不可用");
			}
			
			return bundle;
		} catch (CowboyException e) {
			// A CowboyException becomes the Bundle from doException, which onPostExecute posts
			// like any other result.
			return doException(e);
		}
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.STOCK_QUOTATION_SNAPSHORT_HANDLER_KEY;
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
