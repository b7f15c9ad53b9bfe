/*
 * Fetches detail for one record from increaseBreakDetail in CowboyStockProtocol, given recordId
 * and actEndDate, and posts the result to a Handler under
 * CONDITION_INCREASE_BREAK_DETAIL_HANDLER_KEY. Set both parameters and the handler through the
 * setters before the task runs.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.IncreaseDetailResponse;

public class IncreaseBreakDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String recordId;
	private String actEndDate;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		IncreaseDetailResponse response = null ;
		// A CowboyException swaps in the Bundle from doException. "response" is then stored as
		// null and no status keys are added.
		try {
			response = CowboyStockProtocol.getInstance().increaseBreakDetail(recordId, actEndDate);
		} catch (CowboyException e) {
			bundle = doException(e, "IncreaseBreakDetailAsyncTask" );
		}

		bundle.putParcelable("response", response);
		if (response != null) {
			bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
			bundle.putString("status", response.getResponseStatus().getStatus());
		}
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		// A cancelled task posts nothing, and the handler is used without a check.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.CONDITION_INCREASE_BREAK_DETAIL_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();

		}
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setActEndDate(String actEndDate) {
		this.actEndDate = actEndDate;
	}
}
