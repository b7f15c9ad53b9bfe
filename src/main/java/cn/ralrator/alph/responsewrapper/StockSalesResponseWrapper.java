/*
 * Lets one StockSalesResponse pass through a Parcel. writeToParcel writes the response as a nested
 * Parcelable, and CREATOR creates an empty wrapper and sets the response read back, so the write
 * and read sides share one field in one fixed order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockSalesResponse;

public class StockSalesResponseWrapper implements Parcelable {

    /**
     * Null until setResponse runs; a null value is written as a marker and read back as null.
     */
    private StockSalesResponse response;

    public StockSalesResponse getResponse() {
        return response;
    }

    public void setResponse(StockSalesResponse response) {
        this.response = response;
    }

    public static final Creator<StockSalesResponseWrapper> CREATOR = new Creator<StockSalesResponseWrapper>() {

        @Override
        public StockSalesResponseWrapper createFromParcel(Parcel source) {
            StockSalesResponseWrapper wrapper = new StockSalesResponseWrapper();
            // Loads the nested response class with the class loader of the anonymous Creator class
            // returned by getClass().
            wrapper.setResponse((StockSalesResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return wrapper;
        }

        @Override
        public StockSalesResponseWrapper[] newArray(int size) {
            return new StockSalesResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written is a file descriptor, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags go straight to the nested response's writeToParcel.
        dest.writeParcelable(response, flags);
    }
}
