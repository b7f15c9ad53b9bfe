/*
 * Adds one stock to the user's watch list off the UI thread and reports back. The constructor
 * fixes the handler, code and name, so the task can run right after construction. doInBackground
 * calls addMyStock and stores the response with its status strings, or a no-network statusInfo
 * when the response is null. onPostExecute sends the Bundle under STOCK_ADD_CONCERN unless the
 * task was cancelled.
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
 * 我的关注异步任务
 * 
 */
public class StockConcernAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private PersonStockProtocol cowboyStockProtocol = PersonStockProtocol.getInstance();
	private Handler handler;

	private String stockName;
	private String stockCode;

	public StockConcernAsyncTask(Handler handler, String stockCode, String stockName) {
		super();
		this.handler = handler;
		this.stockCode = stockCode;
		this.stockName = stockName;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle resultBundle = new Bundle();

		try {
			Response response = cowboyStockProtocol.addMyStock(stockCode, stockName);
			// Stored before the null check, so a null response leaves "response" mapped to null; a
			// CowboyException leaves the Bundle empty.
			resultBundle.putParcelable("response", response);
			if(response != null) {
				resultBundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				resultBundle.putString("status", response.getResponseStatus().getStatus());
			} else {
				resultBundle.putString("statusInfo", "网络连接不可用");
			}
		} catch (CowboyException e) {
		}
		return resultBundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_ADD_CONCERN;
			msg.setData(result);
			msg.sendToTarget();
		}
	}
}
