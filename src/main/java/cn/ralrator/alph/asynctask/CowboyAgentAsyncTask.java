/*
 * Sends one statistics event over HTTP in the background, choosing the request by the type string
 * given to the constructor. Page events and click events also send the business fields, and click
 * events send the event id, so those setters must be called before executing. The returned Bundle
 * is always empty and onPostExecute does nothing beyond the superclass.
 */
package cn.ralrator.alph.asynctask;

import android.os.Bundle;

import cn.ralrator.alph.statistics.CowboyHttpsUtils;

import java.io.IOException;

public class CowboyAgentAsyncTask extends BasicAsyncTask<Void, Void, Bundle> {
	
	private String type;
	private String businessType;
	private String businessId;
	private String businessUrl;
	private String businessSeq;
	private String eventId;

	public void setBusinessUrl(String businessUrl) {
		this.businessUrl = businessUrl;
	}

	public void setBusinessSeq(String businessSeq) {
		this.businessSeq = businessSeq;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public CowboyAgentAsyncTask(String type) {
		this.type = type;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	@Override
	protected Bundle doInBackground(Void... params) {
		Bundle b = new Bundle();
		// type must be non-null because a switch on a String dereferences it; an unmatched type
		// sends nothing.
		switch (type) {
			case "init":
				appInit();
				break;
			case "appOn":
				appOn();
				break;
			case "appOff":
				appOff();
				break;
			case "pageOn":
				pageOn();
				break;
			case "pageOff":
				pageOff();
				break;
			case "eventClick":
				eventClick();
				break;
			default:
			break;
		}
		return b;
	}

	//统计SDK-init
	private void appInit(){
		try {
			// Uses the plain post variant with no business fields.
			CowboyHttpsUtils.postRequst("http://stats.example/appinit");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//统计SDK-appon
	private void appOn(){
		try {
			// App start and stop reports send only the endpoint, without business fields.
			CowboyHttpsUtils.postRequstForApp("http://stats.example/appon");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//统计SDK-appoff
	private void appOff(){
		try {
			CowboyHttpsUtils.postRequstForApp("http://stats.example/appoff");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//统计SDK-pageon
	private void pageOn(){
		try {
			// Page start and end send business type, id, url and sequence, in that order, so those
			// setters should run first; unset fields are passed as null.
			CowboyHttpsUtils.postRequstForPage("http://stats.example/pageon", businessType, businessId, businessUrl,businessSeq);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//统计SDK-pageoff
	private void pageOff(){
		try {
			CowboyHttpsUtils.postRequstForPage("http://stats.example/pageoff", businessType, businessId, businessUrl, businessSeq);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//统计SDK-eventClick
	private void eventClick(){
		try {
			// The click report is the only one that sends eventId, after the four business fields.
			CowboyHttpsUtils.postRequstForApp("http://stats.example/event", businessType, businessId, businessUrl, businessSeq, eventId);
		} catch (IOException e) {
			// IO failures are only printed, so the caller gets no sign that the report failed.
			e.printStackTrace();
		}
	}

	@Override
	protected void onPostExecute(Bundle result) {
		super.onPostExecute(result);
	}

}
