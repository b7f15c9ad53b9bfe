/*
 * Moves one VerificationCodeResponse through a Parcel. writeToParcel nests the response with
 * writeParcelable, and CREATOR reads it back into a freshly built wrapper, so both directions
 * depend on a single field at the same position.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.VerificationCodeResponse;

public class VerificationCodeResponseWrapper implements Parcelable {

    /**
     * Null is permitted; writeParcelable stores a null marker and readParcelable returns null for
     * it.
     */
    private VerificationCodeResponse response;

    public VerificationCodeResponse getResponse() {
        return response;
    }

    public void setResponse(VerificationCodeResponse response) {
        this.response = response;
    }

    public static final Creator<VerificationCodeResponseWrapper> CREATOR = new Creator<VerificationCodeResponseWrapper>() {
        @Override
        public VerificationCodeResponseWrapper createFromParcel(Parcel source) {
            VerificationCodeResponseWrapper wrapper = new VerificationCodeResponseWrapper();
            // The class loader of the anonymous Creator, taken from getClass(), is used to find
            // the nested response class.
            wrapper.setResponse((VerificationCodeResponse)
                    source.readParcelable(getClass().getClassLoader()));
            return wrapper;
        }

        @Override
        public VerificationCodeResponseWrapper[] newArray(int size) {
            return new VerificationCodeResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are part of the written data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags through to the nested response's writeToParcel.
        dest.writeParcelable(response, flags);
    }
}
