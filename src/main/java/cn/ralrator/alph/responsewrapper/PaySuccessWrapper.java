/*
 * Carries an AuthResponse through a Parcel in a holder whose only state is that response.
 * writeToParcel and CREATOR move it out and back as a nested Parcelable.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.AuthResponse;

public class PaySuccessWrapper implements Parcelable {

    /**
     * The stored type is AuthResponse, and the read side casts to that same type.
     */
    private AuthResponse response;


    public AuthResponse getResponse() {
        return response;
    }

    public void setResponse(AuthResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is written as a null marker, so an unset holder comes back from the round trip
        // still unset.
        dest.writeParcelable(response,flags);
    }

    public PaySuccessWrapper() {
    }

    public static final Parcelable.Creator<PaySuccessWrapper> CREATOR = new Parcelable.Creator<PaySuccessWrapper>() {
        @Override
        public PaySuccessWrapper createFromParcel(Parcel source) {
            PaySuccessWrapper subclass = new PaySuccessWrapper();
            // Throws a ClassCastException if the parcel held a response of another type.
            subclass.setResponse((AuthResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public PaySuccessWrapper[] newArray(int size) {
            return new PaySuccessWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
}
