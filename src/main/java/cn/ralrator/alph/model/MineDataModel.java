/*
 * Holds nine string fields, including name, type, URLs and a balance, plus a telNums list of
 * strings, and flattens them into an Android Parcel for passing between components. writeToParcel
 * and the Parcel constructor handle the same ten fields in the same order. All values are exposed
 * read-only through getters.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MineDataModel implements Parcelable {
    private String name;
    private String type;
    private String iconUrl;
    private String url;
    private String accountBalance;
    private String hasUpdate;
    private String statisticsTitle;
    private String workTime;
    private String telNum;
    private List<String> telNums;

    /**
     * The nine single strings are read before the list, in the order writeToParcel emits them; a
     * mismatch shifts every later value into the wrong field.
     */
    protected MineDataModel(Parcel in) {
        name = in.readString();
        type = in.readString();
        iconUrl = in.readString();
        url = in.readString();
        accountBalance = in.readString();
        hasUpdate = in.readString();
        statisticsTitle = in.readString();
        workTime = in.readString();
        telNum = in.readString();
        // createStringArrayList pairs with writeStringList: it reads a size and then that many
        // strings, returning null when a null list was written, so getTelNums can return null.
        telNums = in.createStringArrayList();
    }

    public static final Creator<MineDataModel> CREATOR = new Creator<MineDataModel>() {
        @Override
        public MineDataModel createFromParcel(Parcel in) {
            return new MineDataModel(in);
        }

        @Override
        public MineDataModel[] newArray(int size) {
            return new MineDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(iconUrl);
        dest.writeString(url);
        dest.writeString(accountBalance);
        dest.writeString(hasUpdate);
        dest.writeString(statisticsTitle);
        dest.writeString(workTime);
        dest.writeString(telNum);
        dest.writeStringList(telNums);
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public String getHasUpdate() {
        return hasUpdate;
    }

    public String getStatisticsTitle() {
        return statisticsTitle;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getTelNum() {
        return telNum;
    }

    public List<String> getTelNums() {
        return telNums;
    }
}
