/*
 * Fills a pop-up list of CompanyRes key/value pairs, with the key on the left and the value on the
 * right, and colours each value by its row position. The first three values are compared
 * numerically with a closing price passed in through setList. Rows 4 and 15, and rows 6 and 13,
 * get fixed highlight colours unless the value is "--". Every other row uses #222222. Rows are
 * recycled through a ViewHolder kept in each convertView's tag.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.CompanyRes;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.List;

public class StockInfoPopAdapter extends BaseAdapter {
    private List<CompanyRes> list;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Closing price text from setList. getView overwrites it with its two-decimal display form
     * when one of the first three rows binds a value other than "--", so later binds parse the
     * already formatted string.
     */
    private String closed;

    public StockInfoPopAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<CompanyRes> list, String closed) {
        this.list = list;
        this.closed = closed;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is inflated and cached only for a fresh view; a recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_stock_info_pop, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyRes item = list.get(position);
        String title = item.getKey();
        String companyName = item.getValue();
        holder.tv_stock_info_pop_data1.setText(title);
        holder.tv_stock_info_pop_data2.setText(companyName);
        // Example: if the value parses to 10.5 and the formatted closing price to 10.46,
        // Double.compare returns 1 and the text turns #eb5149. A lower value gives -1 and #26be6a,
        // and an equal one keeps #222222. Position 3 falls through to the final else.
        if (position < 3) {
            // An empty closing price or a "--" value keeps the neutral colour and returns early.
            // Any other value must parse as a double, or the parsing below throws.
            if (TextUtils.isEmpty(closed) || companyName.equals("--")){
                holder.tv_stock_info_pop_data2.setTextColor(Color.parseColor("#222222"));
                return convertView;
            }
            closed = CowboyMathUtil.numToDisplay(Double.parseDouble(closed), 2);
            int compareValue = Double.compare(Double.valueOf(companyName), Double.valueOf(closed));
            if (compareValue == 1) {
                holder.tv_stock_info_pop_data2.setTextColor(Color.parseColor("#eb5149"));
            } else if (compareValue == -1) {
                holder.tv_stock_info_pop_data2.setTextColor(Color.parseColor("#26be6a"));
            } else {
                holder.tv_stock_info_pop_data2.setTextColor(Color.parseColor("#222222"));
            }
        } else if (position == 4 || position == 15) {
            holder.tv_stock_info_pop_data2.setTextColor(companyName.equals("--") ? Color.parseColor("#222222"):Color.parseColor("#eb5149"));
        } else if (position == 6 || position == 13) {
            holder.tv_stock_info_pop_data2.setTextColor(companyName.equals("--") ? Color.parseColor("#222222"):Color.parseColor("#26be6a"));
        } else {
            holder.tv_stock_info_pop_data2.setTextColor(Color.parseColor("#222222"));
        }
        return convertView;
    }

    static class ViewHolder {
        LinearLayout ll_pop_stock_item;
        TextView tv_stock_info_pop_data1;
        TextView tv_stock_info_pop_data2;
        public ViewHolder(View view) {
            ll_pop_stock_item = view.findViewById(R.id.ll_pop_stock_item);
            tv_stock_info_pop_data1 = view.findViewById(R.id.tv_stock_info_pop_data1);
            tv_stock_info_pop_data2 = view.findViewById(R.id.tv_stock_info_pop_data2);
        }
    }
}
