/*
 * Fetches the available trade dates for one stock code in the background. The response and its
 * status strings are placed in a Bundle, which is posted to the caller's Handler under the
 * stock-individual-date key when the task is not cancelled. setHandler and setStockCode must be
 * called before execute.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockIndividualDateResponse;

/**
 * 
 * 交易日期查询
 * 
 */
public class IndividualDateAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String stockCode;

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

		StockIndividualDateResponse response = null;

		try {
			// An unset stockCode is sent as null.
			response = protocol.getIndividualDate(stockCode);
		} catch (CowboyException e) {
			// On a CowboyException the bundle is the one doException builds, and "response" is
			// stored as null with no status keys.
			bundle = doException(e, "IndividualDateAsyncTask");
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
			// The message carries the Bundle as its data, not as obj, so receivers read it with
			// getData.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_INDIVIDUAL_DATE_HANDLER_KEY;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

}
