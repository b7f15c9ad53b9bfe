/*
 * Wraps a PayDetailResponse for parcelling. The parcel form is just the class name and the nested
 * response, so the wrapper's round trip is the response's own round trip.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.PayDetailResponse;

public class PayDetailResponseWrapper implements Parcelable {

    private PayDetailResponse response;

    public PayDetailResponse getResponse() {
        return response;
    }

    public void setResponse(PayDetailResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Compiles only because PayDetailResponse is Parcelable, and the response's own
        // writeToParcel does the real work.
        dest.writeParcelable(response,flags);
    }

    public PayDetailResponseWrapper() {
    }

    public static final Creator<PayDetailResponseWrapper> CREATOR = new Creator<PayDetailResponseWrapper>() {
        @Override
        public PayDetailResponseWrapper createFromParcel(Parcel source) {
            PayDetailResponseWrapper subclass = new PayDetailResponseWrapper();
            // The class loader comes from this Creator's class, so the response's CREATOR can be
            // found when unparcelling.
            subclass.setResponse((PayDetailResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public PayDetailResponseWrapper[] newArray(int size) {
            return new PayDetailResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
