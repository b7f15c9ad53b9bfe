/*
 * Lets one StockQuoSnapshotResponse travel inside an Android Parcel. writeToParcel nests the held
 * response with writeParcelable, and CREATOR builds an empty wrapper and fills it by reading that
 * nested object back, so both sides depend on the same one-field layout.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockQuoSnapshotResponse;

/** 请求个股详情数据接口类 */
public class StockQuoSnapshotResponseWapper implements Parcelable {

  /**
   * May be null: writeParcelable then stores a null marker and readParcelable returns null, so an
   * unset wrapper comes back unset.
   */
  private StockQuoSnapshotResponse response;

  public StockQuoSnapshotResponse getResponse() {
    return response;
  }

  public void setResponse(StockQuoSnapshotResponse response) {
    this.response = response;
  }

  public StockQuoSnapshotResponseWapper() {
    super();
  }

  public static final Creator<StockQuoSnapshotResponseWapper> CREATOR =
      new Creator<StockQuoSnapshotResponseWapper>() {
        public StockQuoSnapshotResponseWapper createFromParcel(Parcel source) {
          StockQuoSnapshotResponseWapper response = new StockQuoSnapshotResponseWapper();
          // The response type's own class loader is passed so the app-defined class named in the
          // parcel can be resolved.
          response.setResponse(
              (StockQuoSnapshotResponse) source.readParcelable(
                  StockQuoSnapshotResponse.class.getClassLoader()));
          return response;
        }

        @Override
        public StockQuoSnapshotResponseWapper[] newArray(int size) {
          return new StockQuoSnapshotResponseWapper[size];
        }
      };

  /**
   * Returns the single shared CREATOR rather than building a new Creator.
   */
  public static Creator<StockQuoSnapshotResponseWapper> getCreator() {
    return CREATOR;
  }

  @Override
  public int describeContents() {
    // Zero means the written contents hold no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(response, flags);
  }
}
