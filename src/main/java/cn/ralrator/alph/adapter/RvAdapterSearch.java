/*
 * Shows stock search results in a RecyclerView, one row per stock, with the name on one line and a
 * smaller gray code below it, plus a checkbox that can be hidden. setStocks copies the incoming
 * items, marks each one selected when its code is in stockCodeMy, and splits them into three
 * StocksList lists: all items, codes starting with "zs", and the rest. Binding stores the stock
 * and its position as tags on the row and on the checkbox, and the single onClick reads them back
 * for OnSearchClickListener. operationMyStockHashSet and setStockByPosition keep stockCodeMy and
 * each item's selected flag in step.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.model.StocksList;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 搜索结果页面
 */
public class RvAdapterSearch extends RecyclerView.Adapter<RvAdapterSearch.SearchHolder> implements View.OnClickListener {

    private Context mContext;
    private ArrayList<PersonStock> stocks = new ArrayList<>();
    private OnSearchClickListener onSearchClickListener;
    /**
     * Codes the user has marked. setStocks reads it to set each item's selected flag, and
     * operationMyStockHashSet adds and removes codes.
     */
    private HashSet<String> stockCodeMy = new HashSet<>();
    private ArrayList<StocksList> stockCodeList = new ArrayList<>();
    private ArrayList<StocksList> stockList = new ArrayList<>();
    private ArrayList<StocksList> indexStockCodeList = new ArrayList<>();
    /**
     * Compared with View.VISIBLE in onCreateViewHolder. Any other value hides the checkbox in
     * every row.
     */
    private int visible;

    public RvAdapterSearch(Context mContext, int visible) {
        this.mContext = mContext;
        this.visible = visible;
    }

