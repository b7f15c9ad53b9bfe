/*
 * Carries a product-info reply: a ResponseStatus, a list of AlphaTabModel tabs and a set of string
 * fields. It flattens them into a Parcel so the reply can travel in a Bundle or Intent.
 * writeToParcel and CREATOR.createFromParcel work by position, so the reader must take values in
 * exactly the order the writer put them. Getters and setters are plain field access.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.AlphaTabModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class AlphaProductInfoResponse implements Parcelable {

    /**
     * Status of the reply; it is written first, so it must stay first on both sides.
     */
    private ResponseStatus responseStatus;

    private ArrayList<AlphaTabModel> tabs;// 类型为 客户端tab切换时的tab信息

    private String productName;//产品名称

    private String serviceDays;//服务有效天数

    private String vipHotline;//vip热线电话

    private String isFreeUser;//是否免费用户

    private String productAdvise;//主营建议

    private String pageBottomInfo;//客户端底部页面提示信息

    private ArrayList<AlphaTabModel> advanceTabs;// 类型为 客户端预置语句 的tab信息

    private String selectedTab;//默认选中的Tab

    private String chatAuditType;//质量审核机制

    private String columnName;//主营栏目名

    private String operateDiscipline;//主营栏目标志

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ArrayList<AlphaTabModel> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<AlphaTabModel> tabs) {
        this.tabs = tabs;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServiceDays() {
        return serviceDays;
    }

    public void setServiceDays(String serviceDays) {
        this.serviceDays = serviceDays;
    }

    public String getVipHotline() {
        return vipHotline;
    }

    public void setVipHotline(String vipHotline) {
        this.vipHotline = vipHotline;
    }

    public String getIsFreeUser() {
        return isFreeUser;
    }

    public void setIsFreeUser(String isFreeUser) {
        this.isFreeUser = isFreeUser;
    }

    public String getProductAdvise() {
        return productAdvise;
    }

    public void setProductAdvise(String productAdvise) {
        this.productAdvise = productAdvise;
    }

    public String getPageBottomInfo() {
        return pageBottomInfo;
    }

    public void setPageBottomInfo(String pageBottomInfo) {
        this.pageBottomInfo = pageBottomInfo;
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    public String getChatAuditType() {
        return chatAuditType;
    }

    public void setChatAuditType(String chatAuditType) {
        this.chatAuditType = chatAuditType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getOperateDiscipline() {
        return operateDiscipline;
    }

    public void setOperateDiscipline(String operateDiscipline) {
        this.operateDiscipline = operateDiscipline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        // writeList stores each element with its type, so readList can rebuild AlphaTabModel
        // objects when given a class loader.
        dest.writeList(tabs);
        dest.writeString(productName);
        dest.writeString(serviceDays);
        dest.writeString(vipHotline);
        dest.writeString(isFreeUser);
        dest.writeString(productAdvise);
        dest.writeString(pageBottomInfo);
        dest.writeString(selectedTab);
        dest.writeString(chatAuditType);
        dest.writeString(columnName);
        dest.writeString(operateDiscipline);

    }

    public static final Creator<AlphaProductInfoResponse> CREATOR = new Creator<AlphaProductInfoResponse>() {
        @Override
        public AlphaProductInfoResponse createFromParcel(Parcel source) {
            AlphaProductInfoResponse alphaProductInfoResponse = new AlphaProductInfoResponse();
            // The class loader comes from the anonymous Creator's own class; readParcelable needs
            // one to create the ResponseStatus.
            alphaProductInfoResponse.setResponseStatus(source.readParcelable(((Object) this).getClass().getClassLoader()));
            // Always a fresh list filled by readList, so getTabs is not null on any unparcelled
            // instance.
            ArrayList<AlphaTabModel> tabs = new ArrayList<>();
            source.readList(tabs, AlphaTabModel.class.getClassLoader());
            alphaProductInfoResponse.setTabs(tabs);
            // Strings are read in the order they were written; swapping two lines here silently
            // swaps their values.
            alphaProductInfoResponse.setProductName(source.readString());
            alphaProductInfoResponse.setServiceDays(source.readString());
            alphaProductInfoResponse.setVipHotline(source.readString());
            alphaProductInfoResponse.setIsFreeUser(source.readString());
            alphaProductInfoResponse.setProductAdvise(source.readString());
            alphaProductInfoResponse.setPageBottomInfo(source.readString());
            alphaProductInfoResponse.setSelectedTab(source.readString());
            alphaProductInfoResponse.setChatAuditType(source.readString());
            alphaProductInfoResponse.setColumnName(source.readString());
            alphaProductInfoResponse.setOperateDiscipline(source.readString());
            return alphaProductInfoResponse;
        }

        @Override
        public AlphaProductInfoResponse[] newArray(int size) {
            return new AlphaProductInfoResponse[size];
        }
    };
}
