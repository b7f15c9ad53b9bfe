/*
 * List adapter showing one phone number per row from the list passed to setList.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;

import java.util.List;

/**
 * 客服电话列表，每行一个号码；getItem返回号码供点击拨打
 */
public class TelnumsAdapter extends BaseAdapter {

    private Context context;
    private List<String> telNums;

    public TelnumsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list rather than a copy, then redraws the list view.
     */
    public void setList(List<String> telNums) {
        this.telNums = telNums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return telNums == null ? 0 : telNums.size();
    }

    @Override
    public Object getItem(int i) {
        return telNums.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A row is inflated only when there is no recycled view to reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_telnums, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_telnum)).setText(telNums.get(i));
        return view;
    }
}
