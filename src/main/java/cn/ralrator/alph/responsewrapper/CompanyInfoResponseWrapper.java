/*
 * Holds one CompanyInfoResponse and moves it through a Parcel as a nested Parcelable. The wrapper
 * has no other fields.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.CompanyInfoResponse;

public class CompanyInfoResponseWrapper implements Parcelable {
    private CompanyInfoResponse response;

    protected CompanyInfoResponseWrapper(Parcel in) {
        response = in.readParcelable(CompanyInfoResponse.class.getClassLoader());
    }

    public static final Creator<CompanyInfoResponseWrapper> CREATOR = new Creator<CompanyInfoResponseWrapper>() {
        @Override
        public CompanyInfoResponseWrapper createFromParcel(Parcel in) {
            return new CompanyInfoResponseWrapper(in);
        }

        @Override
        public CompanyInfoResponseWrapper[] newArray(int size) {
            return new CompanyInfoResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing with the caller's flags here and reading with CompanyInfoResponse's class loader
        // in the constructor form one round trip. getResponse returns null if null was written.
        dest.writeParcelable(response, flags);
    }

    public CompanyInfoResponse getResponse() {
        return response;
    }
}
