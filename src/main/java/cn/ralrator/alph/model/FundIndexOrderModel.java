/*
 * Holds one order record with its contract details and a nested list of FundIndexModel entries,
 * and flattens it to and from an Android Parcel so it can pass between components. CREATOR builds
 * an empty instance and fills it through the setters in exactly the order writeToParcel writes the
 * fields, so the two methods must change together. The isSelected flag lives only in memory and is
 * not part of the parcel format.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FundIndexOrderModel implements Parcelable {
    private String productName;
    private String orderId;
    private String orderContractId;
    private String dtServiceEndTime;
    private int isSignContract;
    private String contractUrl;
    private List<FundIndexModel> fundIndexList;

    /**
     * Not written to the parcel, so an object rebuilt by CREATOR starts unselected (false)
     * whatever the sender held.
     */
    private boolean isSelected;

    public static final Parcelable.Creator<FundIndexOrderModel> CREATOR = new Parcelable.Creator<FundIndexOrderModel>() {
        public FundIndexOrderModel createFromParcel(Parcel source) {
            FundIndexOrderModel model = new FundIndexOrderModel();
            model.setProductName(source.readString());
            model.setOrderId(source.readString());
            model.setOrderContractId(source.readString());
            model.setDtServiceEndTime(source.readString());
            // isSignContract is an int read with readInt between two string reads; reading it as a
            // string or out of place would shift every later field.
            model.setIsSignContract(source.readInt());
            model.setContractUrl(source.readString());
            // createTypedArrayList reads the count that writeTypedList wrote, so a list that was
            // null on the sending side comes back as null, not as an empty list, and callers must
            // still check for null.
            model.setFundIndexList(source.createTypedArrayList(FundIndexModel.CREATOR));
            return model;
        }

        public FundIndexOrderModel[] newArray(int size) {
            return new FundIndexOrderModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(orderId);
        dest.writeString(orderContractId);
        dest.writeString(dtServiceEndTime);
        dest.writeInt(isSignContract);
        dest.writeString(contractUrl);
        dest.writeTypedList(fundIndexList);
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderContractId() {
        return orderContractId;
    }

    public void setOrderContractId(String orderContractId) {
        this.orderContractId = orderContractId;
    }

    public String getDtServiceEndTime() {
        return dtServiceEndTime;
    }

    public void setDtServiceEndTime(String dtServiceEndTime) {
        this.dtServiceEndTime = dtServiceEndTime;
    }

    public int getIsSignContract() {
        return isSignContract;
    }

    public void setIsSignContract(int isSignContract) {
        this.isSignContract = isSignContract;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public List<FundIndexModel> getFundIndexList() {
        return fundIndexList;
    }

    public void setFundIndexList(List<FundIndexModel> fundIndexList) {
        this.fundIndexList = fundIndexList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
