/*
 * Lets one StockQuoWeekResponse travel inside a Parcel. writeToParcel writes the held response as
 * a nested Parcelable, and CREATOR restores it into a fresh wrapper through the no-argument
 * constructor, so write and read must keep the same single-field order.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockQuoWeekResponse;

/** 请求历史周线接口类 */
public class StockQuoWeekResponseWapper implements Parcelable {

  /**
   * Null is allowed and round-trips as null through writeParcelable and readParcelable.
   */
  private StockQuoWeekResponse response;

  public StockQuoWeekResponse getResponse() {
    return response;
  }

  public void setResponse(StockQuoWeekResponse response) {
    this.response = response;
  }

  public StockQuoWeekResponseWapper() {
    super();
  }

  public static final Creator<StockQuoWeekResponseWapper> CREATOR =
      new Creator<StockQuoWeekResponseWapper>() {
        public StockQuoWeekResponseWapper createFromParcel(Parcel source) {
          StockQuoWeekResponseWapper responseWapper = new StockQuoWeekResponseWapper();
          // Loading through StockQuoWeekResponse's class loader lets the nested class named in the
          // parcel be found.
          responseWapper.setResponse(
              (StockQuoWeekResponse) source.readParcelable(StockQuoWeekResponse.class.getClassLoader()));
          return responseWapper;
        }

        @Override
        public StockQuoWeekResponseWapper[] newArray(int size) {
          return new StockQuoWeekResponseWapper[size];
        }
      };

  /**
   * Gives callers the same static CREATOR instance.
   */
  public static Creator<StockQuoWeekResponseWapper> getCreator() {
    return CREATOR;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Must mirror createFromParcel; any added field has to be written and read in the same order.
    dest.writeParcelable(response, flags);
  }
}
