/*
 * Moves a response status and a list of ImportMatterModel items through a Parcel by writing both
 * into one Bundle. CREATOR reads the Bundle back by key and fills a new instance through the
 * setters.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ImportMatterModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.ArrayList;
import java.util.List;

public class ImportMatterResponse implements Parcelable {

	private ResponseStatus responseStatus;

	private List<ImportMatterModel> importMatter;

	public static final Parcelable.Creator<ImportMatterResponse> CREATOR = new Creator<ImportMatterResponse>() {
		public ImportMatterResponse createFromParcel(Parcel source) {
			ImportMatterResponse response = new ImportMatterResponse();
			// Here getClass() is the anonymous Creator's class, not ImportMatterResponse; its
			// loader is the one handed to readBundle for resolving the nested model classes.
			Bundle bundle = source.readBundle(getClass().getClassLoader());
			if (bundle != null) {
				response.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				// If the key is missing, importMatter is left null.
				response.setImportMatter(bundle
						.getParcelableArrayList("importMatter"));
			}
			return response;
		}

		public ImportMatterResponse[] newArray(int size) {
			return new ImportMatterResponse[size];
		}

	};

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

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("responseStatus", responseStatus);
		// importMatter must be an ArrayList or null at run time for this cast to succeed.
		bundle.putParcelableArrayList("importMatter",
				(ArrayList<? extends Parcelable>) importMatter);
		dest.writeBundle(bundle);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
