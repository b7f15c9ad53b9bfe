package cn.ralrator.alph.customview.stockview;

/**
 * Holds a value and a name, both set only by the constructor; HistogramView uses the name as a bar
 * label and the value as the bar height.
 */
public class HistogramEntity {
    private double value;
    private String name;

    public HistogramEntity(double value, String name) {
        this.value = value;
        this.name = name;
    }

    public double getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
