/*
 * Builds per-year debt series for BarLineView: one bar series for the asset rate and two line
 * series for the flow and unflow rates. Each string is converted by parse, and all arrays line up
 * by index with the year labels.
 */
package cn.ralrator.alph.customview.stockactiveview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.customview.stockview.BarLineView;
import cn.ralrator.alph.model.DataListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 偿债能力：资产负债率（深红柱），流动比例（绿线）、非流动负债比率（蓝线）
 */
public class DebtView extends BarLineView {

    public DebtView(Context context) {
        super(context);
    }

    public DebtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnEntity(ArrayList<DataListModel> list) {
        List<String> labels = new ArrayList<>();
        float[] assetRate = new float[list.size()];
        float[] flowRate = new float[list.size()];
        float[] unflowRate = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            DataListModel model = list.get(i);
            labels.add(model.getYear());
            assetRate[i] = parse(model.getRatePropertyAsset());
            flowRate[i] = parse(model.getFlowRate());
            unflowRate[i] = parse(model.getUnflowDebtRate());
        }
        // Colors pair with series by position: the one bar color goes to assetRate, and the two
        // line colors go to flowRate then unflowRate.
        setSeries(labels, new float[][]{assetRate}, new int[]{0xFFB0272B},
                new float[][]{flowRate, unflowRate}, new int[]{0xFF27BD6B, 0xFF3B97F2}, false, false);
    }

    /**
     * The unit label is fixed because all three series are rates.
     */
    public String getUnit() {
        return "单位：%";
    }
}
