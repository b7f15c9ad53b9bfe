/*
 * Fills a ListView with key and value pairs from CompanyRes, one inflated row per entry. Each row
 * keeps a holder in its view tag, so reused rows skip the view lookups. getCount treats a null
 * list as empty until setList supplies one.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * 公司资料
 */
public class CompanyResAdapter extends BaseAdapter {
    private Context context;
    private List<CompanyRes> list;
    private LayoutInflater mInflater;

    public CompanyResAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference rather than a copy and redraws all rows.
     */
    public void setList(List<CompanyRes> list) {
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A reused row hands back its cached holder through the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_company_res, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Top padding is set in both branches because a reused row may come from another position:
        // the first row gets none, and every later row gets Utils.dip2px(20.0F).
        if (position == 0) {
            holder.ll_company_item.setPadding(0, 0, 0, 0);
        } else {
            holder.ll_company_item.setPadding(0, Utils.dip2px(20.0F), 0, 0);
        }
        CompanyRes res = list.get(position);
        String key = res.getKey();
        String value = res.getValue();
        holder.tv_company_key.setText(key);
        // A null or empty value shows "--", while the key is shown as given.
        holder.tv_company_value.setText(TextUtils.isEmpty(value) ? "--" : value);
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Caches the row container and its two text views for reuse across binds.
     */
    public static class ViewHolder {
        LinearLayout ll_company_item;
        TextView tv_company_key;
        TextView tv_company_value;

        public ViewHolder(View view) {
            this.ll_company_item = view.findViewById(R.id.ll_company_item);
            this.tv_company_key = view.findViewById(R.id.tv_company_key);
            this.tv_company_value = view.findViewById(R.id.tv_company_value);
        }
    }
}
