/*
 * Loads detailed financial statements for a stock, selected by statement type and period, in the
 * background and delivers them to a Handler. The handler, stock code, type and period are set by
 * setters before executing. The Bundle with the response and its status is posted under the
 * financial-detail key unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.FinanceResponse;

public class FinancialDetailAsynctask extends BasicAsyncTask<Void, Void, Bundle> {

	// 句柄
	private Handler handler;
	public Handler getHandler() {
		return handler;
	}


	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	//个股编码
	private String stockCode;

	//财报类型
	private String finType;

	//时间
	private String qtr;

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setFinType(String finType) {
		this.finType = finType;
	}

	public void setQtr(String qtr) {
		this.qtr = qtr;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle b = new Bundle();
		FinanceResponse response = null;
		try {
			// Arguments go as code, type, period; a field that was never set is passed as null.
			response = F10Protocol.getInstance().getFinanceData(stockCode, finType, qtr);
		} catch (CowboyException ex) {
			// The doException Bundle is kept as the result and response remains null.
			b = doException(ex,"FinancialDetailAsynctask");
		}
		// Receivers see this key even on failure, holding null; statusInfo and status appear only
		// on success.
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
			// handler is dereferenced without a check, so it must be set first.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.F10_FINANCIAL_DETAIL_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}
}
