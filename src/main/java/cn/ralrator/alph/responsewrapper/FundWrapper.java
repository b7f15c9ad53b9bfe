/*
 * Wraps a FundResponse so it can travel in a Parcel. CREATOR.createFromParcel builds the wrapper,
 * and getResponse hands back what was read.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.FundResponse;

public class FundWrapper implements Parcelable {
    private FundResponse response;

    /**
     * This is the only declared constructor, so the response is set solely from Parcel data. It is
     * null if null was written.
     */
    protected FundWrapper(Parcel in) {
        response = in.readParcelable(FundResponse.class.getClassLoader());
    }

    public static final Creator<FundWrapper> CREATOR = new Creator<FundWrapper>() {
        @Override
        public FundWrapper createFromParcel(Parcel in) {
            return new FundWrapper(in);
        }

        @Override
        public FundWrapper[] newArray(int size) {
            return new FundWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
    }

    public FundResponse getResponse() {
        return response;
    }
}
