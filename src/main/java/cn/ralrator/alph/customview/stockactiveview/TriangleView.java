/*
 * Converts each stock's profit, debt and effective score strings into one three-value array, each
 * score divided by the inherited FULL_MARK, and hands all the arrays to setRadar with three axis
 * labels and COLORS.
 */
package cn.ralrator.alph.customview.stockactiveview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.model.StockOverModel;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 同行业对比三角图：盈利、偿债、运营三项评分，每只股票一个三角形（颜色依次为红、黄、蓝）
 */
public class TriangleView extends SpiderChart {

    private static final int[] COLORS = {0xFFFF413F, 0xFFFFBA00, 0xFF3B97F2};

    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<StockOverModel> list) {
        List<float[]> values = new ArrayList<>();
        for (StockOverModel model : list) {
            // Value order is profit, debt, effective, matching the label array passed below; there
            // is one array per list item, kept in list order.
            values.add(new float[]{
                    CowboyMathUtil.strToFloat(model.getProfitScore()) / FULL_MARK,
                    CowboyMathUtil.strToFloat(model.getDebtScore()) / FULL_MARK,
                    CowboyMathUtil.strToFloat(model.getEffectiveScore()) / FULL_MARK});
        }
        setRadar(new String[]{"盈利能力", "偿债能力", "运营能力"}, values, COLORS);
    }
}
