/*
 * Unlike the Bundle-based responses, this one writes its status, trade-time flag and list of
 * red-point models straight into the Parcel in a fixed sequence, and the creator reads them back
 * in that same sequence. Because nothing is keyed, adding or reordering a field needs the same
 * change on both sides.
 */
package cn.ralrator.alph.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.model.RedPointModel;
import cn.ralrator.alph.model.ResponseStatus;

import java.util.List;

public class StockRedPointResponse implements Parcelable {

    private ResponseStatus responseStatus;
    private boolean isTradeTime;
    private List<RedPointModel> contents;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        // The boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (isTradeTime ? 1 : 0));
        dest.writeTypedList(contents);
    }

    public static final Creator<StockRedPointResponse> CREATOR = new Creator<StockRedPointResponse>() {

        @Override
        public StockRedPointResponse createFromParcel(Parcel source) {
            StockRedPointResponse response = new StockRedPointResponse();
            response.setResponseStatus(source.readParcelable(ResponseStatus.class.getClassLoader()));
            response.setTradeTime(source.readByte() != 0);
            // Reads the list with the model's own CREATOR, matching writeTypedList; a null list
            // written this way comes back as null.
            response.setContents(source.createTypedArrayList(RedPointModel.CREATOR));
            return response;
        }

        @Override
        public StockRedPointResponse[] newArray(int i) {
            return new StockRedPointResponse[i];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public boolean isTradeTime() {
        return isTradeTime;
    }

    public void setTradeTime(boolean tradeTime) {
        isTradeTime = tradeTime;
    }

    public List<RedPointModel> getContents() {
        return contents;
    }

    public void setContents(List<RedPointModel> contents) {
        this.contents = contents;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