    /**
     * Replaces the list; a null or empty argument clears it. Either way the view is notified.
     */
    public void setStocks(ArrayList<PersonStock> data) {
        stocks.clear();
        stockCodeList.clear();
        indexStockCodeList.clear();
        stockList.clear();
        if (data != null && !data.isEmpty()) {
            for (PersonStock stock : data) {
                // Items are flagged from stockCodeMy as they come in, so a stock already marked
                // binds with its box checked. The flag is set on the caller's own objects.
                boolean contains = stockCodeMy.contains(stock.getStockCode());
                stock.setSelected(contains);
            }
            stocks.addAll(data);
            // Builds the three derived lists from the same items. The clears above leave them
            // empty when the data is null or empty.
            setStockCodeList(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_stock, viewGroup, false);
        view.setBackgroundColor(Color.WHITE);
        // One listener serves both the row and its checkbox. onClick treats a view whose id is
        // rl_item_search_stock as the row and any other view as the checkbox.
        view.setOnClickListener(this);
        CheckBox cb = view.findViewById(R.id.iv_add_search_stock);
        cb.setOnClickListener(this);
        // Visibility is fixed once per holder, because it depends only on the value given to the
        // constructor.
        if (visible == View.VISIBLE) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHolder stockHolder, int index) {
        setSearchResult(stockHolder, index);
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    @Override
    public void onClick(View v) {
        if (onSearchClickListener == null) return;
        // The row and the checkbox store the stock and the position under swapped tag keys, so
        // each branch reads the keys in the opposite order.
        if (v.getId() == R.id.rl_item_search_stock) {
            onSearchClickListener.OnSearchItemClickListener(v, (PersonStock) v.getTag(R.id.rl_item_search_stock), (Integer) v.getTag(R.id.iv_add_search_stock));
        } else {
            onSearchClickListener.OnToggleButtonClick((CheckBox) v, (PersonStock) v.getTag(R.id.iv_add_search_stock), (Integer) v.getTag(R.id.rl_item_search_stock));
        }
    }

    class SearchHolder extends RecyclerView.ViewHolder {

        TextView tvStock;
        CheckBox cbAdd;
        View view_line;

        SearchHolder(View itemView) {
            super(itemView);
            tvStock = itemView.findViewById(R.id.tv_code_search_stock_result_item);
            cbAdd = itemView.findViewById(R.id.iv_add_search_stock);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    private void setSearchResult(SearchHolder holder, int position) {
        // Only the first row hides its divider line.
        if (position==0){
            holder.view_line.setVisibility(View.GONE);
        }else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        PersonStock stock = stocks.get(position);
        // Tags are set again on every bind so that a recycled holder reports its current stock and
        // position when clicked.
        holder.itemView.setTag(R.id.rl_item_search_stock, stock);
        holder.itemView.setTag(R.id.iv_add_search_stock, position);
        holder.cbAdd.setTag(R.id.iv_add_search_stock, stock);
        holder.cbAdd.setTag(R.id.rl_item_search_stock, position);
        // The name ends with a newline so the code appended below goes on a second line. For
        // example, name "ABC" and code "600000" give "ABC", then "600000" at 80% size in gray. A
        // null or empty code leaves only the name line.
        String stockName = stock.getStockName() + "\n";
        String stockCode = stock.getStockCode();
        holder.tvStock.setText(stockName);
        if (!TextUtils.isEmpty(stockCode)) {
            SpannableString spannableString = new SpannableString(stockCode);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, stockCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, stockCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvStock.append(spannableString);
        }
        // The box is set from the item's flag on every bind, so a reused holder never keeps an
        // earlier row's state.
        holder.cbAdd.setChecked(stock.isSelected());
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    /**
     * Returns the adapter's own set, so changes made through it affect how the next setStocks
     * marks items.
     */
    public HashSet<String> getStockCodeMy() {
        return stockCodeMy;
    }

    /**
     * Replaces the set reference. The selected flags of the items already shown are recomputed
     * only on the next setStocks; the refresh here rebinds from the existing flags.
     */
    public void setStockCodeMy(HashSet<String> stockCodeMy) {
        this.stockCodeMy = stockCodeMy;
        notifyDataSetChanged();
    }

    /**
     * The code is added or removed, and the item at position updated, only when set membership
     * actually changes. Selecting a code already in the set does nothing. A null or empty code is
     * ignored. No refresh is made here; setStockByPosition does that. position must be a valid
     * index into stocks.
     */
    public void operationMyStockHashSet(String code, boolean selected, int position) {
        if (TextUtils.isEmpty(code)) return;
        if (selected) {
            if (!stockCodeMy.contains(code)) {
                stockCodeMy.add(code);
                stocks.get(position).setSelected(true);
            }
        } else {
            if (stockCodeMy.contains(code)) {
                stockCodeMy.remove(code);
                stocks.get(position).setSelected(false);
            }
        }
    }

    /**
     * Looks up the code at position and then refreshes every row, so the checkbox reflects the new
     * flag.
     */
    public void setStockByPosition(int position, boolean selected) {
        String stockCode = stocks.get(position).getStockCode();
        operationMyStockHashSet(stockCode, selected, position);
        notifyDataSetChanged();
    }

    /**
     * Each new StocksList goes into stockCodeList and also into exactly one of the other two
     * lists, chosen by whether the code starts with "zs".
     */
    public void setStockCodeList(ArrayList<PersonStock> stocks){
        stockCodeList.clear();
        indexStockCodeList.clear();
        stockList.clear();
        for(PersonStock stock:stocks){
            StocksList obj=new StocksList();
            obj.setStockName(stock.getStockName());
            obj.setStockCode(stock.getStockCode());
            stockCodeList.add(obj);
            if(stock.getStockCode().startsWith("zs")){
                indexStockCodeList.add(obj);
            }else {
                stockList.add(obj);
            }
        }
    }

    /**
     * These getters return live lists that are cleared and rebuilt on each setStocks.
     */
    public ArrayList<StocksList> getStockCodeList() {
        return stockCodeList;
    }

    public ArrayList<StocksList> getStockList() {
        return stockList;
    }

    public ArrayList<StocksList> getZsStockCodeList() {
        return indexStockCodeList;
    }

    /**
     * The row click gets the row view; the checkbox click gets the checkbox, so its new checked
     * state can be read.
     */
    public interface OnSearchClickListener {
        void OnSearchItemClickListener(View v, PersonStock stock, int position);

        void OnToggleButtonClick(CheckBox cb, PersonStock stock, int position);
    }
}
