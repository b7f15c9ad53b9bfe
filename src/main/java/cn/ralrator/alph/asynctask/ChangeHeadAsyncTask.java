/*
 * Uploads a new profile image through the user-center protocol and passes the resulting
 * LoginResponse to a Handler under LOGIN_ACTIVITY_HANDLER_KEY. The image is identified by the
 * string given to setImgfile; call it and setHandler before execute(). The Bundle key
 * "loginResponse" and the what code are the same ones ChangeNickNameAsyncTask uses, so a single
 * receiver can handle both tasks.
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

public class ChangeHeadAsyncTask extends BasicAsyncTask<Void, Void, Bundle>{

	private Handler handler;
	
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();

	/**
	 * Holds whatever string setImgfile received and passes it unchanged to changeHeadImg; that
	 * protocol method decides its meaning.
	 */
	private String Imgfile;

	private Context context;

	public ChangeHeadAsyncTask(Context context){this.context = context;}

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
			LoginResponse loginResponse = userCenterProtocol.changeHeadImg(Imgfile);
			if (loginResponse != null) {
				// The status keys are added only together with the response, so an empty Bundle is
				// how a receiver can tell that the call failed or returned null.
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
		// The what code is the login activity key rather than one specific to image changes, so
		// the receiver has to tell head and nickname updates apart by other means.
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = CowboyHandlerKey.LOGIN_ACTIVITY_HANDLER_KEY;
			message.setData(result);
			message.sendToTarget();
		}
	}

	/**
	 * @param file the file to set
	 */
	public void setImgfile(String file) {
		this.Imgfile = file;
	}

}
