/*
 * Holds one QuotationMarketResponse that Gson fills from the JSON key named on the field and that
 * Android can pass in a Parcel. Both paths touch only this one field.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.QuotationMarketResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps one QuotationMarketResponse, read from the reply's "response".
 */
public class QuotationMarketWrapper implements Parcelable {

    /**
     * Gson matches the key named here, so the field name can change without breaking JSON reads.
     */
    @SerializedName("response")
    private QuotationMarketResponse quotationMarketResponse;

    public QuotationMarketResponse getResponse() {
        return quotationMarketResponse;
    }

    public void setResponse(QuotationMarketResponse response) {
        quotationMarketResponse = response;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel format ignores the JSON annotation and writes the response's class name and
        // data.
        dest.writeParcelable(quotationMarketResponse,flags);
    }

    public QuotationMarketWrapper() {
    }

    public static final Parcelable.Creator<QuotationMarketWrapper> CREATOR = new Parcelable.Creator<QuotationMarketWrapper>() {
        @Override
        public QuotationMarketWrapper createFromParcel(Parcel source) {
            QuotationMarketWrapper subclass = new QuotationMarketWrapper();
            // The cast matches the type written in writeToParcel, and a null written there comes
            // back as null here.
            subclass.setResponse((QuotationMarketResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public QuotationMarketWrapper[] newArray(int size) {
            return new QuotationMarketWrapper[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }
}
