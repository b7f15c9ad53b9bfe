/*
 * Holds one quote snapshot, a ResponseStatus plus twenty price and volume figures kept as strings,
 * and moves it across a Parcel. writeToParcel packs every field into one Bundle under a key equal
 * to the field name and writes that Bundle. createFromParcel reads the Bundle back and pulls each
 * field by the same key. Matching is by name, not position, so the order of puts and gets may
 * differ. A key spelled differently on either side reads back as null with no error.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

/**
 * Getters and setters are plain field access; all the parcel logic sits in writeToParcel and
 * CREATOR.
 */
public class SnapshotResponse implements Parcelable {
    /**
     * Stored as its own Parcelable inside the Bundle rather than flattened into strings.
     */
    private ResponseStatus responseStatus;

    /**
     * All figures stay strings exactly as set; nothing here parses, formats or checks them.
     */
    private String highPx;//最高价
    private String lowPx;//最低价
    private String preClosePx;//昨收盘价
    private String openPx;//今开盘价
    private String highLimitPx;//涨停价
    private String lowLimitPx;//跌停价
    private String llVolume;//总手
    private String llValue;//金额
    private String turnOver;//换手
    private String pxAmplitude;//振幅
    private String pe;//市盈率
    private String pb;//市净率
    private String liangBi;//量比
    private String llTotalShare;//总股本
    private String llPFShare;//流通股本
    private String llTotalValue;//总市值
    private String llFlowValue;//流通值
    private String weiBi;//委比
    private String innerDisk;//内盘
    private String outerDisk;//外盘

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getHighPx() {
        return highPx;
    }

    public void setHighPx(String highPx) {
        this.highPx = highPx;
    }

    public String getLowPx() {
        return lowPx;
    }

    public void setLowPx(String lowPx) {
        this.lowPx = lowPx;
    }

    public String getPreClosePx() {
        return preClosePx;
    }

    public void setPreClosePx(String preClosePx) {
        this.preClosePx = preClosePx;
    }

    public String getOpenPx() {
        return openPx;
    }

    public void setOpenPx(String openPx) {
        this.openPx = openPx;
    }

    public String getHighLimitPx() {
        return highLimitPx;
    }

    public void setHighLimitPx(String highLimitPx) {
        this.highLimitPx = highLimitPx;
    }

    public String getLowLimitPx() {
        return lowLimitPx;
    }

    public void setLowLimitPx(String lowLimitPx) {
        this.lowLimitPx = lowLimitPx;
    }

    public String getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(String llVolume) {
        this.llVolume = llVolume;
    }

    public String getLlValue() {
        return llValue;
    }

    public void setLlValue(String llValue) {
        this.llValue = llValue;
    }

    public String getTurnOver() {
        return turnOver;
    }

    public void setTurnOver(String turnOver) {
        this.turnOver = turnOver;
    }

    public String getPxAmplitude() {
        return pxAmplitude;
    }

    public void setPxAmplitude(String pxAmplitude) {
        this.pxAmplitude = pxAmplitude;
    }

    public String getPe() {
        return pe;
    }

    public void setPe(String pe) {
        this.pe = pe;
    }

    public String getPb() {
        return pb;
    }

    public void setPb(String pb) {
        this.pb = pb;
    }

    public String getLiangBi() {
        return liangBi;
    }

    public void setLiangBi(String liangBi) {
        this.liangBi = liangBi;
    }

    public String getLlTotalShare() {
        return llTotalShare;
    }

    public void setLlTotalShare(String llTotalShare) {
        this.llTotalShare = llTotalShare;
    }

    public String getLlPFShare() {
        return llPFShare;
    }

    public void setLlPFShare(String llPFShare) {
        this.llPFShare = llPFShare;
    }

    public String getLlTotalValue() {
        return llTotalValue;
    }

    public void setLlTotalValue(String llTotalValue) {
        this.llTotalValue = llTotalValue;
    }

    public String getLlFlowValue() {
        return llFlowValue;
    }

    public void setLlFlowValue(String llFlowValue) {
        this.llFlowValue = llFlowValue;
    }

    public String getWeiBi() {
        return weiBi;
    }

    public void setWeiBi(String weiBi) {
        this.weiBi = weiBi;
    }

