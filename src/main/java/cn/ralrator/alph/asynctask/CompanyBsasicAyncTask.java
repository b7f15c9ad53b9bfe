/*
 * Loads a company's basic F10 data for one stock code on a background thread and hands it to a
 * Handler. Callers set the handler and the stock code before executing. doInBackground packs the
 * response and its status into a Bundle, and onPostExecute posts that Bundle under the
 * company-basic key unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.CompanyBasicResponse;

public class CompanyBsasicAyncTask extends BasicAsyncTask<Void, Void, Bundle> {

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
	protected Bundle doInBackground(Void... params) {
		Bundle b = new Bundle();
		CompanyBasicResponse response = null;
		try {
			response = F10Protocol.getInstance().companyBasic(stockCode);
		} catch (CowboyException ex) {
			// On a CowboyException, the Bundle returned by doException replaces the empty one and
			// response stays null.
			b = doException(ex,"CompanyBsasicAyncTask");
		}
		// This key is written even when response is null, so the receiver must null-check it; the
		// status keys follow only for a real response.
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
			// handler is used without a check, so setHandler must have been called before the task
			// finishes.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.F10_COMPANY_BASIC_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}
}
