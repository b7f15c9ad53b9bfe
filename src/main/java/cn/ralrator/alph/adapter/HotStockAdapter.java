/*
 * Lists RankStockModel entries by stock name with an optional marker, and hands a tapped entry to
 * the OnItemClickListener given at construction. setList stores the data along with a search type,
 * and a non-empty search type hides the marker on every row. Rows are recycled through a
 * HotStockHolder kept in the view tag.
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
import cn.ralrator.alph.model.RankStockModel;

import java.util.List;

public class HotStockAdapter extends BaseAdapter {

    private Context context;
    private List<RankStockModel> list;
    private OnItemClickListener listener;
    private LayoutInflater mInflater;
    /**
     * Starts empty, so the marker follows each model's threeDay flag until a search type is set.
     */
    private String searchType = "";

    /**
     * This callback receives the model of a tapped row; the adapter itself does no navigation.
     */
    public interface OnItemClickListener {
        void sendResult(RankStockModel model);
    }

    public HotStockAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<RankStockModel> list, String searchType) {
        this.list = list;
        this.searchType = searchType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is bound before setList.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        HotStockHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_hotstock_list, viewGroup, false);
            holder = new HotStockHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HotStockHolder) convertView.getTag();
        }

        final RankStockModel model = (list.get(i));

        String stockName = model.getStockName();
        boolean threeDay = model.isThreeDay();

        holder.tv_item_hotstock_name.setText(TextUtils.isEmpty(stockName) ? "--" : stockName);
        // TextUtils.isEmpty treats null like "", so a null search type also shows the marker for
        // models whose isThreeDay is true. For example, "" with true gives VISIBLE, while any
        // non-empty type gives GONE.
        if (TextUtils.isEmpty(searchType)) {
            holder.tv_item_hotstock_three.setVisibility(threeDay ? View.VISIBLE : View.GONE);
        } else {
            holder.tv_item_hotstock_three.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind, so a recycled row reports the model it now
        // shows.
        holder.ll_hotstock.setOnClickListener(new MyListener(model));

        return convertView;
    }

    /**
     * This class is inner, not static, so it can reach the adapter's listener field; each instance
     * holds one row's model.
     */
    public class MyListener implements View.OnClickListener {

        private RankStockModel model;

        public MyListener(RankStockModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            listener.sendResult(model);
        }

    }

    public static class HotStockHolder {
        LinearLayout ll_hotstock;
        TextView tv_item_hotstock_name;
        TextView tv_item_hotstock_three;

        public HotStockHolder(View view) {
            tv_item_hotstock_name = view.findViewById(R.id.tv_item_hotstock_name);
            tv_item_hotstock_three = view.findViewById(R.id.tv_item_hotstock_three);
            ll_hotstock = view.findViewById(R.id.ll_hotstock);
        }
    }
}
