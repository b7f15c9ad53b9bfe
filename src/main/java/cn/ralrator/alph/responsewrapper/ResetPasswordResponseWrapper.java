/*
 * Wraps a ResetPasswordResponse for Android parcelling and stores nothing but that response.
 * writeToParcel nests it, and CREATOR creates an empty wrapper and sets the decoded value on it.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.ResetPasswordResponse;

public class ResetPasswordResponseWrapper implements Parcelable {

    private ResetPasswordResponse response;


    public ResetPasswordResponse getResponse() {
        return response;
    }

    public void setResponse(ResetPasswordResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name, and then the response's own writeToParcel writes
        // its fields.
        dest.writeParcelable(response,flags);
    }
    public ResetPasswordResponseWrapper() {
    }

    public static final Parcelable.Creator<ResetPasswordResponseWrapper> CREATOR = new Parcelable.Creator<ResetPasswordResponseWrapper>() {
        @Override
        public ResetPasswordResponseWrapper createFromParcel(Parcel source) {
            ResetPasswordResponseWrapper subclass = new ResetPasswordResponseWrapper();
            // The order and count of reads must match the write in writeToParcel, because a
            // mismatch shifts every later read in the parcel.
            subclass.setResponse((ResetPasswordResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public ResetPasswordResponseWrapper[] newArray(int size) {
            // Allocates arrays for Parcel's typed-array reads, and the entries start as null.
            return new ResetPasswordResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
