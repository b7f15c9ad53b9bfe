/*
 * IncomeAdapter reused with the item_f10_compare row layout; all binding lives in IncomeAdapter.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;

import cn.ralrator.alph.R;

/**
 * F10 同行业比较列表：名称、数值、比率(按涨跌着色)
 */
public class CompareAdapter extends IncomeAdapter {

    public CompareAdapter(Context context) {
        super(context, R.layout.item_f10_compare);
    }
}
