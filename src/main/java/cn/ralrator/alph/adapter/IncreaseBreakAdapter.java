/*
 * IncreaseAdapter set up with IncreaseBreakDetailActivity as its target screen; rows and clicks
 * are handled by IncreaseAdapter.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;

import cn.ralrator.alph.activity.IncreaseBreakDetailActivity;

/**
 * 解禁股票列表，点击进入IncreaseBreakDetailActivity
 */
public class IncreaseBreakAdapter extends IncreaseAdapter {

    public IncreaseBreakAdapter(Context context) {
        super(context, IncreaseBreakDetailActivity.class);
    }
}
