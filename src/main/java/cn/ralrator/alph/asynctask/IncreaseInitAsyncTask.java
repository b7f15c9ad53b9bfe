/*
 * Loads the initial data for the increase-break feature in the background using
 * CowboyStockProtocol.increaseInit, which takes no parameters. The response and its status strings
 * are packed into a Bundle. When the task is not cancelled, that Bundle is posted to the caller's
 * Handler under the init message key.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.IncreaseInitResponse;

/**
 * 
 * 增仓破顶初始化
 * 
 */
public class IncreaseInitAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();

		CowboyStockProtocol protocol = CowboyStockProtocol.getInstance();

		IncreaseInitResponse response = null;

		try {
			// The call needs no inputs, so setHandler is the only required setup.
			response = protocol.increaseInit();
		} catch (CowboyException e) {
			// On failure the doException bundle is used and response stays null, so the status
			// keys below are skipped.
			bundle = doException(e, "HotMoneyRankAsyncTask");
		}

		bundle.putParcelable("response", response);
		if (response != null) {
			bundle.putString("statusInfo", response.getResponseStatus()
					.getStatusInfo());
			bundle.putString("status", response.getResponseStatus().getStatus());
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);

		if (!isCancelled()) {
			// The receiver tells this result apart from other tasks' results only by the message
			// key.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.CONDITION_INCREASE_INIT_HANDLER_KEY;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

}
