/*
 * Wraps one ConceptResponse so it can be passed through a Parcel. Its only state is that
 * reference, which is written and read as a nested Parcelable.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.ConceptResponse;

public class ConceptResponseWrapper implements Parcelable {
    private ConceptResponse response;

    protected ConceptResponseWrapper(Parcel in) {
        // ConceptResponse's class loader is needed for readParcelable to find that type's CREATOR.
        // A null written by writeToParcel reads back as null.
        response = in.readParcelable(ConceptResponse.class.getClassLoader());
    }

    public static final Creator<ConceptResponseWrapper> CREATOR = new Creator<ConceptResponseWrapper>() {
        @Override
        public ConceptResponseWrapper createFromParcel(Parcel in) {
            return new ConceptResponseWrapper(in);
        }

        @Override
        public ConceptResponseWrapper[] newArray(int size) {
            return new ConceptResponseWrapper[size];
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

    public ConceptResponse getResponse() {
        return response;
    }
}
