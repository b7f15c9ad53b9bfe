/*
 * Bundles five nested Parcelable sections into one object and passes them through a Parcel. Unlike
 * the other models here, its only constructor takes a Parcel and is protected. Each section is
 * written with writeParcelable, which records the section's class name ahead of its data.
 */
package cn.ralrator.alph.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GridsModel implements Parcelable {
    private DiamondModel diamond;

    private StockUpModel up;

    private ChoiceModel choice;

    private StockChatModel chat;

    private StockpoolModel stockpool;


    public static final Creator<GridsModel> CREATOR = new Creator<GridsModel>() {
        @Override
        public GridsModel createFromParcel(Parcel in) {
            return new GridsModel(in);
        }

        @Override
        public GridsModel[] newArray(int size) {
            return new GridsModel[size];
        }
    };

    protected GridsModel(Parcel in) {
        // Each readParcelable uses the class loader of the expected type to resolve the class name
        // that writeParcelable stored; a section that was null when written is read back as null.
        // The five reads must stay in the same order as the five writes.
        diamond = in.readParcelable(DiamondModel.class.getClassLoader());
        up = in.readParcelable(StockUpModel.class.getClassLoader());
        choice = in.readParcelable(ChoiceModel.class.getClassLoader());
        chat = in.readParcelable(StockChatModel.class.getClassLoader());
        stockpool = in.readParcelable(StockpoolModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed unchanged to each nested section.
        dest.writeParcelable(diamond, flags);
        dest.writeParcelable(up, flags);
        dest.writeParcelable(choice, flags);
        dest.writeParcelable(chat, flags);
        dest.writeParcelable(stockpool, flags);
    }

    public DiamondModel getDiamond() {
        return diamond;
    }

    public void setDiamond(DiamondModel diamond) {
        this.diamond = diamond;
    }

    public StockUpModel getUp() {
        return up;
    }

    public void setUp(StockUpModel up) {
        this.up = up;
    }

    public ChoiceModel getChoice() {
        return choice;
    }

    public void setChoice(ChoiceModel choice) {
        this.choice = choice;
    }

    public StockChatModel getChat() {
        return chat;
    }

    public void setChat(StockChatModel chat) {
        this.chat = chat;
    }

    public StockpoolModel getStockpool() {
        return stockpool;
    }

    public void setStockpool(StockpoolModel stockpool) {
        this.stockpool = stockpool;
    }


}
