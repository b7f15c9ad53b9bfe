/*
 * Fetches the index for one stock code off the UI thread from CowboyStockQuotationProtocol and
 * posts the outcome to a Handler. setHandler and setStockCode must be called before execute.
 * doInBackground stores the response and its status strings in a Bundle, with a no-network
 * statusInfo when the response is null. onPostExecute sends it under DUOKONG_INDEX_HANDLER_KEY
 * unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockQuotationProtocol;
import cn.ralrator.alph.response.DuokongIndexResponse;

public class StockAnalysisAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private Handler handler;
	private String stockCode;
	
	private CowboyStockQuotationProtocol cowboyStockProtocol = CowboyStockQuotationProtocol.getInstance();

	@Override
	protected Bundle doInBackground(Void... params) {
		DuokongIndexResponse response = null;
		Bundle bundle = new Bundle();
		try {
			response = cowboyStockProtocol.getDuoKongIndex(this.stockCode);
			// The put happens before the null check, so "response" maps to null when nothing came
			// back; on CowboyException the Bundle stays empty.
			bundle.putParcelable("response", response);
			if(response != null) {
				bundle.putString("statusInfo", response.getResponseStatus()
						.getStatusInfo());
				bundle.putString("status", response.getResponseStatus()
						.getStatus());
			} else {
				bundle.putString("statusInfo", "网络连接不可用"); 
			}
		} catch (CowboyException e) {
		}
		return bundle;
	}
	
	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message updateMsg = handler.obtainMessage();
			updateMsg.what = CowboyHandlerKey.DUOKONG_INDEX_HANDLER_KEY;
            updateMsg.setData(result);
            updateMsg.sendToTarget();
        }
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

}
