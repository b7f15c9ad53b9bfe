/*
 * Moves a single StockRankResponse through a Parcel. writeToParcel stores the response as a nested
 * Parcelable, and CREATOR reads that object back into a new wrapper, so both directions depend on
 * one field written and read in the same place.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockRankResponse;

public class StockRankResponseWrapper implements Parcelable {

    /**
     * Can be null; it is then written as a null marker and restored as null.
     */
    private StockRankResponse response;

    public StockRankResponse getResponse() {
        return response;
    }

    public void setResponse(StockRankResponse response) {
        this.response = response;
    }

    public static final Creator<StockRankResponseWrapper> CREATOR = new Creator<StockRankResponseWrapper>() {
        @Override
        public StockRankResponseWrapper createFromParcel(Parcel source) {
            StockRankResponseWrapper wrapper = new StockRankResponseWrapper();
            // Uses the anonymous Creator's class loader, from getClass(), to find the nested
            // response class.
            wrapper.setResponse((StockRankResponse)
                    source.readParcelable(getClass().getClassLoader()));
            return wrapper;
        }

        @Override
        public StockRankResponseWrapper[] newArray(int size) {
            return new StockRankResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this in step with createFromParcel, which reads exactly one nested Parcelable.
        dest.writeParcelable(response, flags);
    }
}
