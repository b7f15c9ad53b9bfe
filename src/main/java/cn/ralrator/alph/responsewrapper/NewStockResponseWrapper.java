/*
 * Gives a NewStockResponse a Parcelable shell. writeToParcel emits the response as a nested
 * Parcelable, and CREATOR reverses that into a new wrapper.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.NewStockResponse;

public class NewStockResponseWrapper implements Parcelable {


    private NewStockResponse response;

    public NewStockResponse getResponse() {
        return response;
    }

    public void setResponse(NewStockResponse response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An unset response, which is the default after the empty constructor, is written as null
        // and read back as null.
        dest.writeParcelable(response,flags);

    }

    public NewStockResponseWrapper(){

    }
    public static final Parcelable.Creator<NewStockResponseWrapper> CREATOR = new Parcelable.Creator<NewStockResponseWrapper>() {
        @Override
        public NewStockResponseWrapper createFromParcel(Parcel source) {
            NewStockResponseWrapper subclass = new NewStockResponseWrapper();
            // Must read the same single value, in the same position, that writeToParcel wrote.
            subclass.setResponse((NewStockResponse) source.readParcelable(this.getClass().getClassLoader()));
            return subclass;
        }

        @Override
        public NewStockResponseWrapper[] newArray(int size) {
            // Returns an array of the given size with all entries null, for Parcel's typed-array
            // reads.
            return new NewStockResponseWrapper[size];
        }
    };



    @Override
    public int describeContents() {
        return 0;
    }
}
