/*
 * Loads a company's F10 profile for one stock code off the main thread and posts it to a Handler.
 * The handler and stock code are set first. The background step stores the response and its status
 * strings in a Bundle, and the UI-thread step sends that Bundle under the company-info key only if
 * the task is still live.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.CompanyInfoResponse;

public class CompanyInfocAyncTask extends BasicAsyncTask<Void, Void, Bundle> {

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
		CompanyInfoResponse response = null;
		try {
			response = F10Protocol.getInstance().companyInfo(stockCode);
		} catch (CowboyException ex) {
			// A failed call keeps the Bundle from doException, which then gets a null "response"
			// entry.
			b = doException(ex,"CompanyInfocAyncTask");
		}
		
		b.putParcelable("response", response);
		// statusInfo and status exist only when the call succeeded; receivers can treat their
		// absence as failure.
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
			// Requires a non-null handler, set through setHandler before execution.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.F10_COMPANY_INFO_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}

}
