/*
 * Carries a status and two IncreaseDetailModel values, stkDetailVo and stkIssDtlVo, through a
 * Parcel as a single Bundle. Both models share one type, so only their Bundle keys keep them
 * apart. Swapping a key string in either writeToParcel or createFromParcel would silently exchange
 * the two fields instead of failing.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.IncreaseDetailModel;
import cn.ralrator.alph.model.ResponseStatus;

public class IncreaseDetailResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private IncreaseDetailModel stkDetailVo;

	private IncreaseDetailModel stkIssDtlVo;

	public static final Parcelable.Creator<IncreaseDetailResponse> CREATOR = new Creator<IncreaseDetailResponse>() {
		public IncreaseDetailResponse createFromParcel(Parcel source) {
			IncreaseDetailResponse response = new IncreaseDetailResponse();
			Bundle bundle = source.readBundle(IncreaseDetailResponse.class.getClassLoader());
			// A null Bundle leaves all three fields null.
			if (bundle != null) {
				response.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				// Both models are nested Parcelables, which putParcelable in writeToParcel
				// requires IncreaseDetailModel to be; the loader passed to readBundle resolves
				// that class here.
				response.setStkDetailVo((IncreaseDetailModel) bundle
						.getParcelable("stkDetailVo"));
				response.setStkIssDtlVo((IncreaseDetailModel) bundle
						.getParcelable("stkIssDtlVo"));
			}
			return response;
		}

		public IncreaseDetailResponse[] newArray(int size) {
			return new IncreaseDetailResponse[size];
		}

	};

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// The two keys here must match, string for string, the ones read in createFromParcel.
		bundle.putParcelable("stkDetailVo", stkDetailVo);
		bundle.putParcelable("stkIssDtlVo", stkIssDtlVo);
		dest.writeBundle(bundle);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public IncreaseDetailModel getStkDetailVo() {
		return stkDetailVo;
	}

	public void setStkDetailVo(IncreaseDetailModel stkDetailVo) {
		this.stkDetailVo = stkDetailVo;
	}

	public IncreaseDetailModel getStkIssDtlVo() {
		return stkIssDtlVo;
	}

	public void setStkIssDtlVo(IncreaseDetailModel stkIssDtlVo) {
		this.stkIssDtlVo = stkIssDtlVo;
	}

}
