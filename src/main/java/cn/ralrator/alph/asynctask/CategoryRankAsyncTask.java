/*
 * Requests an F10 ranking for a given fund type, flow type, selection count and day count, and
 * posts the CategoryRankResponse to a Handler under CATEGORY_RANK_HANDLER_KEY. The four query
 * strings and the handler are set through setters before execute(). doInBackground passes the
 * strings to F10Protocol.categoryRank in that order. If a CowboyException is thrown or the
 * response is null, the Bundle is sent empty.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.F10Protocol;
import cn.ralrator.alph.response.CategoryRankResponse;

/**
 * F10 资金流向排行
 *
 */
public class CategoryRankAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private String fundType;
	
	private String flowType;
	
	/**
	 * selectNum and dayNum are kept as strings and forwarded without parsing or range checks.
	 */
	private String selectNum;
	
	private String dayNum;
	
	/**
	 * Looked up once when the task is created.
	 */
	private F10Protocol f10Protocol = F10Protocol.getInstance();
	
	private Handler handler;
	
	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * @param handler the handler to set
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		
		Bundle bundle = new Bundle();
		
		try {
			// The argument order must match categoryRank's signature, because all four values are
			// Strings and a swap would still compile.
			CategoryRankResponse response  =  f10Protocol.categoryRank(fundType, flowType,selectNum,dayNum);
			if (response != null) {

				bundle.putParcelable("response", response);

				bundle.putString("statusInfo", response.getResponseStatus()
						.getStatusInfo());
				bundle.putString("status", response.getResponseStatus()
						.getStatus());
			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}
	
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.CATEGORY_RANK_HANDLER_KEY;
			message.setData(result);
			message.sendToTarget();
		}
	}

	/**
	 * @param fundType the fundType to set
	 */
	public void setFundType(String fundType) {
		this.fundType = fundType;
	}
	
	/**
	 * @param flowType the flowType to set
	 */
	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}
	
	/**
	 * @param selectNum the selectNum to set
	 */
	public void setSelectNum(String selectNum) {
		this.selectNum = selectNum;
	}
	
	/**
	 * @param dayNum the dayNum to set
	 */
	public void setDayNum(String dayNum) {
		this.dayNum = dayNum;
	}

}
