/*
 * Fetches detailed distribution data for one stock on one trade date in the background, with a
 * string flag named isThreeDay sent along. The three setters and setHandler must run before
 * execute. The result Bundle, holding the response plus status and statusInfo when a response
 * exists, is posted to the handler under the stock-individual-detail key.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockIndividualDetailResponse;

/**
 * 
 * 单只个股详情分布数据查询
 * 
 */
public class IndividualDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String stockCode;
	private String tradeDate;
	/**
	 * Kept as a String and sent without any parsing, so its accepted values are set by the
	 * protocol.
	 */
	private String isThreeDay;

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

		StockIndividualDetailResponse response = null;

		try {
			// Arguments go as stock code, trade date, then the flag. This order differs from
			// IndividualAsyncTask, which puts the date first.
			response = protocol.getIndividualDetail(stockCode, tradeDate, isThreeDay);
		} catch (CowboyException e) {
			// On failure the doException bundle replaces the fresh one and response stays null.
			bundle = doException(e, "IndividualDetailAsyncTask");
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
			// This throws if setHandler was not called before execute.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_INDIVIDUAL_DETAIL_HANDLER_KEY;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void setIsThreeDay(String isThreeDay) {
		this.isThreeDay = isThreeDay;
	}
}
