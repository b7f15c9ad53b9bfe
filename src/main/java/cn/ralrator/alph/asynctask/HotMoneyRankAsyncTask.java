/*
 * Loads a stock rank over a number of days from CowboyStockProtocol in the background and posts
 * the Bundle to a Handler under STOCK_RANK_HANDLER_KEY.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockRankResponse;

public class HotMoneyRankAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String days;//统计天数

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		StockRankResponse response = null ;
		// On failure the Bundle from doException is used and "response" holds null. The status
		// keys appear only when there is a response.
		try {
			response = CowboyStockProtocol.getInstance().getStockRank(days);
		} catch (CowboyException e) {
			bundle = doException(e, "HotMoneyRankAsyncTask" );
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
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_RANK_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();

		}
	}

	/**
	 * Stores its argument as days, the count passed to getStockRank. There is no separate type
	 * field.
	 */
	public void setType(String days) {
		this.days = days;
	}
}
