/*
 * Puts one StockResponse into a Parcel and takes it back out. writeToParcel nests the response
 * through writeParcelable, and CREATOR fills a blank wrapper with the object read back, so both
 * sides depend on the same single field.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockResponse;

public class StockResponseWrapper implements Parcelable {

    /**
     * Null is allowed; it becomes a null marker in the parcel and null again on reading.
     */
    private StockResponse response;

    public StockResponse getResponse() {
        return response;
    }

    public void setResponse(StockResponse response) {
        this.response = response;
    }

    public static final Creator<StockResponseWrapper> CREATOR = new Creator<StockResponseWrapper>() {

        @Override
        public StockResponseWrapper createFromParcel(Parcel source) {
            StockResponseWrapper wrapper = new StockResponseWrapper();
            // getClass() is the anonymous Creator class, and its loader is used to resolve the
            // response class named in the parcel.
            wrapper.setResponse((StockResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return wrapper;
        }

        @Override
        public StockResponseWrapper[] newArray(int size) {
            return new StockResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read in createFromParcel, one nested Parcelable.
        dest.writeParcelable(response, flags);
    }
}
