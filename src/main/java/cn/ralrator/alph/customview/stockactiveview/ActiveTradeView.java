/*
 * Turns daily models into a single bar series labelled by trade date, parsing each value string.
 * It passes no line series and both flags as false to BarLineView.setSeries.
 */
package cn.ralrator.alph.customview.stockactiveview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.customview.stockview.BarLineView;
import cn.ralrator.alph.model.ValueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易活跃度：每日成交量柱
 */
public class ActiveTradeView extends BarLineView {

    public ActiveTradeView(Context context) {
        super(context);
    }

    public ActiveTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList<ValueModel> list) {
        List<String> labels = new ArrayList<>();
        float[] values = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            labels.add(list.get(i).getTradeDate());
            values[i] = parse(list.get(i).getValue());
        }
        // One color is given for the single bar series, and empty line arrays mean no lines are
        // drawn.
        setSeries(labels, new float[][]{values}, new int[]{0xFF52A5D9}, new float[0][], new int[0], false, false);
    }
}
