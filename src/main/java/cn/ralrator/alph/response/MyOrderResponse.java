/*
 * Wraps a status and a list of MyOrder entries so that an order list can be passed as a
 * Parcelable. Both values go into a single Bundle under the keys "responseStatus" and "orders",
 * and CREATOR reads those same keys back.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.MyOrder;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class MyOrderResponse implements Parcelable {
	private ResponseStatus responseStatus;
	private ArrayList<MyOrder> orders;
	
	public static final Creator<MyOrderResponse> CREATOR = new Creator<MyOrderResponse>() {
		@Override
		public MyOrderResponse createFromParcel(Parcel source) {
			MyOrderResponse myOrderResponse = new MyOrderResponse();
			// The app class loader is passed here, so the status and the MyOrder
			// elements are resolved through it.
			Bundle bundle = source.readBundle(MyOrderResponse.class.getClassLoader());
			// A null Bundle yields an instance whose status and order list are both null.
			if (bundle != null) {
				myOrderResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
				// The MyOrder elements are rebuilt with the loader given to readBundle above. A
				// null list that was written as null comes back as null.
				myOrderResponse.setOrders(bundle.getParcelableArrayList("orders"));
			}
			return myOrderResponse;
		}
		
		@Override
		public MyOrderResponse[] newArray(int size) {
			return new MyOrderResponse[size];
		}
	};
	
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}


	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}


	public ArrayList<MyOrder> getOrders() {
		return orders;
	}


	public void setOrders(ArrayList<MyOrder> orders) {
		this.orders = orders;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// A null orders list is stored as null and reads back as null, not as an empty list.
		bundle.putParcelableArrayList("orders", orders);
		dest.writeBundle(bundle);
	}

	
}
