/*
 * A single-field Parcelable wrapper around CompanyBasicResponse. writeToParcel writes the response
 * as a nested Parcelable, the constructor restores it, and getResponse is the only accessor.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.CompanyBasicResponse;

public class CompanyBasicResponseWrapper implements Parcelable {
    private CompanyBasicResponse response;

    protected CompanyBasicResponseWrapper(Parcel in) {
        // Passing CompanyBasicResponse's class loader lets readParcelable find its CREATOR. A
        // response written as null comes back as null, so getResponse can return null.
        response = in.readParcelable(CompanyBasicResponse.class.getClassLoader());
    }

    public static final Creator<CompanyBasicResponseWrapper> CREATOR = new Creator<CompanyBasicResponseWrapper>() {
        @Override
        public CompanyBasicResponseWrapper createFromParcel(Parcel in) {
            return new CompanyBasicResponseWrapper(in);
        }

        @Override
        public CompanyBasicResponseWrapper[] newArray(int size) {
            return new CompanyBasicResponseWrapper[size];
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

    public CompanyBasicResponse getResponse() {
        return response;
    }
}
