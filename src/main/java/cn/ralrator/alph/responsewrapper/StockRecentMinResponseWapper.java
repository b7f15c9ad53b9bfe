/*
 * Carries one StockRecentMinResponse inside a Parcel. writeToParcel nests the held response
 * through writeParcelable, and CREATOR makes an empty wrapper with the no-argument constructor
 * before filling it from the parcel, so write and read rely on the same one-field layout.
 */
package cn.ralrator.alph.responsewrapper;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ralrator.alph.response.StockRecentMinResponse;

/** 实时分时图数据相应接口类 */
public class StockRecentMinResponseWapper implements Parcelable {

  /**
   * Null survives the round trip: writeParcelable stores a null marker and readParcelable returns
   * null for it.
   */
  private StockRecentMinResponse response;

  public StockRecentMinResponse getResponse() {
    return response;
  }

  public void setResponse(StockRecentMinResponse response) {
    this.response = response;
  }

  public StockRecentMinResponseWapper() {
    super();
  }

  public static final Creator<StockRecentMinResponseWapper> CREATOR =
      new Creator<StockRecentMinResponseWapper>() {
        @Override
        public StockRecentMinResponseWapper createFromParcel(Parcel source) {
          StockRecentMinResponseWapper responseWapper = new StockRecentMinResponseWapper();
          // getClass() names the anonymous Creator class; its class loader resolves the response
          // class recorded in the parcel.
          responseWapper.setResponse((StockRecentMinResponse) source.readParcelable(getClass().getClassLoader()));
          return responseWapper;
        }

        @Override
        public StockRecentMinResponseWapper[] newArray(int size) {
          return new StockRecentMinResponseWapper[size];
        }
      };

  @Override
  public int describeContents() {
    // Zero: no file descriptors are contained.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the class name and then the response's own fields, which is what readParcelable
    // expects to find.
    dest.writeParcelable(response, flags);
  }
}
