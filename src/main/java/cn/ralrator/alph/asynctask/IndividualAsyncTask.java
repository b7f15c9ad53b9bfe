/*
 * Queries the distribution data for a single stock in the background, using a trade date, a prefix
 * string and a special-branch value. The fields are set through setters before execute and read
 * once in doInBackground. The Bundle holding the response and its status is posted to the caller's
 * Handler under the stock-individual key. Getters return the values as last set, so callers can
 * read back what the task will send.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockIndividualResponse;

/**
 * 
 * 单只个股分布数据查询
 * 
 */
public class IndividualAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String tradeDate;
	private String prefixStr;
	private String specialBranch;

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

		StockIndividualResponse response = null;

		try {
			// Arguments go in the order date, prefix, branch; any unset field is sent as null.
			response = protocol.getIndividual(tradeDate, prefixStr, specialBranch);
		} catch (CowboyException e) {
			// If the protocol throws, the bundle comes from doException and carries a null
			// "response".
			bundle = doException(e, "IndividualAsyncTask");
		}

		bundle.putParcelable("response", response);
		// Status keys are only written when a response came back, so receivers must allow for them
		// being missing.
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
			// The handler must be set before execute, or this line throws.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_INDIVIDUAL_HANDLER_KEY;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getPrefixStr() {
		return prefixStr;
	}

	public void setPrefixStr(String prefixStr) {
		this.prefixStr = prefixStr;
	}

	public String getSpecialBranch() {
		return specialBranch;
	}

	public void setSpecialBranch(String specialBranch) {
		this.specialBranch = specialBranch;
	}

}
