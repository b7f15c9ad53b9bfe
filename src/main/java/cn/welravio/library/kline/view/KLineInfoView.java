/*
 * Shows one bar of the chart as a row of label/value pairs. setData builds three parallel arrays
 * of labels, values and colors, and show rebuilds the whole row from them on each call. Every pair
 * gets an equal share of the width through weight 1. Prices are colored against the bar's previous
 * close, the change rate against zero, and volume uses the plain text color.
 */
package cn.welravio.library.kline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.customview.stockview.StockUtils;
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity;
import cn.ralrator.alph.utils.CowboyMathUtil;

/**
 * K线长按时显示所选K线的时间、开高低收、涨幅和成交量
 */
public class KLineInfoView extends LinearLayout {

    public KLineInfoView(Context context) {
        this(context, null);
    }

    public KLineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(KLineCurrentEntity entity) {
        double preClose = entity.getPreClose();
        // The first pair uses the bar time as its label, with an empty value and color 0, so only
        // the time shows. show indexes values and colors by the label index, so both arrays must
        // be at least as long as labels.
        show(new String[]{entity.getStockInfoTime(), "开", "高", "低", "收", "幅", "量"},
                new String[]{"",
                        CowboyMathUtil.num2formate2(entity.getOpen(), 2),
                        CowboyMathUtil.num2formate2(entity.getHigh(), 2),
                        CowboyMathUtil.num2formate2(entity.getLow(), 2),
                        CowboyMathUtil.num2formate2(entity.getClose(), 2),
                        rate(entity.getFluctuateRate()),
                        volume(entity.getTurnVolume())},
                new int[]{0, priceColor(entity.getOpen(), preClose), priceColor(entity.getHigh(), preClose),
                        priceColor(entity.getLow(), preClose), priceColor(entity.getClose(), preClose),
                        priceColor(entity.getFluctuateRate(), 0), StockUtils.STOCK_TEXT_COLOR});
    }

    /**
     * 每项一个"标签 值"，标签为灰色，值按 colors 着色
     */
    protected void show(String[] labels, String[] values, int[] colors) {
        removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(11);
            label.setTextColor(StockUtils.STOCK_VALUE_TEXT_COLOR);
            label.setText(labels[i]);
            TextView value = new TextView(getContext());
            value.setTextSize(11);
            value.setTextColor(colors[i]);
            value.setText(values[i]);
            value.setPadding(4, 0, 0, 0);
            LinearLayout item = new LinearLayout(getContext());
            item.setGravity(Gravity.CENTER);
            item.addView(label);
            item.addView(value);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    protected static int priceColor(double value, double base) {
        // Above base is red, below is green, and equal uses the plain text color. For example, a
        // high of 10.5 against a previous close of 10 is red.
        return value > base ? StockUtils.RED_COLOR : value < base ? StockUtils.GREEN_COLOR : StockUtils.STOCK_TEXT_COLOR;
    }

    protected static String rate(float rate) {
        // Only positive rates get a leading plus, and the percent sign is always appended.
        return (rate > 0 ? "+" : "") + CowboyMathUtil.num2formate2(rate, 2) + "%";
    }

    protected static String volume(Double volume) {
        return volume == null ? "--" : CowboyMathUtil.num2StockQuoDisplayStr(volume, 2);
    }
}
