/*
 * Turns each entity into one label and one bar value, in list order, and passes them to
 * BarLineView as a single bar series with no lines.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金柱状图：每项一根柱子，流入为红、流出为绿，标出数值
 */
public class HistogramView extends BarLineView {

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHistogramEntities(List<HistogramEntity> entities) {
        List<String> labels = new ArrayList<>();
        float[] values = new float[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            labels.add(entities.get(i).getName());
            values[i] = (float) entities.get(i).getValue();
        }
        // signColor true makes BarLineView color each bar by its sign, so the color 0 is never
        // read. showValues prints each value.
        setSeries(labels, new float[][]{values}, new int[]{0}, new float[0][], new int[0], true, true);
    }
}
