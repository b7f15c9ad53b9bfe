/*
 * Holds a ResponseStatus, a BaseTopModel and a refresh interval kept as text, and is passed around
 * by Java serialization rather than Parcelable, so serializing it succeeds only if both object
 * fields, when not null, are Serializable too.
 */
package cn.ralrator.alph.response;

import cn.ralrator.alph.model.BaseTopModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.io.Serializable;

public class BaseTopResponse implements Serializable {

	private ResponseStatus responseStatus;
	private BaseTopModel industyList;
	private String refreshInterval;
	
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}
	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}
	public BaseTopModel getIndustyList() {
		return industyList;
	}
	public void setIndustyList(BaseTopModel industyList) {
		this.industyList = industyList;
	}
	public String getRefreshInterval() {
		return refreshInterval;
	}
	public void setRefreshInterval(String refreshInterval) {
		this.refreshInterval = refreshInterval;
	}
	
}
