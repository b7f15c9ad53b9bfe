/*
 * Removes one stock from the watch list off the UI thread and reports to the Handler given in the
 * constructor. The stock code also comes from the constructor, and setStockCode can replace it
 * before execute. doInBackground calls delMyStock and fills the Bundle with the response and its
 * status, or the no-network statusInfo when the response is null. onPostExecute sends it under
 * STOCK_CANCEL_CONCERN unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.Response;

/**
 * 取消自选股
 *
 */
public class StockConcernCancelAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private PersonStockProtocol cowboyStockProtocol = PersonStockProtocol.getInstance();
	private Handler handler;

	private String stockCode;

	public StockConcernCancelAsyncTask(Handler handler, String stockCode) {
		super();
		this.handler = handler;
		this.stockCode = stockCode;
	}
	

	public String getStockCode() {
		return stockCode;
	}


	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}


	@Override
	protected Bundle doInBackground(Void... params) {
		Response response = null;
		Bundle bundle = new Bundle();
		
		try {
			response = cowboyStockProtocol.delMyStock(stockCode);
			// "response" is put even when null, and a thrown CowboyException is printed and leaves
			// the Bundle empty.
			bundle.putParcelable("response", response);
			if(response != null) {
				bundle.putString("statusInfo", response.getResponseStatus()
						.getStatusInfo());
				bundle.putString("status", response.getResponseStatus()
						.getStatus());
			} else {
				bundle.putString("statusInfo", "网络连接不可用");
			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_CANCEL_CONCERN;
			msg.setData(result);
			msg.sendToTarget();
		}
	}
}
