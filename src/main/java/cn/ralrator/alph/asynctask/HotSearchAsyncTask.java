/*
 * Requests the hot search list from CowboyStockProtocol with no parameters and posts the resulting
 * Bundle to a Handler under STOCK_SEARCH_HANDLER_KEY, unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockIndividualResponse;

public class HotSearchAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		StockIndividualResponse response = null ;
		// Errors go through doException, whose Bundle is returned with a null "response". status
		// and statusInfo are copied from the response status only when a response exists.
		try {
			response = CowboyStockProtocol.getInstance().getHotSearch();
		} catch (CowboyException e) {
			bundle = doException(e, "HotSearchAsyncTask" );
		}

		bundle.putParcelable("response", response);
		if (response != null) {
			bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			bundle.putString("status", response.getResponseStatus().getStatus());
		}
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// The handler must be set by now, because it is used without a check.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_SEARCH_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();

		}
	}
}
