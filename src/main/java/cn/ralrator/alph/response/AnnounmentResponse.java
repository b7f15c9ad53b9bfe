/*
 * Carries a response status and two lists, AnnounmentModel entries and ImportMatterModel entries,
 * across a Parcel through a single Bundle. The detail field is exposed as
 * getAnnounment/setAnnounment and stored under the key announment, so field name, accessor name
 * and Bundle key all differ.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.AnnounmentModel;
import cn.ralrator.alph.model.ImportMatterModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

public class AnnounmentResponse implements Parcelable {

    private ResponseStatus responseStatus;
    private List<AnnounmentModel> detail;
    private List<ImportMatterModel> importMatter;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<ImportMatterModel> getImportMatter() {
        return importMatter;
    }

    public void setImportMatter(List<ImportMatterModel> importMatter) {
        this.importMatter = importMatter;
    }

    public List<AnnounmentModel> getAnnounment() {
        return detail;
    }

    public void setAnnounment(List<AnnounmentModel> detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("responseStatus", responseStatus);
        // Fields are typed as List, but these casts to ArrayList mean only ArrayList instances or
        // null can be parcelled; any other List type throws ClassCastException when writing.
        bundle.putParcelableArrayList("importMatter", (ArrayList<? extends Parcelable>) importMatter);
        // The key announment is what CREATOR reads back; renaming it on either side loses the list
        // silently.
        bundle.putParcelableArrayList("announment", (ArrayList<? extends Parcelable>) detail);
        dest.writeBundle(bundle);
    }

    public static final Creator<AnnounmentResponse> CREATOR = new Creator<AnnounmentResponse>() {


        @Override
        public AnnounmentResponse createFromParcel(Parcel source) {
            AnnounmentResponse dataM = new AnnounmentResponse();
            // With no Bundle all three fields remain null.
            Bundle bundle = source.readBundle(getClass().getClassLoader());
            if (bundle != null) {
                dataM.setResponseStatus(bundle.getParcelable("responseStatus"));
                // getParcelableArrayList returns an ArrayList, so lists that came through a Parcel
                // are always ArrayLists and can be written again.
                dataM.setImportMatter(bundle.<ImportMatterModel>getParcelableArrayList("importMatter"));
                dataM.setAnnounment(bundle.<AnnounmentModel>getParcelableArrayList("announment"));
            }
            return dataM;
        }

        @Override
        public AnnounmentResponse[] newArray(int size) {
            return new AnnounmentResponse[size];
        }
    };

}
