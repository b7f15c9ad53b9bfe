/*
 * Converts model lists into labels and float arrays for BarLineView.setSeries, turning each string
 * through parse. setData sends daily values as one bar series labelled by trade date. setBaseData
 * sends turnover and gross margin as two line series labelled by year, with no bars.
 */
package cn.ralrator.alph.customview.stockactiveview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.customview.stockview.BarLineView;
import cn.ralrator.alph.model.DataListModel;
import cn.ralrator.alph.model.ValueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 活跃度：setData 画每日涨跌幅柱（红涨绿跌）；setBaseData 画运营效率的周转率（绿线）、销售毛利率（红线）
 */
public class ActiveAliveView extends BarLineView {

    public ActiveAliveView(Context context) {
        super(context);
    }

    public ActiveAliveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<ValueModel> list) {
        List<String> labels = new ArrayList<>();
        float[] values = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            labels.add(list.get(i).getTradeDate());
            values[i] = parse(list.get(i).getValue());
        }
        // The bar color array {0} and both flags set to true differ from setBaseData; BarLineView
        // decides how they are drawn.
        setSeries(labels, new float[][]{values}, new int[]{0}, new float[0][], new int[0], true, true);
    }

    public void setBaseData(ArrayList<DataListModel> list) {
        List<String> labels = new ArrayList<>();
        float[] turnOver = new float[list.size()];
        float[] grossMargin = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            labels.add(list.get(i).getYear());
            turnOver[i] = parse(list.get(i).getTurnOver());
            grossMargin[i] = parse(list.get(i).getGrossMargin());
        }
        // Empty bar arrays mean no bar series. The line series order, turnover then gross margin,
        // matches the color order.
        setSeries(labels, new float[0][], new int[0], new float[][]{turnOver, grossMargin},
                new int[]{0xFF27BD6B, 0xFFFF413F}, false, false);
    }
}
