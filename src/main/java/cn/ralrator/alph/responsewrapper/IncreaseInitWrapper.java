/*
 * Carries a single IncreaseInitResponse across an Android Parcel: writeToParcel flattens it, and
 * CREATOR builds a new wrapper from the same bytes.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.IncreaseInitResponse;

public class IncreaseInitWrapper implements Parcelable {

    private IncreaseInitResponse response;


    public IncreaseInitResponse getResponse() {
        return response;
    }

    public void setResponse(IncreaseInitResponse response) {
        this.response = response;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested response must itself be Parcelable, which the field type guarantees. A null
        // response is written as a null marker and comes back as null.
        dest.writeParcelable(this.response, flags);
    }

    public IncreaseInitWrapper() {
    }

    public static final Parcelable.Creator<IncreaseInitWrapper> CREATOR = new Parcelable.Creator<IncreaseInitWrapper>() {
        @Override
        public IncreaseInitWrapper createFromParcel(Parcel source) {
            IncreaseInitWrapper subclass = new IncreaseInitWrapper();
            // Reads exactly the one value that writeToParcel wrote, so any new field must be
            // written and read in the same order in both places.
            subclass.setResponse((IncreaseInitResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public IncreaseInitWrapper[] newArray(int size) {
            return new IncreaseInitWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

}
