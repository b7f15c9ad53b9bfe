/*
 * Loads shareholder data for a stock, narrowed by info type, year and quarter, in the background
 * and posts it to a Handler. All four query fields and the handler are set through setters before
 * executing. The result Bundle carries the response plus its status text and code, and is sent
 * under the company-par key unless the task was cancelled.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.SHolderResponse;

public class CompanyParcAyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String stockCode;
	private String year;
	private String infoTypeCode;
	private String qtr;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}
	public void setInfoTypeCode(String infoTypeCode) {
		this.infoTypeCode = infoTypeCode;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setQtr(String qtr) {
		this.qtr = qtr;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle b = new Bundle();
		SHolderResponse response = null;
		try {
			// The protocol takes code, info type, year, quarter in that order, which differs from
			// the field order; any field left unset is passed as null.
			response = F10Protocol.getInstance().sHolder(stockCode, infoTypeCode, year, qtr);
		} catch (CowboyException ex) {
			// The error Bundle from doException becomes the result, and response stays null.
			b = doException(ex, "CompanyParcAyncTask");
		}
		// Written even for a null response, so the handler side must null-check it before use.
		b.putParcelable("response", response);
		if (response != null) {
			b.putString("statusInfo",
					response.getResponseStatus().getStatusInfo());
			b.putString("status", response.getResponseStatus().getStatus());
		}
		return b;
	}

	@Override
	protected void onPostExecute(Bundle b) {
		super.onPostExecute(b);

		if (!this.isCancelled()) {
			// handler must be non-null here, or posting the result throws.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.F10_COMPANY_PAR_HANDLER_KEY;
			msg.setData(b);
			msg.sendToTarget();
		}
	}

}
