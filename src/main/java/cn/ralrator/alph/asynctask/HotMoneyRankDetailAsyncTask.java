/*
 * Fetches rank detail for one branch code from CowboyStockProtocol off the main thread and
 * delivers it to a Handler as STOCK_RANK_DETAIL_HANDLER_KEY. setBranchCode and setHandler supply
 * the only inputs and should be called before execution.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.CowboyStockProtocol;
import cn.ralrator.alph.response.StockRankDetailResponse;

public class HotMoneyRankDetailAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Handler handler;
	private String branchCode;//营业部代码

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... arg0) {
		Bundle bundle = new Bundle();
		StockRankDetailResponse response = null ;
		// A CowboyException leaves response null and replaces the Bundle with the result of
		// doException. The null is still stored under "response".
		try {
			response = CowboyStockProtocol.getInstance().getRankDetail(branchCode);
		} catch (CowboyException e) {
			bundle = doException(e, "HotMoneyRankDetailAsyncTask" );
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
		// A cancelled task posts no message, and the handler is used here without a check.
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			msg.what = CowboyHandlerKey.STOCK_RANK_DETAIL_HANDLER_KEY;
			msg.setData(result);
			msg.sendToTarget();

		}
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
