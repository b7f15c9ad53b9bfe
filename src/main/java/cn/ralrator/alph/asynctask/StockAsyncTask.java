/*
 * Loads stock data once off the UI thread and delivers it to a Handler; setHandler must be called
 * before execute. doInBackground asks the shared CowboyStockProtocol for getStockData and fills
 * the Bundle only for a non-null response. onPostExecute sends it under STOCK_HANDLER_KEY unless
 * the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockResponse;

/**
 * @filename StockAsyncTask.java
 * 精选股
 * @desc 行情的异步任务
 */
public class StockAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	private Handler handler;

	private CowboyStockProtocol cowboyStockProtocol = CowboyStockProtocol.getInstance();

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		StockResponse response = null;
		Bundle bundle = new Bundle();

		try {
			response = cowboyStockProtocol.getStockData();
			// Null responses and thrown exceptions both leave the Bundle empty, with no "status"
			// key for the receiver.
			if (null != response) {
				bundle.putParcelable("response", response);
				bundle.putString("statusInfo", response.getResponseStatus()
						.getStatusInfo());
				bundle.putString("status", response.getResponseStatus()
						.getStatus());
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
			msg.what = CowboyHandlerKey.STOCK_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();
		}
	}
}
