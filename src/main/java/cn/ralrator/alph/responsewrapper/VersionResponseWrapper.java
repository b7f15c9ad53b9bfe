/*
 * Wraps one CheckNewVersionResponse so it can travel inside a Parcel. writeToParcel writes it as a
 * nested Parcelable, and CREATOR rebuilds a wrapper and sets the response read back, so write and
 * read must agree on one field.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.CheckNewVersionResponse;

public class VersionResponseWrapper implements Parcelable {

    /**
     * May be null; a null value is written as a marker and comes back null.
     */
    private CheckNewVersionResponse response;

    public CheckNewVersionResponse getResponse() {
        return response;
    }

    public void setResponse(CheckNewVersionResponse response) {
        this.response = response;
    }

    public static final Creator<VersionResponseWrapper> CREATOR = new Creator<VersionResponseWrapper>() {

        @Override
        public VersionResponseWrapper createFromParcel(Parcel source) {
            VersionResponseWrapper wrapper = new VersionResponseWrapper();
            // Resolves the response class stored in the parcel with the class loader of the
            // anonymous Creator class that getClass() returns.
            wrapper.setResponse((CheckNewVersionResponse) source.readParcelable(
                    getClass().getClassLoader())
            );
            return wrapper;
        }

        @Override
        public VersionResponseWrapper[] newArray(int size) {
            return new VersionResponseWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with createFromParcel, which reads one nested Parcelable.
        dest.writeParcelable(response, flags);
    }
}
