/*
 * Transfers one ImportMatterResponse inside a Parcel. CREATOR.createFromParcel delegates to the
 * protected constructor, which reads the response that writeToParcel wrote earlier.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.ImportMatterResponse;

public class ImportMatterWrapper implements Parcelable {
    private ImportMatterResponse response;

    protected ImportMatterWrapper(Parcel in) {
        // The read and write sides each handle exactly one Parcelable, so their order cannot drift
        // apart. A null response is written and restored as null.
        response = in.readParcelable(ImportMatterResponse.class.getClassLoader());
    }

    public static final Creator<ImportMatterWrapper> CREATOR = new Creator<ImportMatterWrapper>() {
        @Override
        public ImportMatterWrapper createFromParcel(Parcel in) {
            return new ImportMatterWrapper(in);
        }

        @Override
        public ImportMatterWrapper[] newArray(int size) {
            return new ImportMatterWrapper[size];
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

    public ImportMatterResponse getResponse() {
        return response;
    }
}
