/*
 * Wraps a QueryResultResponse so Android can parcel it. writeToParcel stores the response as a
 * nested Parcelable, and CREATOR restores it through setResponse on a new instance.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.QueryResultResponse;

public class QueryResultResponseWrapper implements Parcelable {


    private QueryResultResponse response;

    public QueryResultResponse getResponse() {
        return response;
    }

    public void setResponse(QueryResultResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds the response's class name and its own fields, and nothing from the
        // wrapper itself.
        dest.writeParcelable(response,flags);
    }

    public QueryResultResponseWrapper() {
    }

    public static final Parcelable.Creator<QueryResultResponseWrapper> CREATOR = new Parcelable.Creator<QueryResultResponseWrapper>() {
        @Override
        public QueryResultResponseWrapper createFromParcel(Parcel source) {
            QueryResultResponseWrapper subclass = new QueryResultResponseWrapper();
            // Any field added to the wrapper must be read here in the same order it is written in
            // writeToParcel.
            subclass.setResponse((QueryResultResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public QueryResultResponseWrapper[] newArray(int size) {
            return new QueryResultResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero declares no special objects such as file descriptors.
        return 0;
    }
}
