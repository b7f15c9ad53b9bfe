/*
 * Submits a list of risk-assessment answers to a URL the caller chooses and posts the RiskResponse
 * to a Handler under AUTH_RISK_HANDLER_KEY. The url, the answer list, the risk sign and the
 * reappraise flag are all set through setters before execute(). doInBackground passes them
 * together to the user-center protocol on the worker thread. If the call fails or returns null,
 * the message is still sent, with an empty Bundle.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.AskResultModel;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.RiskResponse;

import java.util.List;

public class AuthRiskInfoAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	// 风险评估标志
	private String riskSign = "";

	// 是否重新评估
	private String reappraise = "";

	private UserCenterProtocol userCenterProtocol = UserCenterProtocol
			.getInstance();

	private Handler handler;
	
	/**
	 * Unlike AuthInfoAsyncTask, the URL here is set directly through setUrl and is not derived
	 * from a type.
	 */
	private String url;
	
	/**
	 * Null until setModel is called; doInBackground passes it to the protocol as it stands.
	 */
	private List<AskResultModel> model;

	public void setModel(List<AskResultModel> model) {
		this.model = model;
	}

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * @param handler
	 *            the handler to set
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		try {
			// riskSign and reappraise start as empty strings rather than null, so an unset flag
			// reaches the protocol as "".
			RiskResponse riskResponse = userCenterProtocol.getRiskResponse(url, riskSign, reappraise,
					model);
			if (riskResponse != null) {
				bundle.putParcelable("response", riskResponse);
				bundle.putString("statusInfo", riskResponse
						.getResponseStatus().getStatusInfo());
				bundle.putString("status", riskResponse.getResponseStatus()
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
			message.what = CowboyHandlerKey.AUTH_RISK_HANDLER_KEY;
			message.setData(result);
			message.sendToTarget();
		}
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * @param reappraise
	 *            the reappraise to set
	 */
	public void setReappraise(String reappraise) {
		this.reappraise = reappraise;
	}

	/**
	 * @param riskSign
	 *            the riskSign to set
	 */
	public void setRiskSign(String riskSign) {
		this.riskSign = riskSign;
	}

}
