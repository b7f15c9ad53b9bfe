/*
 * Holds a ResponseStatus and five strings describing an app version, all returned as stored with
 * no parsing or flag conversion. writeToParcel packs them into one Bundle keyed by field name, and
 * CREATOR reads the same keys back, so the two key lists must stay in step.
 */
package cn.ralrator.alph.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.ResponseStatus;

public class CheckNewVersionResponse implements Parcelable {

	private ResponseStatus responseStatus;
	
	/**
	 * mustUpdate and hasUpdate stay raw strings; unlike the boolean helpers in AuthResponse,
	 * nothing here decides which codes mean yes, so callers compare the text themselves.
	 */
	private String mustUpdate;
	private String version;
	private String downloadUrl;
	private String hasUpdate;
	private String upgradePrompt;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getMustUpdate() {
		return mustUpdate;
	}

	public void setMustUpdate(String mustUpdate) {
		this.mustUpdate = mustUpdate;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getHasUpdate() {
		return hasUpdate;
	}

	public void setHasUpdate(String hasUpdate) {
		this.hasUpdate = hasUpdate;
	}

	public String getUpgradePrompt() {
		return upgradePrompt;
	}

	public void setUpgradePrompt(String upgradePrompt) {
		this.upgradePrompt = upgradePrompt;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		// Null values are stored as null entries and read back as null.
		bundle.putParcelable("responseStatus", responseStatus);
		bundle.putString("mustUpdate", mustUpdate);
		bundle.putString("version", version);
		bundle.putString("downloadUrl", downloadUrl);
		bundle.putString("hasUpdate", hasUpdate);
		bundle.putString("upgradePrompt", upgradePrompt);
		dest.writeBundle(bundle);

	}

	public static final Parcelable.Creator<CheckNewVersionResponse> CREATOR = new Parcelable.Creator<CheckNewVersionResponse>() {
		@Override
		public CheckNewVersionResponse createFromParcel(Parcel source) {
			CheckNewVersionResponse data = new CheckNewVersionResponse();
			// Like the other responses, this reads the Bundle with the app class loader, so the
			// nested ResponseStatus can be found when it is read back.
			Bundle bundle = source.readBundle(CheckNewVersionResponse.class.getClassLoader());
			// Without a Bundle the object is returned with every field null.
			if (bundle != null) {
				// The cast fixes the type that getParcelable returns for the nested status.
				data.setResponseStatus((ResponseStatus) bundle
						.getParcelable("responseStatus"));
				data.setMustUpdate(bundle.getString("mustUpdate"));
				data.setVersion(bundle.getString("version"));
				data.setDownloadUrl(bundle.getString("downloadUrl"));
				data.setHasUpdate(bundle.getString("hasUpdate"));
				data.setUpgradePrompt(bundle.getString("upgradePrompt"));
			}
			return data;
		}

		@Override
		public CheckNewVersionResponse[] newArray(int size) {
			// Only allocates; every element starts null.
			return new CheckNewVersionResponse[size];
		}
	};

}
