/*
 * Represents an order with eight string fields and a nested list of FundIndexOrderModel items,
 * flattened into an Android Parcel. writeToParcel emits the strings and then the list, and the
 * Parcel constructor reads them in the same order. CREATOR is the entry point the framework uses
 * to rebuild it.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyOrder implements Parcelable {
    private String orderId;
    private String productName;
    private String interval;
    private String totalAmount;
    private String status;
    private String time;
    private String isSignContract;
    private String contractUrl;
    private List<FundIndexOrderModel> fundIndexOrderList;

    /**
     * Each read consumes the next value written by writeToParcel, so the field order in both
     * methods must stay identical.
     */
    protected MyOrder(Parcel in) {
        orderId = in.readString();
        productName = in.readString();
        interval = in.readString();
        totalAmount = in.readString();
        status = in.readString();
        time = in.readString();
        isSignContract = in.readString();
        contractUrl = in.readString();
        // The nested list is rebuilt element by element through FundIndexOrderModel.CREATOR, so
        // that class's own read and write order becomes part of this format; a null list written
        // comes back as null.
        fundIndexOrderList = in.createTypedArrayList(FundIndexOrderModel.CREATOR);
    }

    public static final Creator<MyOrder> CREATOR = new Creator<MyOrder>() {
        @Override
        public MyOrder createFromParcel(Parcel in) {
            return new MyOrder(in);
        }

        @Override
        public MyOrder[] newArray(int size) {
            return new MyOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(productName);
        dest.writeString(interval);
        dest.writeString(totalAmount);
        dest.writeString(status);
        dest.writeString(time);
        dest.writeString(isSignContract);
        dest.writeString(contractUrl);
        dest.writeTypedList(fundIndexOrderList);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getInterval() {
        return interval;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getIsSignContract() {
        return isSignContract;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public List<FundIndexOrderModel> getFundIndexOrderList() {
        return fundIndexOrderList;
    }
}
