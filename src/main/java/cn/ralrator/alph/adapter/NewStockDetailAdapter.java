/*
 * Shows the key/value rows of one new-stock detail section, where the section name given at
 * construction selects value alignment. setList replaces the rows and redraws. getView pads every
 * row but the first, strips spaces from the value and shows "--" when it is empty. It then sets
 * alignment by section name and position. After layout, it left-aligns any value that wraps onto
 * more than one line.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.CompanyRes;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class NewStockDetailAdapter extends BaseAdapter {

    private String name;
    private Context context;
    private List<CompanyRes> list;
    private LayoutInflater mInflater;

    public NewStockDetailAdapter(Context context, String name) {
        this.context = context;
        this.name = name;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<CompanyRes> list) {
        this.list = list;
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
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_stock_detail_res, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row has no top padding so the list starts flush, and the others get a 20 dp
        // gap. Both branches set padding because rows are recycled.
        if (position == 0) {
            holder.ll_company_item.setPadding(0, 0, 0, 0);
        } else {
            holder.ll_company_item.setPadding(0, Utils.dip2px(20), 0, 0);
        }

        CompanyRes companyRes = list.get(position);
        String key = companyRes.getKey();
        String value = companyRes.getValue();
        // Removes every space character. A null value throws NullPointerException here.
        value = value.replaceAll(" ", "");
        holder.tv_company_key.setText(key);

        if ("中签号码".equals(name)) {
            holder.tv_company_value.setGravity(Gravity.LEFT);
        }

        if ("发行资料".equals(name)) {
            // In this section, only the last bound row (position size - 1) is left-aligned, and
            // only when its value is non-empty. E.g. with 5 rows, position 4 with text goes left,
            // and position 4 empty goes right like the rest.
            if (position == (list.size() - 1) || position == (list.size()) ) {
                if (TextUtils.isEmpty(value)) {
                    holder.tv_company_value.setGravity(Gravity.RIGHT);
                } else {
                    holder.tv_company_value.setGravity(Gravity.LEFT);
                }
            } else {
                holder.tv_company_value.setGravity(Gravity.RIGHT);
            }
        }

        holder.tv_company_value.setText(TextUtils.isEmpty(value) ? "--" : value);
        // Posting defers the check until the text has been laid out, so getLineCount reflects the
        // wrapped text. Any multi-line value is then left-aligned, whatever the rules above chose.
        holder.tv_company_value.post(new Runnable() {
            @Override
            public void run() {
                if (holder.tv_company_value.getLineCount() > 1) {
                    holder.tv_company_value.setGravity(Gravity.LEFT);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {

        LinearLayout ll_company_item;
        TextView tv_company_key;
        TextView tv_company_value;

        public ViewHolder(View v) {
            ll_company_item = v.findViewById(R.id.ll_company_item);
            tv_company_key = v.findViewById(R.id.tv_company_key);
            tv_company_value = v.findViewById(R.id.tv_company_value);
        }
    }
}