    public String getInnerDisk() {
        return innerDisk;
    }

    public void setInnerDisk(String innerDisk) {
        this.innerDisk = innerDisk;
    }

    public String getOuterDisk() {
        return outerDisk;
    }

    public void setOuterDisk(String outerDisk) {
        this.outerDisk = outerDisk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is keyed by name in this Bundle. The one rule to keep is that every key put
        // here has an identical key read in createFromParcel.
        Bundle bundle = new Bundle();
        // The nested Parcelable goes into the Bundle too, so reading it back needs a class loader
        // on the Bundle.
        bundle.putParcelable("responseStatus", responseStatus);
        bundle.putString("highPx", highPx);
        bundle.putString("lowPx", lowPx);
        bundle.putString("preClosePx", preClosePx);
        bundle.putString("openPx", openPx);
        bundle.putString("highLimitPx", highLimitPx);
        bundle.putString("lowLimitPx", lowLimitPx);
        bundle.putString("llVolume", llVolume);
        bundle.putString("llValue", llValue);
        bundle.putString("turnOver", turnOver);
        bundle.putString("pxAmplitude", pxAmplitude);
        bundle.putString("pe", pe);
        bundle.putString("pb", pb);
        bundle.putString("liangBi", liangBi);
        bundle.putString("llTotalShare", llTotalShare);
        bundle.putString("llPFShare", llPFShare);
        bundle.putString("llTotalValue", llTotalValue);
        bundle.putString("llFlowValue", llFlowValue);
        bundle.putString("weiBi", weiBi);
        bundle.putString("innerDisk", innerDisk);
        bundle.putString("outerDisk", outerDisk);
        // The whole snapshot is this single Bundle; nothing else is written, so the reader reads
        // exactly one Bundle.
        dest.writeBundle(bundle);
    }

    public static final Creator<SnapshotResponse> CREATOR = new Creator<SnapshotResponse>() {
        @Override
        public SnapshotResponse createFromParcel(Parcel source) {
            SnapshotResponse snapshotResponse = new SnapshotResponse();
            // readBundle with the class loader of the Creator's own class lets getParcelable later
            // create the ResponseStatus.
            Bundle bundle = source.readBundle(((Object) this).getClass().getClassLoader());
            // If no Bundle comes back, the result is a SnapshotResponse with every field null
            // rather than an exception.
            if (bundle != null) {
                // A key absent from the Bundle yields null for that field alone. For example, a
                // parcel written without "pe" leaves getPe() null while the other fields fill
                // normally.
                snapshotResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
                snapshotResponse.setHighPx(bundle.getString("highPx"));
                snapshotResponse.setLowPx(bundle.getString("lowPx"));
                snapshotResponse.setPreClosePx(bundle.getString("preClosePx"));
                snapshotResponse.setOpenPx(bundle.getString("openPx"));
                snapshotResponse.setHighLimitPx(bundle.getString("highLimitPx"));
                snapshotResponse.setLowLimitPx(bundle.getString("lowLimitPx"));
                snapshotResponse.setLlVolume(bundle.getString("llVolume"));
                snapshotResponse.setLlValue(bundle.getString("llValue"));
                snapshotResponse.setTurnOver(bundle.getString("turnOver"));
                snapshotResponse.setPxAmplitude(bundle.getString("pxAmplitude"));
                snapshotResponse.setPe(bundle.getString("pe"));
                snapshotResponse.setPb(bundle.getString("pb"));
                snapshotResponse.setLiangBi(bundle.getString("liangBi"));
                snapshotResponse.setLlTotalShare(bundle.getString("llTotalShare"));
                snapshotResponse.setLlPFShare(bundle.getString("llPFShare"));
                snapshotResponse.setLlTotalValue(bundle.getString("llTotalValue"));
                snapshotResponse.setLlFlowValue(bundle.getString("llFlowValue"));
                snapshotResponse.setWeiBi(bundle.getString("weiBi"));
                snapshotResponse.setInnerDisk(bundle.getString("innerDisk"));
                snapshotResponse.setOuterDisk(bundle.getString("outerDisk"));
            }
            return snapshotResponse;
        }

        @Override
        public SnapshotResponse[] newArray(int size) {
            return new SnapshotResponse[size];
        }
    };
}
