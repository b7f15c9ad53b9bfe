/*
 * Loads the quotes overview once off the UI thread and hands the outcome to the Handler given in
 * the constructor. doInBackground calls getQuptes on the shared PersonStockProtocol instance and
 * stores the parcelable response with its status strings in a Bundle. onPostExecute sends that
 * Bundle under QUOTES_RANK_HANDLER_KEY unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.QuotesResponse;

/**
 * @filename QuotesRankAsyncTask.java
 * @desc 今日看点模块 异步任务
 */
public class QuotesRankAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private PersonStockProtocol cowboyStockProtocol = PersonStockProtocol.getInstance();

	public QuotesRankAsyncTask(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle resultBundle = new Bundle();

		try {
			QuotesResponse response = cowboyStockProtocol.getQuptes();
			// A null response is still put under "response", and only statusInfo is then filled,
			// with the no-network text; a CowboyException leaves the Bundle empty.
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
			Message updateMsg = handler.obtainMessage();
			updateMsg.what = CowboyHandlerKey.QUOTES_RANK_HANDLER_KEY;
			updateMsg.setData(result);
			updateMsg.sendToTarget();
		}
	}
}
