/*
 * Builds per-year profit series for BarLineView: two bar series (report and cash flow) and one
 * line series (net income), each parsed from strings. After the series are set, it derives a unit
 * label from the largest bar magnitude, which getUnit returns.
 */
package cn.ralrator.alph.customview.stockactiveview;

import android.content.Context;
import android.util.AttributeSet;

import cn.ralrator.alph.customview.stockview.BarLineView;
import cn.ralrator.alph.model.DataListModel;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 盈利能力：业绩（绿柱）、经营现金流（红柱），净资产收益率（黄线）
 */
public class ProfitView extends BarLineView {

    /**
     * Empty until setColumnEntity first runs.
     */
    private String unit = "";

    public ProfitView(Context context) {
        super(context);
    }

    public ProfitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnEntity(ArrayList<DataListModel> list) {
        List<String> labels = new ArrayList<>();
        float[] report = new float[list.size()];
        float[] cash = new float[list.size()];
        float[] roe = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
            DataListModel model = list.get(i);
            labels.add(model.getYear());
            report[i] = parse(model.getReport());
            cash[i] = parse(model.getCashFlow());
            roe[i] = parse(model.getNetIncome());
        }
        setSeries(labels, new float[][]{report, cash}, new int[]{0xFF27BD6B, 0xFFFF413F},
                new float[][]{roe}, new int[]{0xFFFFBA00}, false, false);
        // Built after setSeries by passing maxAbsBar() to CowboyMathUtil.getUint, then wrapped
        // with "单位：" and "元".
        unit = "单位：" + CowboyMathUtil.getUint(maxAbsBar()) + "元";
    }

    public String getUnit() {
        return unit;
    }
}
