/*
 * Fetches basic quotation info for a stocks string in the background and posts it to a Handler as
 * a PERSON_STOCK_LIST_RESULT message. The constructor is the only place handler and stocks are
 * set. The null check on handler in onPostExecute turns an empty stocks argument into a silent
 * no-op.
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

public class PersonStocksInfoAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;

	private PersonStockProtocol cowboyStockProtocol = PersonStockProtocol.getInstance();
	/**
	 * Handed to getStockQuotationBasicInfo as one string. It stays null if the constructor
	 * returned early, and the request is still made with null.
	 */
	private String stocks;

	/**
	 * With an empty stocks string the handler is also left null, and the task posts no result.
	 */
	public PersonStocksInfoAsyncTask(Handler handler, String stocks) {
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

		// A CowboyException is swallowed without logging, and the bundle is returned with whatever
		// it holds.
		try {
			StocksInfoResponse response = cowboyStockProtocol.getStockQuotationBasicInfo(stocks);
			if (response != null) {
				bundle.putParcelable("response", response);
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			} else {
				// A null response gives only this network-unavailable text, with no "response" or
				// "status" key.
				bundle.putString("statusInfo", "网络连接不可用");
			}
		} catch (CowboyException e) {
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// Both conditions are needed. Cancellation or an empty-stocks construction sends nothing.
		if (!isCancelled() && handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.PERSON_STOCK_LIST_RESULT;
			msg.setData(result);
			msg.sendToTarget();
		}
	}

}
