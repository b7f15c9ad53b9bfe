/*
 * Holds a payment response: a status, a pay info string, a pay order id, and two flags kept as raw
 * strings. It is parcelled as one Bundle keyed by field name, and CREATOR reads the same keys
 * back. This class does not interpret the flag strings. An absent key leaves its field null after
 * reading.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

/**
 * 支付宝信息
 */
public class PayAliResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private String payInfo;
	private String payOrderId;
	private String isFreeOrder;
	private String isSignContract;
	
	public static final Creator<PayAliResponse> CREATOR = new Creator<PayAliResponse>() {
		
		@Override
		public PayAliResponse createFromParcel(Parcel source) {
			PayAliResponse payAliResponse = new PayAliResponse();
			// The class loader of this class is handed to the Bundle so that the nested status can
			// be resolved.
			Bundle bundle = source.readBundle(PayAliResponse.class.getClassLoader());
			// A null Bundle returns an instance with every field null.
			if (bundle != null) {
				payAliResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				payAliResponse.setPayInfo(bundle.getString("payInfo"));
				payAliResponse.setPayOrderId(bundle.getString("payOrderId"));
				// Both flags are copied through as strings without parsing. Callers decide which
				// values mean true.
				payAliResponse.setIsFreeOrder(bundle.getString("isFreeOrder"));
				payAliResponse.setIsSignContract(bundle.getString("isSignContract"));
			}
			return payAliResponse;
		}
		
		@Override
		public PayAliResponse[] newArray(int size) {
			return new PayAliResponse[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each key written here must mirror the key read in createFromParcel. A renamed key leaves
		// that field null on the receiving side.
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("payInfo", payInfo);
		bundle.putString("payOrderId", payOrderId);
		bundle.putString("isFreeOrder", isFreeOrder);
		bundle.putString("isSignContract", isSignContract);
		dest.writeBundle(bundle);
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getPayInfo() {
		return payInfo;
	}

	public void setPayInfo(String payInfo) {
		this.payInfo = payInfo;
	}

	public String getPayOrderId() {
		return payOrderId;
	}

	public void setPayOrderId(String payOrderId) {
		this.payOrderId = payOrderId;
	}

	public String getIsFreeOrder() {
		return isFreeOrder;
	}

	public void setIsFreeOrder(String isFreeOrder) {
		this.isFreeOrder = isFreeOrder;
	}

	public String getIsSignContract() {
		return isSignContract;
	}

	public void setIsSignContract(String isSignContract) {
		this.isSignContract = isSignContract;
	}
}
