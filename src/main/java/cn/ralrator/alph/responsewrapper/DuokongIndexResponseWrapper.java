/*
 * A Parcelable wrapper whose only state is one DuokongIndexResponse. That response is written as a
 * nested Parcelable and rebuilt in the constructor with its own class loader.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.DuokongIndexResponse;

public class DuokongIndexResponseWrapper implements Parcelable {
    private DuokongIndexResponse response;

    protected DuokongIndexResponseWrapper(Parcel in) {
        response = in.readParcelable(DuokongIndexResponse.class.getClassLoader());
    }

    public static final Creator<DuokongIndexResponseWrapper> CREATOR = new Creator<DuokongIndexResponseWrapper>() {
        @Override
        public DuokongIndexResponseWrapper createFromParcel(Parcel in) {
            return new DuokongIndexResponseWrapper(in);
        }

        @Override
        public DuokongIndexResponseWrapper[] newArray(int size) {
            return new DuokongIndexResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Forwards flags to the nested write. This single write must stay paired with the single
        // readParcelable in the constructor, or the Parcel contents shift.
        dest.writeParcelable(response, flags);
    }

    /**
     * May return null when the wrapper was parceled with a null response.
     */
    public DuokongIndexResponse getResponse() {
        return response;
    }
}
