/*
 * Holds a RegisterResponse that Gson maps from the JSON key named on the field. Android can parcel
 * it as a single nested value, which is rebuilt on read through setResponse.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.RegisterResponse;
import com.google.gson.annotations.SerializedName;

public class RegisterResponseWrapper implements Parcelable {

    /**
     * Renaming the field is safe for JSON parsing as long as this annotation keeps the key.
     */
    @SerializedName("response")
    private RegisterResponse registerResponse;

    public RegisterResponse getResponse() {
        return registerResponse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this nested response with its class name, and createFromParcel
        // reads it back in the same single step.
        dest.writeParcelable(registerResponse,flags);
    }

    public void setResponse(RegisterResponse response) {
        this.registerResponse = response;
    }

    public RegisterResponseWrapper() {
    }

    public static final Parcelable.Creator<RegisterResponseWrapper> CREATOR = new Parcelable.Creator<RegisterResponseWrapper>() {
        @Override
        public RegisterResponseWrapper createFromParcel(Parcel source) {
            RegisterResponseWrapper subclass = new RegisterResponseWrapper();
            // Uses the Creator's class loader to resolve the response class, and a null that was
            // written comes back as null.
            subclass.setResponse((RegisterResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public RegisterResponseWrapper[] newArray(int size) {
            return new RegisterResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


}
