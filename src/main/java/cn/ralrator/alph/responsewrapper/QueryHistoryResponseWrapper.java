/*
 * Transports a QueryHistoryResponse in an Android Parcel. The wrapper writes only the nested
 * response and rebuilds itself from that one value.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.QueryHistoryResponse;

public class QueryHistoryResponseWrapper implements Parcelable {


    private QueryHistoryResponse response;

    public QueryHistoryResponse getResponse() {
        return response;
    }

    public void setResponse(QueryHistoryResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags go straight to the nested write, so the response sees the same context as the
        // wrapper.
        dest.writeParcelable(response, flags);
    }

    public QueryHistoryResponseWrapper() {
    }

    public static final Parcelable.Creator<QueryHistoryResponseWrapper> CREATOR = new Parcelable.Creator<QueryHistoryResponseWrapper>() {
        @Override
        public QueryHistoryResponseWrapper createFromParcel(Parcel source) {
            QueryHistoryResponseWrapper subclass = new QueryHistoryResponseWrapper();
            // readParcelable uses the Creator's class loader to load the recorded response class,
            // and it returns null when a null was written.
            subclass.setResponse((QueryHistoryResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public QueryHistoryResponseWrapper[] newArray(int size) {
            // Parcel uses this to allocate arrays for typed-array reads, and the entries begin as
            // null.
            return new QueryHistoryResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
