/*
 * Plain data holder for a quotes ranking result: a ResponseStatus, a QuotesData payload, and
 * paging, permission, timing, link and display fields, each with a getter and setter and no logic.
 * It implements Serializable rather than Parcelable. Java serialization therefore covers every
 * non-transient field, and the nested ResponseStatus and QuotesData objects must be serializable
 * for a write to succeed.
 */
package cn.ralrator.alph.response;

import cn.ralrator.alph.model.QuotesData;
import cn.ralrator.alph.model.ResponseStatus;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and data serialized before the change will then fail to
 * deserialize.
 */
public class QuotesRankResponse implements Serializable {

	private ResponseStatus responseStatus;
	private QuotesData data;
	/**
	 * pageNum is stored as text here, so callers must parse it themselves before using it as a
	 * number.
	 */
	private String pageNum;
	/**
	 * The int fields hasRight, hasNewStock, isTradeTime, refreshTime and status default to 0 when
	 * never set. Their getters return the raw number without interpreting it.
	 */
	private int hasRight;
	private String url;
	private String contractUrl;
	private int hasNewStock;
	private int isTradeTime;
	private int refreshTime;
	private String webTitle;
	private String protocolUrl;
	private String timePoint;
	
	private String title;
	
	private int status;
	private String desc;
	private String poolName;
	private String declare;
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public QuotesData getData() {
		return data;
	}

	public void setData(QuotesData data) {
		this.data = data;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public int getHasRight() {
		return hasRight;
	}

	public void setHasRight(int hasRight) {
		this.hasRight = hasRight;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContractUrl() {
		return contractUrl;
	}

	public void setContractUrl(String contractUrl) {
		this.contractUrl = contractUrl;
	}

	public int getHasNewStock() {
		return hasNewStock;
	}

	public void setHasNewStock(int hasNewStock) {
		this.hasNewStock = hasNewStock;
	}

	public int getIsTradeTime() {
		return isTradeTime;
	}

	public void setIsTradeTime(int isTradeTime) {
		this.isTradeTime = isTradeTime;
	}

	public int getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		this.refreshTime = refreshTime;
	}

	public String getWebTitle() {
		return webTitle;
	}

	public void setWebTitle(String webTitle) {
		this.webTitle = webTitle;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public String getTimePoint() {
		return timePoint;
	}

	public void setTimePoint(String timePoint) {
		this.timePoint = timePoint;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPoolName() {
		return poolName;
	}

	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	public String getDeclare() {
		return declare;
	}

	public void setDeclare(String declare) {
		this.declare = declare;
	}
}
