/*
 * Loads the initial data for the single-stock distribution screen in the background through
 * CowboyStockProtocol.getInitStock. The response and its status strings go into a Bundle. If the
 * task is not cancelled, that Bundle is posted to the caller's Handler under the
 * stock-individual-init key.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockInitResponse;

/**
 * 
 * 单只个股分布数据查询初始化
 * 
 */
public class IndividualInitAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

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

		StockInitResponse response = null;

		try {
			// Takes no inputs, so setHandler is the only setup required before execute.
			response = protocol.getInitStock();
		} catch (CowboyException e) {
			// On a CowboyException the doException bundle is used, and a null "response" is stored
			// below.
			bundle = doException(e, "IndividualInitAsyncTask");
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
			// The Bundle travels as message data, and the key identifies it as the init result.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_INDIVIDUAL_INIT_HANDLER_KEY;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}
}
