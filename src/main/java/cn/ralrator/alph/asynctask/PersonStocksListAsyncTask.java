/*
 * Loads the user's saved stock list in the background and posts it to the constructor-given
 * Handler as a PERSON_STOCK_LIST message. The response is put first. Then either its status
 * strings or a fixed network-unavailable message is added.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.PersonalStockResponse;

public class PersonStocksListAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	/**
	 * Set once by the constructor. There is no setter, so the Handler cannot be swapped later.
	 */
	private Handler handler;

	private PersonStockProtocol cowboyStockProtocol = PersonStockProtocol.getInstance();

	public PersonStocksListAsyncTask(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();

		try {
			// A CowboyException is swallowed, and an empty bundle is posted.
			PersonalStockResponse response = cowboyStockProtocol.getMyStocks();

			// Put before the null check, so the key exists even when the response is null.
			bundle.putParcelable("response", response);
			if (response != null) {
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			} else {
				// The null-response path has no "status" key.
				bundle.putString("statusInfo", "网络连接不可用");
			}
		} catch (CowboyException e) {
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// Unlike the info task, there is no null check on handler here. A non-null Handler must be
		// passed to the constructor.
		if (!isCancelled()) {
		    Message msg = handler.obtainMessage();
		    msg.what = CowboyHandlerKey.PERSON_STOCK_LIST;
		    msg.setData(result);
		    msg.sendToTarget();
		}
	}

}
