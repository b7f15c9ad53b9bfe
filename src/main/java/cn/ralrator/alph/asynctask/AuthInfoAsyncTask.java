/*
 * Sends one of several user-information submissions, chosen by an int type, and posts the server's
 * reply to a Handler under AUTH_INFO_HANDLER_KEY. setType picks the endpoint URL, setModel
 * supplies the payload and setHandler sets the receiver, so all three must be called before
 * execute(). doInBackground passes type, url and model together to the user-center protocol, so
 * the type and the URL it chose always travel as a pair.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.BasicModel;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.Response;

public class AuthInfoAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
	
	private Handler handler;
	
	/**
	 * Set only by setType and never directly.
	 */
	private String url;
	
	private int type;
	
	private BasicModel model;

	public void setModel(BasicModel model) {
		this.model = model;
	}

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

			Response response = userCenterProtocol.getResponse(type, url, model);
			if (response != null) {
				bundle.putParcelable("response", response);

				bundle.putString("statusInfo",
						response.getResponseStatus().getStatusInfo());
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
			message.what = CowboyHandlerKey.AUTH_INFO_HANDLER_KEY;
			message.setData(result);
			message.sendToTarget();
		}
	}

	/**
	 * Only types 0, 1 and 2 map to an endpoint. Any other value is stored in type but leaves url
	 * unchanged, which is null on a fresh task. For example, setType(1) selects the
	 * basic-information endpoint, and setType(5) keeps whatever url was there before.
	 */
	public void setType(int type) {
		this.type = type;
		if(type == 0){
			this.url = "https://api.example/api/user/certification/realName";
		} else if(type == 1){
			this.url = "https://api.example/api/user/information/basic";
		} else if(type == 2){
			this.url = "https://api.example/api/user/risk/save";
		}
	}


}
