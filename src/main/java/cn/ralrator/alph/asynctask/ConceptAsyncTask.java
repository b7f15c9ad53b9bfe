/*
 * Fetches the concept data for one stock code off the main thread and sends it to a Handler. The
 * handler and stock code are set first. The background step fills a Bundle with the response and
 * its status, and onPostExecute posts it under the concept key unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.ConceptResponse;

public class ConceptAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String stockCode;
	
	public Handler getHandler() {
		return handler;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle b = new Bundle();
		ConceptResponse response = null;
		try {
			response = F10Protocol.getInstance().getConcept(stockCode);
		} catch (CowboyException ex) {
			// On a CowboyException the Bundle from doException is used, and response remains null.
			b = doException(ex,"ConceptAsyncTask");
		}
		// Stored even when null; the status keys below are added only for a non-null response.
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
			// Needs setHandler to have been called, since handler is dereferenced directly.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.CONCEPT_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}

}
