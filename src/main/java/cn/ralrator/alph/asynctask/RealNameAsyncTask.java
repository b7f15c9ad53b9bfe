/*
 * Submits a real-name verification request off the main thread and hands the outcome to a Handler.
 * Callers fill the four request fields and the handler through the setters before executing the
 * task. doInBackground passes the fields to the user-center protocol, and onPostExecute forwards
 * the resulting Bundle to the handler on the main thread.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;
import android.os.Handler;

import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.UserCenterProtocol;
import cn.ralrator.alph.response.RealNameResponse;

/**
 * 实名认证：姓名、身份证号及身份证正反面(Base64)
 */
public class RealNameAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	private UserCenterProtocol userCenterProtocol = UserCenterProtocol.getInstance();
	private String name;
	private String cardNo;
	private String idCardA;
	private String idCardB;
	private Handler handler;

	public void setName(String name) {
		this.name = name;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setIdCardA(String idCardA) {
		this.idCardA = idCardA;
	}

	public void setIdCardB(String idCardB) {
		this.idCardB = idCardB;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		try {
			RealNameResponse response = userCenterProtocol.realName(name, cardNo, idCardA, idCardB);
			// A null response leaves the Bundle empty, so the handler still gets a message but
			// without a response entry or status info.
			if (response != null) {
				bundle.putParcelable("realNameResponse", response);
				setBundleStatusInfo(bundle, response.getResponseStatus());
			}
		} catch (CowboyException e) {
			e.printStackTrace();
			// On a protocol failure the partly built Bundle is discarded and replaced by the one
			// doException builds from the exception.
			bundle = doException(e);
		}
		return bundle;
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
		setHandlerWhatAndData(handler, CowboyHandlerKey.USER_REAL_NAME, result);
	}
}
