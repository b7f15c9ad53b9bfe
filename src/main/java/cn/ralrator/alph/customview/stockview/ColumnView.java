/*
 * Feeds ColumnEntity periods to BarLineView as one blue bar series with printed values and one
 * byRate line. Bar values are divided by a unit that getUint picks from the largest absolute
 * byData. getUnit adds a suffix to that unit, and columnType only affects that suffix.
 */
package cn.ralrator.alph.customview.stockview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * F10 柱状图：每期一根柱子（byData，按单位换算后标出数值），折线为同比（byRate）
 */
public class ColumnView extends BarLineView {

    /**
     * 2 为股东户数
     */
    private int columnType = 1;
    private String unit = "";

    public ColumnView(Context context) {
        super(context);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnEntity(List<ColumnEntity> list) {
        // A null list gives empty labels, so BarLineView draws nothing.
        int size = list == null ? 0 : list.size();
        float max = 0;
        for (int i = 0; i < size; i++) {
            max = Math.max(max, Math.abs(parse(list.get(i).getByData())));
        }
        unit = CowboyMathUtil.getUint(max);
        // If getUint returns 亿, a byData of 250000000 becomes 2.5. Any unit other than 亿 or 万
        // leaves values undivided.
        float divisor = "亿".equals(unit) ? 100000000f : "万".equals(unit) ? 10000f : 1f;
        List<String> labels = new ArrayList<>();
        float[] data = new float[size];
        float[] rate = new float[size];
        for (int i = 0; i < size; i++) {
            ColumnEntity entity = list.get(i);
            labels.add(entity.getYear() + entity.getQtr());
            data[i] = parse(entity.getByData()) / divisor;
            // Rates are not divided; BarLineView rescales the line to its own range anyway.
            rate[i] = parse(entity.getByRate());
        }
        setSeries(labels, new float[][]{data}, new int[]{0xFF52A5D9}, new float[][]{rate}, new int[]{StockUtils.AVG_LINE_COLOR}, false, true);
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public String getUnit() {
        // Type 2 appends 户; every other type appends 元.
        return unit + (columnType == 2 ? "户" : "元");
    }
}
