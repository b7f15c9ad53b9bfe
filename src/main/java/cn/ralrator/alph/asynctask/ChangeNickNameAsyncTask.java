/*
 * Changes the user's nickname through the user-center protocol and passes the resulting
 * LoginResponse to a Handler under LOGIN_ACTIVITY_HANDLER_KEY. Call setNickName and setHandler
 * before execute(): the name is read on the worker thread and the handler on the main thread. The
 * Bundle layout, "loginResponse" plus status and statusInfo, matches ChangeHeadAsyncTask.
 */
package cn.ralrator.alph.asynctask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.LoginResponse;

public class ChangeNickNameAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	private Handler handler;
	
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();

	private String nickName;

	private Context context;

	public ChangeNickNameAsyncTask(Context context){this.context = context;}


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
			// The nickname goes to the protocol exactly as set, including null if setNickName was
			// never called.
			LoginResponse loginResponse = userCenterProtocol.changeNickName(nickName);
			if (loginResponse != null) {
				// If the call fails or returns null, the bundle stays empty. A receiver that
				// shares LOGIN_ACTIVITY_HANDLER_KEY with the head-image task then sees the same
				// empty message from either task.
				bundle.putParcelable("loginResponse", loginResponse);
				

				bundle.putString("statusInfo", loginResponse.getResponseStatus().getStatusInfo());
				bundle.putString("status", loginResponse.getResponseStatus().getStatus());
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
			message.what = CowboyHandlerKey.LOGIN_ACTIVITY_HANDLER_KEY;
			message.setData(result);
			message.sendToTarget();
		}
	}

	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
