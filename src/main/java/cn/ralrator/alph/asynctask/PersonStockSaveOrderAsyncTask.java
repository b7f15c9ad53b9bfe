/*
 * Sends an ordered list of stock codes to saveStockSequence on a background thread. It builds a
 * result Bundle holding the response and its status, or a fixed network-unavailable text.
 * onPostExecute only runs the base class's version, so this class sends no Handler message itself.
 */
package cn.ralrator.alph.asynctask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.ralrator.alph.exception.CowboyException;
import cn.ralrator.alph.protocol.PersonStockProtocol;
import cn.ralrator.alph.response.PersonalStockResponse;

import java.util.ArrayList;

public class PersonStockSaveOrderAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {

	private Context mContext;
	private Handler handler;

	private PersonStockProtocol cowboyStockProtocol = PersonStockProtocol.getInstance();

	/**
	 * The caller's list is held by reference. Changing it before doInBackground runs changes what
	 * is saved.
	 */
	private ArrayList<String> stockCodes;

	public PersonStockSaveOrderAsyncTask(Context context, Handler handler, ArrayList<String> stockCodes) {
		mContext = context;
		this.handler = handler;
		this.stockCodes = stockCodes;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle bundle = new Bundle();

		// A CowboyException is printed, and whatever keys were already put stay in the returned
		// bundle.
		try {
			PersonalStockResponse response = cowboyStockProtocol.saveStockSequence(stockCodes);

			// Put before the null check, so a null response still leaves a "response" entry.
			bundle.putParcelable("response", response);
			if (response != null) {
				bundle.putString("statusInfo", response.getResponseStatus().getStatusInfo());
				bundle.putString("status", response.getResponseStatus().getStatus());
			} else {
				// A null response yields this fixed message and no "status" key.
				bundle.putString("statusInfo", "网络连接不可用");
			}
		} catch (CowboyException e) {
			e.printStackTrace();
		}

		return bundle;
	}

	/**
	 * Delegates only to the base class. The result bundle goes nowhere further from here.
	 */
	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
	}

}
