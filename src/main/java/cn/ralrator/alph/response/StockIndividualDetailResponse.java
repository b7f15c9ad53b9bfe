/*
 * Carries a response status and a single individual detail model across a Parcel inside one Bundle
 * keyed by field name. writeToParcel stores both values under their keys. createFromParcel reads
 * them back with the same keys into a new instance, so the key strings on both sides must match.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.IndividualDetailModel;
import cn.ralrator.alph.model.ResponseStatus;

public class StockIndividualDetailResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private IndividualDetailModel stock;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        // A null stock is stored as a null entry and reads back as null.
        bundle.putParcelable("stock", stock);
        out.writeBundle(bundle);
    }

    public static final Creator<StockIndividualDetailResponse> CREATOR = new Creator<StockIndividualDetailResponse>() {
        public StockIndividualDetailResponse createFromParcel(Parcel in) {
            StockIndividualDetailResponse response = new StockIndividualDetailResponse();
            Bundle bundle = in.readBundle(getClass().getClassLoader());
            // A null Bundle leaves both fields null rather than throwing.
            if (bundle!=null){
            	response.setResponseStatus(bundle.getParcelable("responseStatus"));
            	// The cast fixes the generic result of getParcelable to the field type. An object
            	// of another class stored under this key would fail here with ClassCastException.
            	response.setStock((IndividualDetailModel)bundle.getParcelable("stock"));
            }
            return response;
        }

        public StockIndividualDetailResponse[] newArray(int size) {
            return new StockIndividualDetailResponse[size];
        }
    };

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public IndividualDetailModel getStock() {
		return stock;
	}

	public void setStock(IndividualDetailModel stock) {
		this.stock = stock;
	}
}
