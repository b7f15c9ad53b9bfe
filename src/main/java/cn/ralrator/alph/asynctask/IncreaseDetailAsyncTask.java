/*
 * Fetches the detail for one stock within an increase-break record in the background, using
 * recordId and stockCode. The Bundle holding the response and its status is posted to the caller's
 * Handler under the detail message key. The handler and both setters must be called before
 * execute, because doInBackground only reads the fields.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.IncreaseDetailResponse;

/**
 * 
 * 增仓破顶个股详情查询
 * 
 */
public class IncreaseDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String recordId; // 增仓破顶recordId
	private String stockCode; // 股票代码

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

		IncreaseDetailResponse response = null;

		try {
			// A recordId or stockCode that was never set reaches the protocol as null.
			response = protocol.increaseDetail(recordId, stockCode);
		} catch (CowboyException e) {
			// When the call fails, the doException bundle is used and response stays null. Only
			// "response" is written, with a null value, and the status strings are left out.
			bundle = doException(e, "IncreaseDetailAsyncTask");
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
			// If the handler is unset this dereference fails, so setHandler is a precondition for
			// execute.
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.CONDITION_INCREASE_DETAIL_HANDLER_KEY;
			msg.setData(bundle);
			msg.sendToTarget();
		}
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

}
