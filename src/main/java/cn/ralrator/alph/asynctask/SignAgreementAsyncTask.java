/*
 * Signs an agreement for an order off the UI thread, choosing between two PayProtocol calls by
 * signType. setOrderId and setHandler must be called before execute, and setSignType is optional.
 * doInBackground calls signAgreement when signType is 1 and userRiskAccept for any other value.
 * onPostExecute repeats the same test to choose SIGN_SUCCSS_HANDLER_KEY or SIGN_RISK_HANDLER_KEY,
 * so the reply code matches the call made as long as signType is not changed while the task runs.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PayProtocol;
import cn.ralrator.alph.response.Response;

/**
 * 股云通签约协议
 * @filename SignAgreementAsyncTask.java
 */
public class SignAgreementAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private Handler handler;
	private String orderId;
	/**
	 * Defaults to 1; setSignType(2), or any value other than 1 such as 0, leads to the risk
	 * acceptance path.
	 */
	private int signType = 1;  //1.签服务协议    2.风险说明及声明
	
	private PayProtocol payProtocol = PayProtocol.getInstance();
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	
	public void setSignType(int signType) {
		this.signType = signType;
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle resultBundle = new Bundle();
		
		try {
			Response response;
			if( 1 == signType){
				//1.签服务协议   
				response = payProtocol.signAgreement(orderId);
			}else{
				//2.风险说明及声明
				response = payProtocol.userRiskAccept(orderId);
			}
			
			// Keys are added only for a non-null response, so a null result or a CowboyException
			// gives an empty Bundle.
			if(response != null) {
				resultBundle.putParcelable("response", response);
				resultBundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				resultBundle.putString("status", response.getResponseStatus().getStatus());
			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}
		
		return resultBundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		
		if (!isCancelled()) {
			Message msg = handler.obtainMessage();
			if( 1 == signType){
				//1.签服务协议   
				msg.what = CowboyHandlerKey.SIGN_SUCCSS_HANDLER_KEY;
			}else{
				//2.风险说明及声明
				msg.what = CowboyHandlerKey.SIGN_RISK_HANDLER_KEY;
			}
			msg.setData(result);
			msg.sendToTarget();
		}
		
	}

	
}
