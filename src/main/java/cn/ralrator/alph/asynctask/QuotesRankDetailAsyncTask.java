/*
 * Fetches the quotes ranking list for one type off the main thread and hands the result to a
 * Handler as a Bundle. doInBackground puts the response under "response" along with its status
 * fields. onPostExecute posts the bundle only if the task was not cancelled, so receivers read
 * those keys from the message data.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.QuotesListResponse;

/**
 * 行情排行详情列表的异步任务，结果以 129 发给 QuotesListActivity
 */
public class QuotesRankDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String type;

	public QuotesRankDetailAsyncTask(Handler handler, String type) {
		super();
		this.handler = handler;
		this.type = type;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle resultBundle = new Bundle();
		try {
			QuotesListResponse response = PersonStockProtocol.getInstance().getQuotesList(type);
			resultBundle.putParcelable("response", response);
			if (response != null) {
				resultBundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				resultBundle.putString("status", response.getResponseStatus().getStatus());
			} else {
				// A null response gets only a network-unavailable message and no "status" key, so
				// receivers must allow status to be absent.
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
			updateMsg.what = CowboyHandlerKey.QUOTES_LIST_HANDLER_KEY;
			updateMsg.setData(result);
			updateMsg.sendToTarget();
		}
	}
}
