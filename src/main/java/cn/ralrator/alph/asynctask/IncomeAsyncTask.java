/*
 * Fetches income data for a stock from F10Protocol in the background and sends the Bundle to a
 * Handler. serviceType decides both part of the request and which message code the receiver sees.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.IncomeResponse;

public class IncomeAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	/**
	 * 股票代码
	 */
	private String stockCode;
	private String type;
	/**
	 * 1:主营收入 
	 * 其他:收入比较
	 */
	private int serviceType;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		IncomeResponse response = null;
		// stockCode, type and serviceType are passed straight to income. If it throws, the Bundle
		// comes from doException and "response" is null.
		try {
			response = F10Protocol.getInstance().income(stockCode, type, serviceType);
		} catch (CowboyException e) {
			bundle = doException(e, "IncomeAsyncTask" );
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
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			// serviceType 1 posts INCOME_HANDLER_KEY. Any other value posts COMPARE_HANDLER_KEY,
			// including the default 0 when setServiceType is never called.
			if(serviceType == 1){
				msg.what = CowboyHandlerKey.INCOME_HANDLER_KEY;
			}else{
				msg.what = CowboyHandlerKey.COMPARE_HANDLER_KEY;
			}
			msg.setData(result);
			msg.sendToTarget();

		}
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}
	
}
