/*
 * Shows a single-choice list of condition options for one field, and keeps a position-to-boolean
 * map of which row is selected. The constructor seeds the map from defIndex, and getView paints
 * each row's selected state from it. A row click moves the selection and redraws the list. After
 * 250 ms it hands the field and the chosen option id to the listener, which is expected to be set
 * through setOnListener before any row is clicked.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.ConditionOptionModel;
import cn.ralrator.alph.model.IncreaseSelectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单指标中各项条件 对应的 条件值 条件值adater
 */

public class IncreaseItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ConditionOptionModel> list;
    private LayoutInflater mInflater;
    private String field;

    /**
     * Holds one entry per list position, with at most one true value, and every entry is rewritten
     * on each click.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    private OnIncreaseListener listener;

    public IncreaseItemAdapter(Context context, String field, ArrayList<ConditionOptionModel> list, int defIndex) {
        this.context = context;
        this.list = list;
        this.field = field;
        mInflater = LayoutInflater.from(context);

        // With three options and defIndex 1 this yields {0=false, 1=true, 2=false}; a defIndex
        // outside 0..size-1 leaves every entry false, so no row starts selected.
        for (int i = 0; i < list.size(); i++) {
            if (i == defIndex) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }
        }

    }

    public void setOnListener(OnIncreaseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call instead of reusing convertView, so each click
        // listener captures the current position and option.
        convertView = mInflater.inflate(R.layout.item_stock_select, parent, false);

        final TextView tv_alpha_item_type = convertView.findViewById(R.id.tv_alpha_item_type);
        if (map.get(position)) {
            tv_alpha_item_type.setSelected(true);
        } else {
            tv_alpha_item_type.setSelected(false);
        }

        final ConditionOptionModel optionModel = list.get(position);
        tv_alpha_item_type.setText(optionModel.getOptName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicking position 2 of three rows leaves only index 2 true, which keeps the
                // choice exclusive.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        map.put(i, true);
                    } else {
                        map.put(i, false);
                    }
                }

                // The result is posted 250 ms later, so notifyDataSetChanged below runs first and
                // the new highlight is redrawn before the listener hears of it.
                tv_alpha_item_type.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IncreaseSelectModel increaseSelectModel = new IncreaseSelectModel();
                        increaseSelectModel.setField(field);
                        increaseSelectModel.setOptionId(optionModel.getOptionId());
                        listener.sendResult(increaseSelectModel, position);
                    }
                }, 250);

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    //回调函数
    public interface OnIncreaseListener {
        void sendResult(IncreaseSelectModel increaseSelectModel, int position);
    }
}
