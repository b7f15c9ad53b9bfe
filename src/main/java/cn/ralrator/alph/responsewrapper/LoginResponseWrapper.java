/*
 * Wraps a LoginResponse so it can be parcelled. The wrapper adds no data of its own, so its parcel
 * holds only the nested response as written by writeParcelable.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.LoginResponse;

public class LoginResponseWrapper implements Parcelable {

    private LoginResponse response;


    public LoginResponse getResponse() {
        return response;
    }


    public void setResponse(LoginResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the response's class name before its contents, and
        // createFromParcel needs that name to pick the right CREATOR.
        dest.writeParcelable(response,flags);
    }
    public LoginResponseWrapper() {
    }

    public static final Parcelable.Creator<LoginResponseWrapper> CREATOR = new Parcelable.Creator<LoginResponseWrapper>() {
        @Override
        public LoginResponseWrapper createFromParcel(Parcel source) {
            LoginResponseWrapper subclass = new LoginResponseWrapper();
            // The cast succeeds only if the parcel held a LoginResponse or null.
            subclass.setResponse((LoginResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public LoginResponseWrapper[] newArray(int size) {
            return new LoginResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
