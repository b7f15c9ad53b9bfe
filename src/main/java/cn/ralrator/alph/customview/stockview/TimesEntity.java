/*
 * Holds one point of the intraday (分时) chart as a mutable bean: a time string plus price, change
 * and volume figures. A point is built through the full constructor, through the no-argument
 * constructor followed by setters, or as a copy of another point.
 */
package cn.ralrator.alph.customview.stockview;

public class TimesEntity {
    /**
     * 时间
     */
    private String date;
    /**
     * 价格
     */
    private float nowPrice;
    /**
     * 涨跌额
     */
    private float fluctuate;
    /**
     * 涨跌幅
     */
    private float fluctuateRate;
    /**
     * 当前量
     */
    private float volume;
    /**
     * 当前额
     */
    private double turnVolume;

    /**
     * 量
     */
    private double allVolume;

    /**
     * 额
     */
    private double allTurnVolume;
    /**
     * 均价
     */
    private double avgPrice;

    /**
     * The first four numbers are float and the last five double, so a double value in a float slot
     * needs an explicit cast. Swapping two arguments of the same type compiles without any error.
     */
    public TimesEntity(String date, float nowPrice, float fluctuate, float fluctuateRate, float volume, double turnVolume, double allVolume, double allTurnVolume, double avgPrice) {
        this.date = date;
        this.nowPrice = nowPrice;
        this.fluctuate = fluctuate;
        this.fluctuateRate = fluctuateRate;
        this.volume = volume;
        this.turnVolume = turnVolume;
        this.allVolume = allVolume;
        this.allTurnVolume = allTurnVolume;
        this.avgPrice = avgPrice;
    }

    /**
     * Copies every field one by one, so later setter calls on either object leave the other
     * unchanged; sharing date is harmless because String is immutable. A null argument throws
     * NullPointerException.
     */
    public TimesEntity(TimesEntity timesEntity) {
        this.date = timesEntity.date;
        this.nowPrice = timesEntity.nowPrice;
        this.fluctuate = timesEntity.fluctuate;
        this.fluctuateRate = timesEntity.fluctuateRate;
        this.volume = timesEntity.volume;
        this.turnVolume = timesEntity.turnVolume;
        this.allVolume = timesEntity.allVolume;
        this.allTurnVolume = timesEntity.allTurnVolume;
        this.avgPrice = timesEntity.avgPrice;
    }

    /**
     * Leaves date null and every number at 0 until setters fill them, so readers of such an
     * instance must handle a null date.
     */
    public TimesEntity() {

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

    public void setAllTurnVolume(int allTurnVolume) {
        this.allTurnVolume = allTurnVolume;
    }

    /**
     * The value is returned as stored; nothing here recomputes it from allTurnVolume and
     * allVolume.
     */
    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }
}
