/*
 * Packs one StockRankDetailResponse into a Parcel and unpacks it again. writeToParcel nests the
 * response with writeParcelable, and CREATOR creates a blank wrapper and sets the response read
 * back from the parcel, so the two methods share one field in one order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockRankDetailResponse;

public class StockRankDetailResponseWrapper implements Parcelable {

    /**
     * Left null until setResponse is called; a null value is written as a null marker and read
     * back as null.
     */
    private StockRankDetailResponse response;

    public StockRankDetailResponse getResponse() {
        return response;
    }

    public void setResponse(StockRankDetailResponse response) {
        this.response = response;
    }

    public static final Creator<StockRankDetailResponseWrapper> CREATOR = new Creator<StockRankDetailResponseWrapper>() {

        @Override
        public StockRankDetailResponseWrapper createFromParcel(Parcel source) {
            StockRankDetailResponseWrapper wrapper = new StockRankDetailResponseWrapper();
            // getClass() here is the anonymous Creator class, and its class loader is the one used
            // to resolve the nested response class.
            wrapper.setResponse((StockRankDetailResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return wrapper;
        }

        @Override
        public StockRankDetailResponseWrapper[] newArray(int size) {
            return new StockRankDetailResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero flags no file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed on to the nested response's own writeToParcel.
        dest.writeParcelable(response, flags);
    }
}
