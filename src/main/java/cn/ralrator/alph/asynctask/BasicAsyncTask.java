/*
 * Provides shared helpers for the app's AsyncTask subclasses. They build error Bundles from
 * exceptions, fill the status and statusInfo keys from a ResponseStatus, and post a Bundle to a
 * Handler unless the task was cancelled. Subclasses return a Bundle from doInBackground and either
 * post it themselves or call setHandlerWhatAndData from onPostExecute, where isCancelled reflects
 * the task's final state.
 */
package cn.ralrator.alph.asynctask;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.model.ResponseStatus;

import java.io.UnsupportedEncodingException;

public abstract class BasicAsyncTask<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	
	/**
	 * 用户中心异常处理
	 */
	protected Bundle doException(Exception exception,String info){
		// Returns a new Bundle that holds only the exception message under "doException", with no
		// status or statusInfo keys.
		Bundle bundle = new Bundle();
		
		bundle.putString("doException", exception.getMessage());
		return bundle;
	}
	
	
	protected Bundle doException(Exception exception) {
		// Always sets the server-error status and picks the statusInfo text by exception type. A
		// CowboyException supplies its own getMsgError(); an UnsupportedEncodingException and any
		// other type each get a fixed message.
		Bundle bundle = new Bundle();

		if (exception instanceof CowboyException) {
			putStatusInfo(bundle, ((CowboyException)exception).getMsgError());
		} else if (exception instanceof UnsupportedEncodingException) {
			putStatusInfo(bundle, "不支持的编码格式");
		} else {
			putStatusInfo(bundle, "未知错误，请重试");

		}
		return bundle;
	}

	private void putStatusInfo(Bundle bundle, String statusInfo) {
		bundle.putString("status", CowboyResponseStatus.STATUS_SERVER_ERROR);
		bundle.putString("statusInfo", statusInfo);
	}

	protected void setHandlerWhatAndData(Handler handler, int msg, Bundle bundle) {
		if (!isCancelled()) {
			Message message = handler.obtainMessage();
			message.what = msg;
			message.setData(bundle);
			message.sendToTarget();
		}
	}

	/**
	 * Fills status and statusInfo on the given bundle and returns that same bundle. With a
	 * non-null status, an empty status falls back to the server-error constant and an empty
	 * statusInfo to the network-error text. With a null status, both keys get fixed values, and
	 * the status is a literal code rather than the server-error constant.
	 */
	protected Bundle setBundleStatusInfo(Bundle bundle, ResponseStatus status) {
		String statusInfo = "网络异常，请连接网络后重试";
		if (status != null) {
			bundle.putString("status",
					TextUtils.isEmpty(status.getStatus()) ? CowboyResponseStatus.STATUS_SERVER_ERROR : status
							.getStatus());
			bundle.putString("statusInfo",
					TextUtils.isEmpty(status.getStatusInfo()) ? statusInfo
							: status.getStatusInfo());
		} else {
			bundle.putString("status", "10029");
			bundle.putString("statusInfo", "网络异常，请连接网络后重试");
		}

		return bundle;
	}

	/**
	 * Always writes the server-error status with the network-error text, replacing any earlier
	 * values for those keys.
	 */
	protected Bundle setBundleNetError(Bundle bundle) {
		bundle.putString("status", CowboyResponseStatus.STATUS_SERVER_ERROR);
		bundle.putString("statusInfo", "网络异常，请连接网络后重试");
		return bundle;
	}

}
