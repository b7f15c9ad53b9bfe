/*
 * Carries a single StocksInfoResponse inside a Parcel. writeToParcel stores the response as a
 * nested Parcelable and CREATOR restores it into a new wrapper, so both methods must keep the same
 * one-field layout.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StocksInfoResponse;

public class StocksInfoResponseWaller implements Parcelable {

    /**
     * Can be null, and it round-trips as null through writeParcelable and readParcelable.
     */
    private StocksInfoResponse response;

    public StocksInfoResponse getResponse() {
        return response;
    }

    public void setResponse(StocksInfoResponse response) {
        this.response = response;
    }

    public static final Creator<StocksInfoResponseWaller> CREATOR = new Creator<StocksInfoResponseWaller>() {

        @Override
        public StocksInfoResponseWaller createFromParcel(Parcel source) {
            StocksInfoResponseWaller waller = new StocksInfoResponseWaller();
            // getClass() refers to the anonymous Creator, whose class loader resolves the response
            // class written into the parcel.
            waller.setResponse((StocksInfoResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return waller;
        }

        @Override
        public StocksInfoResponseWaller[] newArray(int size) {
            return new StocksInfoResponseWaller[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors createFromParcel, which expects exactly one nested Parcelable here.
        dest.writeParcelable(response, flags);
    }
}
