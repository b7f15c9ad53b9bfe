/*
 * Fetches initial data for the mixed views through F10Protocol.getMixedInit, which takes no
 * parameters, and posts the Bundle to the handler under STOCK_MIXED_INIT_HANDLER_KEY unless the
 * task was cancelled. setHandler must be called before the task completes.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.StockMixedInitResponse;

public class StockMixedInitAyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		StockMixedInitResponse result = null;
		try {
			result = F10Protocol.getInstance().getMixedInit();
		} catch (CowboyException e) {
			// On a CowboyException the Bundle built by doException is kept, and the null result is
			// still put under response, so receivers get that key either way.
			bundle = doException(e, "StockMixedInitAyncTask");
		}
		bundle.putParcelable("response", result);
		if(result != null) {
			bundle.putString("statusInfo", result.getResponseStatus().getStatusInfo());
			bundle.putString("status", result.getResponseStatus().getStatus());
		}
		return bundle;
	}
	
	@Override
	protected void onPostExecute(Bundle bundle) {
		super.onPostExecute(bundle);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.STOCK_MIXED_INIT_HANDLER_KEY;
			message.setData(bundle);
			message.sendToTarget();
		}
	}
}
