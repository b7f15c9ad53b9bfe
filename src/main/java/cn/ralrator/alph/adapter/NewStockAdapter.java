/*
 * Lists new stock offerings, and a type string fixed at construction picks how the result column
 * is formatted. setList replaces the data and redraws, and a null list gives zero rows. getView
 * fills in the name, the exchange with the code, the date, the weekday, the issue price and a
 * today marker, showing "--" where a field is empty.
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
import cn.ralrator.alph.model.NewStockModel;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.List;

public class NewStockAdapter extends BaseAdapter {

    private Context context;
    private String type;
    private List<NewStockModel> list;
    private LayoutInflater mInflater;

    /**
     * The type must be a decimal integer string, because getView parses it on every bind.
     */
    public NewStockAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<NewStockModel> list) {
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
            convertView = mInflater.inflate(R.layout.item_new_stock_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Integer.parseInt throws NumberFormatException for a null or non-numeric type.
        int item_type = Integer.parseInt(type);
        NewStockModel model = list.get(position);

        String stockName = model.getStockName();
        String stockCode = model.getStockCode();
        String buyCeil = model.getBuyCeil();
        String exchange = model.getExchange();
        String issuePrice = model.getIssuePrice();
        String purchaseDate = model.getPurchaseDate();
        String purchaseWeek = model.getPurchaseWeek();
        boolean today = model.isToday();

        holder.tv_new_stock_item_name.setText(TextUtils.isEmpty(stockName) ? "--" : stockName);
        // Exchange and code are joined by a tab. Java string concatenation turns a null field into
        // the text "null".
        holder.tv_new_stock_item_code.setText(exchange + "\t" + stockCode);
        // Drops the first two characters, e.g. "YYYY-MM-DD" becomes "YY-MM-DD". A non-empty value
        // shorter than two characters throws.
        holder.tv_new_stock_item_date.setText(TextUtils.isEmpty(purchaseDate) ? "--" : purchaseDate.substring(2));
        holder.tv_new_stock_item_week.setText(TextUtils.isEmpty(purchaseWeek) ? "--" : purchaseWeek);
        // A non-empty price that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        holder.tv_new_stock_item_price.setText(TextUtils.isEmpty(issuePrice) ? "--" : CowboyMathUtil.num2percent(Double.parseDouble(issuePrice)));
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // between today and other days.
        holder.tv_new_stock_item_today.setVisibility(today ? View.VISIBLE : View.INVISIBLE);

        // Type 1 appends the 万股 unit, type 2 appends "%", and type 3 shows the plain number. Any
        // other type leaves whatever result text the row already held.
        if (item_type == 1) {
            holder.tv_new_stock_item_result.setText(!TextUtils.isEmpty(buyCeil) ? CowboyMathUtil.num2percent(Double.parseDouble(buyCeil)) + "万股" : "--");
        } else if (item_type == 2) {
            holder.tv_new_stock_item_result.setText(!TextUtils.isEmpty(buyCeil) ? CowboyMathUtil.num2percent(Double.parseDouble(buyCeil)) + "%" : "--");
        } else if (item_type == 3) {
            holder.tv_new_stock_item_result.setText(!TextUtils.isEmpty(buyCeil) ? CowboyMathUtil.num2percent(Double.parseDouble(buyCeil)) : "--");
        }

        return convertView;
    }

    static class ViewHolder {

        TextView tv_new_stock_item_date;
        TextView tv_new_stock_item_week;
        TextView tv_new_stock_item_today;
        TextView tv_new_stock_item_name;
        TextView tv_new_stock_item_code;
        TextView tv_new_stock_item_price;
        TextView tv_new_stock_item_result;
        LinearLayout ll_new_stock_item;

        public ViewHolder(View v) {
            tv_new_stock_item_date = v.findViewById(R.id.tv_new_stock_item_date);
            tv_new_stock_item_week = v.findViewById(R.id.tv_new_stock_item_week);
            tv_new_stock_item_today = v.findViewById(R.id.tv_new_stock_item_today);
            tv_new_stock_item_name = v.findViewById(R.id.tv_new_stock_item_name);
            tv_new_stock_item_code = v.findViewById(R.id.tv_new_stock_item_code);
            tv_new_stock_item_price = v.findViewById(R.id.tv_new_stock_item_price);
            tv_new_stock_item_result = v.findViewById(R.id.tv_new_stock_item_result);
            ll_new_stock_item = v.findViewById(R.id.ll_new_stock_item);
        }
    }
}
