/*
 * Carries one QuotesResponse that Gson fills from JSON and that Android can pass through a Parcel.
 * The wrapper's parcel form is just the nested response.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.QuotesResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps one QuotesResponse, read from the reply's "response".
 */
public class QuotesResponseWrapper implements Parcelable {

    /**
     * The annotation fixes the JSON key, so renaming this field does not change how replies are
     * read.
     */
    @SerializedName("response")
    private QuotesResponse quotesResponse;

    public QuotesResponse getResponse() {
        return quotesResponse;
    }

    public void setResponse(QuotesResponse response) {
        this.quotesResponse = response;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Flags are handed to the nested write unchanged.
        dest.writeParcelable(quotesResponse, flags);

    }

    public QuotesResponseWrapper() {
    }

    public static final Parcelable.Creator<QuotesResponseWrapper> CREATOR = new Parcelable.Creator<QuotesResponseWrapper>() {
        @Override
        public QuotesResponseWrapper createFromParcel(Parcel source) {
            QuotesResponseWrapper subclass = new QuotesResponseWrapper();
            // Reads the single value written in writeToParcel, using the Creator's class loader to
            // find its class.
            subclass.setResponse((QuotesResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public QuotesResponseWrapper[] newArray(int size) {
            return new QuotesResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
