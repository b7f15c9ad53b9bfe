/*
 * Fetches quotation info for index stocks, given as one string, and posts the result to a Handler
 * as a PERSON_STOCK_INDEX_RESULT message. It makes the same protocol call as the personal-stock
 * info task but uses a different message code, so receivers can tell the two results apart. An
 * empty stocks argument leaves the handler null, and nothing is posted.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.StocksInfoResponse;

public class QuotesIndexAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;

	private String stocks;

	/**
	 * With empty stocks both fields stay null, so running the task then posts no result.
	 */
	public QuotesIndexAsyncTask(Handler handler, String stocks) {
		super();
		if (TextUtils.isEmpty(stocks)) {
			return;
		}
		this.handler = handler;
		this.stocks = stocks;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();

		// A CowboyException is swallowed, and the bundle is returned as it stands.
		try {
			// The protocol singleton is obtained inside each run instead of being held in a field.
			PersonStockProtocol cowboyStockProtocol = PersonStockProtocol.getInstance();
			StocksInfoResponse response = cowboyStockProtocol.getStockQuotationBasicInfo(stocks);
			if (response != null) {
				bundle.putParcelable("response", response);
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			} else {
				// A null response gives only this network-unavailable text, with no "response" or
				// "status" entry.
				bundle.putString("statusInfo", "网络连接不可用");
			}
		} catch (CowboyException e) {
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// Nothing is sent when the task was cancelled or was built with empty stocks, which leaves
		// handler null.
		if (!isCancelled() && handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.PERSON_STOCK_INDEX_RESULT;
			msg.setData(result);
			msg.sendToTarget();
		}
	}

}
