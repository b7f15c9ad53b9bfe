/*
 * Holds an access-right code, a safe-line model and four string fields for related pages, and
 * parcels them through one Bundle keyed by field name. The creator reads those keys back into a
 * new instance. It carries no response status, unlike most responses in this package.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.SafelineModel;

public class StockSafeResponse implements Parcelable {
	/**
	 * Kept as a raw int with no boolean helper; it reads back as 0 when the bundle lacks the key.
	 */
	private int hasRight;
	private SafelineModel safeLine;
	/*
	 * 公式网页URL
	 */
	private String url;
	/*
	 * 公式网页标题
	 */
	private String webTitle;
	/**
	 * 交易合约地址
	 */
	private String contractUrl;
	/**
	 * 股票量化系统服务协议
	 */
	private String protocolUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		// Every field is written, including null strings and a null model, so the reader finds
		// each key present.
		bundle.putInt("hasRight", hasRight);
		bundle.putParcelable("safeLine", safeLine);
		bundle.putString("url", url);
		bundle.putString("webTitle", webTitle);
		bundle.putString("contractUrl", contractUrl);
		bundle.putString("protocolUrl", protocolUrl);
		dest.writeBundle(bundle);
	}

	public int getHasRight() {
		return hasRight;
	}

	public void setHasRight(int hasRight) {
		this.hasRight = hasRight;
	}

	public SafelineModel getSafeLine() {
		return safeLine;
	}

	public void setSafeLine(SafelineModel safeLine) {
		this.safeLine = safeLine;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getWebTitle() {
		return webTitle;
	}

	public void setWebTitle(String webTitle) {
		this.webTitle = webTitle;
	}

	public String getContractUrl() {
		return contractUrl;
	}

	public void setContractUrl(String contractUrl) {
		this.contractUrl = contractUrl;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public static final Creator<StockSafeResponse> CREATOR = new Creator<StockSafeResponse>() {

		@Override
		public StockSafeResponse createFromParcel(Parcel source) {
			StockSafeResponse ssr = new StockSafeResponse();
			// getClass() resolves to the anonymous Creator, which shares this class's loader, so
			// the SafelineModel inside the bundle can be created.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			// If the bundle is null, the returned object keeps hasRight at 0 and all references
			// null.
			if (bundle != null) {
				ssr.setHasRight(bundle.getInt("hasRight"));
				ssr.setSafeLine(bundle.getParcelable("safeLine"));
				ssr.setUrl(bundle.getString("url"));
				ssr.setWebTitle(bundle.getString("webTitle"));
				ssr.setContractUrl(bundle.getString("contractUrl"));
				ssr.setProtocolUrl(bundle.getString("protocolUrl"));
			}
			return ssr;
		}

		@Override
		public StockSafeResponse[] newArray(int size) {

			return new StockSafeResponse[size];
		}
	};
}
