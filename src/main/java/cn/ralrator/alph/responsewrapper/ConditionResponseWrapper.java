/*
 * Carries a single ConditionResponse through a Parcel. The wrapper writes it as a nested
 * Parcelable and restores it in the constructor, and adds no other data.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.ConditionResponse;

public class ConditionResponseWrapper implements Parcelable {
    private ConditionResponse response;

    protected ConditionResponseWrapper(Parcel in) {
        // Reads with ConditionResponse's class loader so the nested type's CREATOR can be found. A
        // null response survives the round trip as null.
        response = in.readParcelable(ConditionResponse.class.getClassLoader());
    }

    public static final Creator<ConditionResponseWrapper> CREATOR = new Creator<ConditionResponseWrapper>() {
        @Override
        public ConditionResponseWrapper createFromParcel(Parcel in) {
            return new ConditionResponseWrapper(in);
        }

        @Override
        public ConditionResponseWrapper[] newArray(int size) {
            return new ConditionResponseWrapper[size];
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

    public ConditionResponse getResponse() {
        return response;
    }
}
