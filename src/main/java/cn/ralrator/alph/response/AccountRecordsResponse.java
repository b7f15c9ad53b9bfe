/*
 * Carries a response status and a list of trade records between Android components. writeToParcel
 * packs both into a single Bundle under the keys responseStatus and tradeRecords, and CREATOR
 * reads the same keys back, so a key renamed on one side only reads back as null.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.RecordsModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;

public class AccountRecordsResponse implements Parcelable{

    private ResponseStatus responseStatus;

    private ArrayList<RecordsModel> tradeRecords;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public ArrayList<RecordsModel> getTradeRecords() {
        return tradeRecords;
    }

    public void setTradeRecords(ArrayList<RecordsModel> tradeRecords) {
        this.tradeRecords = tradeRecords;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        // Every element of the list must be Parcelable; a null list is stored under the key and
        // comes back null.
        bundle.putParcelableArrayList("tradeRecords", tradeRecords);
        parcel.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel; Android looks up this public static field by name.
     */
    public static final Creator<AccountRecordsResponse> CREATOR = new Creator<AccountRecordsResponse>() {
        @Override
        public AccountRecordsResponse createFromParcel(Parcel parcel) {
            AccountRecordsResponse accountRecordsResponse = new AccountRecordsResponse();
            // The Bundle is read with this class's loader, so the nested Parcelables can be
            // resolved.
            Bundle bundle =  parcel.readBundle(AccountRecordsResponse.class.getClassLoader());
            // A null Bundle leaves both fields null, and an empty response is returned instead of
            // an error.
            if(bundle!=null){
                accountRecordsResponse.setResponseStatus(bundle.getParcelable("responseStatus"));
                accountRecordsResponse.setTradeRecords(bundle.<RecordsModel>getParcelableArrayList("tradeRecords"));
            }
            return accountRecordsResponse;
        }


        @Override
        public AccountRecordsResponse[] newArray(int size) {
            return new AccountRecordsResponse[size];
        }
    };
}
