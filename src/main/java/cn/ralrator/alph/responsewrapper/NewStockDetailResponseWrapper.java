/*
 * Lets a NewStockDetailResponse be sent through an Android Parcel by nesting it as the wrapper's
 * only content. Reading creates an empty wrapper and sets the decoded response on it.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.NewStockDetailResponse;

public class NewStockDetailResponseWrapper implements Parcelable {

    private NewStockDetailResponse response;

    public NewStockDetailResponse getResponse() {
        return response;
    }

    public void setResponse(NewStockDetailResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on keeps options such as PARCELABLE_WRITE_RETURN_VALUE visible to the
        // nested response's own writeToParcel.
        dest.writeParcelable(response,flags);

    }
    public NewStockDetailResponseWrapper() {
    }

    public static final Parcelable.Creator<NewStockDetailResponseWrapper> CREATOR = new Parcelable.Creator<NewStockDetailResponseWrapper>() {
        @Override
        public NewStockDetailResponseWrapper createFromParcel(Parcel source) {
            NewStockDetailResponseWrapper subclass = new NewStockDetailResponseWrapper();
            // If the parcel held a response of another type, this cast throws a
            // ClassCastException.
            subclass.setResponse((NewStockDetailResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public NewStockDetailResponseWrapper[] newArray(int size) {
            return new NewStockDetailResponseWrapper[size];
        }
    };


    @Override
    public int describeContents() {
        // The wrapper itself declares no file descriptors.
        return 0;
    }
}
