/*
 * Fetches main-index data for one stock code and index type on a background thread, then posts it
 * to the caller's Handler on the UI thread. The Bundle carries the response and its status
 * strings, and the message code is MAIN_INDEX_HANDLER_KEY. Callers set the stock code, index type
 * and handler before executing the task. The protocol object is the shared singleton, not a
 * per-task instance.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.MainIndexResponse;

/**
 * 主力指数asyncTask
 */
public class MainIndexAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;

	private CowboyStockQuotationProtocol protocol = CowboyStockQuotationProtocol.getInstance();

	/**
	 * Passed to getMainIndex together with indexType exactly as set. Either one is null if its
	 * setter was never called.
	 */
	private String stockCode;
	private String indexType;

	public String getStockCode() {
		return stockCode;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public String getIndexType() {
		return indexType;
	}

	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();

		// If the protocol throws a CowboyException, the stack trace is printed and the bundle goes
		// out empty.
		try {
			MainIndexResponse response = protocol.getMainIndex(stockCode, indexType);

			if (response != null) {

				// The status and status info are stored beside the Parcelable, so the receiver can
				// read them directly as strings.
				bundle.putParcelable("response", response);
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());

			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}

		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);

		// A cancelled task posts nothing. Otherwise the handler must already be set, because it is
		// dereferenced here.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.MAIN_INDEX_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();
		}
	}

}
