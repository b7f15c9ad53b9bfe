/*
 * Parcelable holder for a market reading: an int timestamp, an int value, an int temperature and a
 * float average. All four go into one Bundle under their field names. createFromParcel finds them
 * by key, so the put order does not have to match the get order.
 */
package cn.ralrator.alph.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大盘温度model
 */
public class MarketModel implements Parcelable {
    private int time;// Timestamp
    private int value;
    private float avgValue;// Index average value
    private int temperature;

    public static final Creator<MarketModel> CREATOR = new Creator<MarketModel>() {

        @Override
        public MarketModel createFromParcel(Parcel source) {
            MarketModel marketModel = new MarketModel();
            // No class loader is passed because the Bundle holds only primitives. A null Bundle
            // leaves every field at 0.
            Bundle data = source.readBundle();
            if (data != null) {
                // A missing key reads as 0 for the ints and 0.0f for avgValue, so a stored zero
                // cannot be told apart from an absent value.
                marketModel.setTime(data.getInt("time"));
                marketModel.setValue(data.getInt("value"));
                marketModel.setTemperature(data.getInt("temperature"));
                marketModel.setAvgValue(data.getFloat("avgValue"));
            }
            return marketModel;
        }

        @Override
        public MarketModel[] newArray(int size) {
            return new MarketModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("time", time);
        data.putInt("value", value);
        data.putInt("temperature", temperature);
        data.putFloat("avgValue", avgValue);
        dest.writeBundle(data);
    }

    public float getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(float avgValue) {
        this.avgValue = avgValue;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
