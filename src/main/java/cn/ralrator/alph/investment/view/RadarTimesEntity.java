/*
 * Holds one time point of a price chart: price, change and change rate, volume and turnover with
 * running totals, average price, label text, colour and show flag, selection state and a drawing
 * Rect. It is a plain mutable holder with a full constructor, a copy constructor and bean-style
 * accessors.
 */
package cn.ralrator.alph.investment.view;

import android.graphics.Rect;

public class RadarTimesEntity {
  private  String date;
  private  float nowPrice;
    private   float fluctuate;
     private  float fluctuateRate;
    private float  volume;
    private double  turnVolume;
    private  double  allVolume;
    private double allTurnVolume;
    private double avgPrice;
    /**
     * Kept as a String; getShowLabel returns true only for exactly "1", so null, "0" or "true" all
     * read as false.
     */
    private String showLabel;
    private  String labelColor;
    private String labelName;
    private boolean isSelected;
    private Rect rect;

    /**
     * Stores each argument as given, in field order; rect is kept by reference.
     */
    public RadarTimesEntity(String date, float nowPrice, float fluctuate, float fluctuateRate, float volume, double turnVolume, double allVolume, double allTurnVolume, double avgPrice, String showLabel, String labelColor, String labelName,boolean isSelected,Rect rect) {
        this.date = date;
        this.nowPrice = nowPrice;
        this.fluctuate = fluctuate;
        this.fluctuateRate = fluctuateRate;
        this.volume = volume;
        this.turnVolume = turnVolume;
        this.allVolume = allVolume;
        this.allTurnVolume = allTurnVolume;
        this.avgPrice = avgPrice;
        this.showLabel = showLabel;
        this.labelColor = labelColor;
        this.labelName = labelName;
        this.isSelected = isSelected;
        this.rect = rect;
    }
    /**
     * Copies field by field; the Rect object is shared, so moving one entity's Rect also moves the
     * other's, while setRect on one replaces only that one.
     */
    public RadarTimesEntity(RadarTimesEntity entity) {
        this.date = entity.date;
        this.nowPrice = entity.nowPrice;
        this.fluctuate =  entity.fluctuate;
        this.fluctuateRate =  entity.fluctuateRate;
        this.volume = entity.volume;
        this.turnVolume = entity.turnVolume;
        this.allVolume = entity.allVolume;
        this.allTurnVolume = entity.allTurnVolume;
        this.avgPrice = entity.avgPrice;
        this.showLabel =  entity.showLabel;
        this.labelColor = entity.labelColor;
        this.labelName =  entity.labelName;
        this.isSelected = entity.isSelected;
        this.rect = entity.rect;
    }

    /**
     * Leaves numbers at 0, strings and rect null, and isSelected false until setters are called.
     */
    public RadarTimesEntity() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(float nowPrice) {
        this.nowPrice = nowPrice;
    }

    public float getFluctuate() {
        return fluctuate;
    }

    public void setFluctuate(float fluctuate) {
        this.fluctuate = fluctuate;
    }

    public float getFluctuateRate() {
        return fluctuateRate;
    }

    public void setFluctuateRate(float fluctuateRate) {
        this.fluctuateRate = fluctuateRate;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public double getTurnVolume() {
        return turnVolume;
    }

    public void setTurnVolume(double turnVolume) {
        this.turnVolume = turnVolume;
    }

    public double getAllVolume() {
        return allVolume;
    }

    public void setAllVolume(double allVolume) {
        this.allVolume = allVolume;
    }

    public double getAllTurnVolume() {
        return allTurnVolume;
    }

    /**
     * An int argument picks this overload, so setAllTurnVolume(5) stores 5.0, the same as the
     * double overload below.
     */
    public void setAllTurnVolume(int allTurnVolume) {
        this.allTurnVolume = allTurnVolume;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    /**
     * Takes doubles and any argument that is not an int, such as a long or float, widened to
     * double.
     */
    public void setAllTurnVolume(double allTurnVolume) {
        this.allTurnVolume = allTurnVolume;
    }

    /**
     * Returns a boolean derived from the stored String, so it does not return what setShowLabel
     * received.
     */
    public boolean getShowLabel() {
        return "1".equals(showLabel);
    }

    public void setShowLabel(String showLabel) {
        this.showLabel = showLabel;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the stored reference, so changes to the returned Rect change this entity.
     */
    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
