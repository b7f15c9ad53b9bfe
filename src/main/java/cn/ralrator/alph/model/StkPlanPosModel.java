/*
 * Carries a stock code, stock name, recordId and actEndDate as four strings and flattens them into
 * an Android Parcel; CREATOR is the framework's way back to an object through the Parcel
 * constructor.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StkPlanPosModel implements Parcelable {
    private String stockCode;
    private String stockName;
    private String recordId;
    private String actEndDate;

    /**
     * The read sequence of code, name, recordId and actEndDate must match writeToParcel; all four
     * are strings, so a reordering would not throw but would mislabel values, for instance placing
     * actEndDate in recordId.
     */
    protected StkPlanPosModel(Parcel in) {
        stockCode = in.readString();
        stockName = in.readString();
        recordId = in.readString();
        actEndDate = in.readString();
    }

    public static final Creator<StkPlanPosModel> CREATOR = new Creator<StkPlanPosModel>() {
        @Override
        public StkPlanPosModel createFromParcel(Parcel in) {
            return new StkPlanPosModel(in);
        }

        @Override
        public StkPlanPosModel[] newArray(int size) {
            return new StkPlanPosModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(recordId);
        dest.writeString(actEndDate);
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getActEndDate() {
        return actEndDate;
    }
}
