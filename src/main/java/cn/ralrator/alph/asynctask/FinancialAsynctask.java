/*
 * Loads basic financial F10 data for one stock code on a worker thread and posts it to a Handler.
 * Set the handler and stock code before executing. The result Bundle holds the response and its
 * status, and it is sent under the financial key unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.FinBasicResponse;

public class FinancialAsynctask extends BasicAsyncTask<Void, Void, Bundle> {
	// 句柄
	private Handler handler;


	public Handler getHandler() {
		return handler;
	}


	public void setHandler(Handler handler) {
		this.handler = handler;
	}


	private String stockCode;

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle b = new Bundle();
		FinBasicResponse response = null;
		try {
			response = F10Protocol.getInstance().finBasic(stockCode);
		} catch (CowboyException ex) {
			// On failure the Bundle from doException becomes the result, and response stays null.
			b = doException(ex,"FinancialAsynctask");
		}
		// Always written, possibly as null; the status strings are added only for a real response.
		b.putParcelable("response", response);
		if(response!=null){
			b.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			b.putString("status", response.getResponseStatus().getStatus());
		}
		return b;
	}
	
	@Override
	protected void onPostExecute(Bundle b) {
		super.onPostExecute(b);
		
		if(!this.isCancelled()){
			// Depends on setHandler having been called before completion.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.F10_FINANCIAL_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}


}
