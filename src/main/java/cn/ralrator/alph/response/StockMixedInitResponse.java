/*
 * Carries a response status, a hot group string and a list of mixed init conditions across a
 * Parcel by packing them into one Bundle. writeToParcel puts each value under a fixed key.
 * createFromParcel reads the same keys back into a fresh instance through the setters. Because
 * lookups go by key, adding a field needs a matching put and get here, not a particular position.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;
import cn.ralrator.alph.model.StockMixedInit;

import java.util.ArrayList;

public class StockMixedInitResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private String hotGroup;
	private ArrayList<StockMixedInit> initConditions;

	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        // A null hotGroup is kept as a null entry and reads back as null.
        bundle.putString("hotGroup", hotGroup);
        bundle.putParcelableArrayList("initConditions", initConditions);
        out.writeBundle(bundle);
    }

    public static final Creator<StockMixedInitResponse> CREATOR = new Creator<StockMixedInitResponse>() {
        public StockMixedInitResponse createFromParcel(Parcel in) {
        	StockMixedInitResponse response = new StockMixedInitResponse();
            // The Creator's class loader lets the Bundle rebuild StockMixedInit items. When no
            // Bundle is read, the response is returned with every field null rather than the read
            // failing.
            Bundle bundle = in.readBundle(getClass().getClassLoader());
            if (bundle != null) {
	            response.setResponseStatus(bundle.getParcelable("responseStatus"));
	            response.setHotGroup(bundle.getString("hotGroup"));
	            // The explicit type argument tells getParcelableArrayList which element type to
	            // return. It is not checked at runtime, so a list of another type stored under
	            // this key would only fail later, when an element is used.
	            response.setInitConditions(bundle.<StockMixedInit>getParcelableArrayList("initConditions"));
            }
            return response;
        }

        public StockMixedInitResponse[] newArray(int size) {
            return new StockMixedInitResponse[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

	public String getHotGroup() {
		return hotGroup;
	}

	public void setHotGroup(String hotGroup) {
		this.hotGroup = hotGroup;
	}

	public ArrayList<StockMixedInit> getInitConditions() {
		return initConditions;
	}

	public void setInitConditions(ArrayList<StockMixedInit> initConditions) {
		this.initConditions = initConditions;
	}
}
