/*
 * Sends a single StockRemindResponse through a Parcel. writeToParcel stores it as a nested
 * Parcelable and CREATOR reads it back into a newly made wrapper, so any new field would have to
 * be added to both methods in the same order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockRemindResponse;

public class StockRemindResponseWrapper implements Parcelable {

    /**
     * May stay null; a null value round-trips as null.
     */
    private StockRemindResponse response;

    public StockRemindResponse getResponse() {
        return response;
    }

    public void setResponse(StockRemindResponse response) {
        this.response = response;
    }

    public static final Creator<StockRemindResponseWrapper> CREATOR = new Creator<StockRemindResponseWrapper>() {

        @Override
        public StockRemindResponseWrapper createFromParcel(Parcel source) {
            StockRemindResponseWrapper wrapper = new StockRemindResponseWrapper();
            // Resolves the parcelled response class through the class loader of the anonymous
            // Creator, which getClass() returns here.
            wrapper.setResponse((StockRemindResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return wrapper;
        }

        @Override
        public StockRemindResponseWrapper[] newArray(int size) {
            return new StockRemindResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Counterpart of createFromParcel: one nested Parcelable, written with the caller's flags.
        dest.writeParcelable(response, flags);
    }
}
