/*
 * Shows ConditionQueryModel entries as a ListView of labelled checkboxes and tracks the checked
 * rows in selects as position strings. setList records which rows are already checked and reports
 * them to the listener, and each checkbox click updates the model, selects and the listener
 * together. Position 0 acts as an exclusive choice: checking it unchecks every other row, and
 * checking any other row unchecks it.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnSelectItemListener;
import cn.ralrator.alph.model.ConditionQueryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 */
public class BasicRecordsdapter extends BaseAdapter {
    private Context context;
    private List<ConditionQueryModel> list;
    private LayoutInflater mInflater;
    private OnSelectItemListener listener;
    /**
     * Checked positions stored as decimal strings such as "0" or "3"; the same list object is
     * passed to the listener every time.
     */
    private List<String> selects;

    public BasicRecordsdapter(Context context,OnSelectItemListener listener) {
        this.context = context;
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
        selects = new ArrayList<>();
    }

    /**
     * Adds the position of each model already checked, passes selects to the listener, then
     * redraws.
     */
    public void setList(List<ConditionQueryModel> list) {
        this.list = list;
        for(int i=0;i<list.size();i++){
            if(list.get(i).isChecked()){
                selects.add("" + i);
            }
        }
        listener.sendIndex(selects);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ResultViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_basic_record, viewGroup, false);
            holder = new ResultViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ResultViewHolder) convertView.getTag();
        }
        final ConditionQueryModel condition = list.get(position);
        String name = condition.getFieldName();
        final boolean check = condition.isChecked();
        holder.tv_basic_record.setText(name);
        holder.cb_basic_record.setChecked(check);
        final ResultViewHolder viewHolder = holder;
        // A new listener is attached on each bind because rows are reused; it captures this bind's
        // position and model.
        holder.cb_basic_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled itself, so isChecked gives the new state, which
                // is copied into the model.
                boolean checks = viewHolder.cb_basic_record.isChecked();
                condition.setChecked(checks);
                if (position == 0) {
                    // Checking row 0 clears all selections and unchecks every model, then marks
                    // only row 0, so selects becomes ["0"].
                    if(checks){
                        //清空
                        if (selects != null && selects.size() != 0) {
                            selects.clear();
                            for(ConditionQueryModel c:list){
                                c.setChecked(false);
                            }
                        }
                        list.get(0).setChecked(true);
                        selects.add("" + position);
                    }else{
                        // remove with a String argument removes by value, not by index.
                        selects.remove("" + position);
                    }
                } else {
                    if (checks) {
                        // Checking any other row drops "0" and unchecks row 0. Example: with
                        // selects ["0"], checking row 2 leaves ["2"].
                        if (selects != null && selects.size() != 0 && selects.contains("0")) {
                            selects.remove("0");
                            list.get(0).setChecked(false);
                        }
                        selects.add("" + position);
                    } else {
                        selects.remove("" + position);
                    }
                }
                listener.sendIndex(selects);
                // Redraws every row because a click here can change the check state of other rows.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class ResultViewHolder {
        RelativeLayout rl_item_search_stock;
        CheckBox cb_basic_record;
        TextView tv_basic_record;

        public ResultViewHolder(View view) {
            this.rl_item_search_stock = view.findViewById(R.id.rl_item_search_stock);
            this.cb_basic_record = view.findViewById(R.id.cb_basic_record);
            this.tv_basic_record = view.findViewById(R.id.tv_basic_record);
        }
    }
}
