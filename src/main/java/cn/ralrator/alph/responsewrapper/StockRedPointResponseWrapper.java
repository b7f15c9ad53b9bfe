/*
 * Wraps one StockRedPointResponse so it can be sent inside a Parcel. writeToParcel nests the
 * response with writeParcelable, and CREATOR rebuilds the wrapper by reading that nested value, so
 * the two methods must agree on one field in one order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockRedPointResponse;

public class StockRedPointResponseWrapper implements Parcelable {

    /**
     * Unset means null, which is written as a null marker and read back as null.
     */
    private StockRedPointResponse response;

    public StockRedPointResponse getResponse() {
        return response;
    }

    public void setResponse(StockRedPointResponse response) {
        this.response = response;
    }

    public static final Creator<StockRedPointResponseWrapper> CREATOR = new Creator<StockRedPointResponseWrapper>() {

        @Override
        public StockRedPointResponseWrapper createFromParcel(Parcel source) {
            StockRedPointResponseWrapper wrapper = new StockRedPointResponseWrapper();
            // The class loader comes from the anonymous Creator class via getClass() and is used
            // to locate the nested response class.
            wrapper.setResponse((StockRedPointResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return wrapper;
        }

        @Override
        public StockRedPointResponseWrapper[] newArray(int size) {
            return new StockRedPointResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because nothing in the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are forwarded unchanged to the nested response's writeToParcel.
        dest.writeParcelable(response, flags);
    }
}
