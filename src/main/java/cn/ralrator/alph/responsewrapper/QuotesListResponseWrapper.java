/*
 * Lets a QuotesListResponse travel in a Parcel inside a wrapper whose whole parcel form is the
 * nested response. CREATOR rebuilds the wrapper from that response.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.QuotesListResponse;

public class QuotesListResponseWrapper implements Parcelable {

    private QuotesListResponse response;

    public QuotesListResponse getResponse() {
        return response;
    }

    public void setResponse(QuotesListResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writing a null response is allowed, and it yields null on read.
        dest.writeParcelable(response, flags);

    }

    public QuotesListResponseWrapper() {
    }

    public static final Parcelable.Creator<QuotesListResponseWrapper> CREATOR = new Parcelable.Creator<QuotesListResponseWrapper>() {
        @Override
        public QuotesListResponseWrapper createFromParcel(Parcel source) {
            QuotesListResponseWrapper subclass = new QuotesListResponseWrapper();
            // The Creator's class loader is used to find the response class recorded at write
            // time.
            subclass.setResponse((QuotesListResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public QuotesListResponseWrapper[] newArray(int size) {
            // Sized for Parcel's typed-array reads, with all slots starting as null.
            return new QuotesListResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
