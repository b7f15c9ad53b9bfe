/*
 * Binds a list of StockDetailInfo entries into title and content rows for a ListView, reusing
 * inflated rows through a ViewHolder kept in the view tag. setList swaps the backing list and
 * triggers a redraw, and getView then reads each entry's title, content and needDeal flag. Rows
 * flagged 1 pass their content to formatContentWinAndLoss, which picks a color and wraps the text
 * in a SpannableString through formatContentTextByColor. Other rows show plain content in a fixed
 * dark color.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.StockDetailInfo;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class StockPoolInfoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setList is called; getCount reports 0 then, so no rows are requested.
     */
    private List<StockDetailInfo> list;
    private LayoutInflater mInflater;

    public StockPoolInfoAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<StockDetailInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and its holder stored
        // in the tag; otherwise the holder comes back from the tag without repeating the
        // findViewById lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_stock_pool_info, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        StockDetailInfo stockDetailInfo = list.get(i);
        String titleStr = stockDetailInfo.getTitle();
        String contentStr = stockDetailInfo.getContent();
        String needDealStr = stockDetailInfo.getNeedDeal();
        // needDeal defaults to 0 when the value is missing; a non-empty value that is not an
        // integer makes Integer.parseInt throw NumberFormatException.
        int needDeal = 0;
        if (!TextUtils.isEmpty(needDealStr)) {
            needDeal = Integer.parseInt(needDealStr);
        }

        // Only a flag of exactly 1 selects colored formatting: a literal "--" content is shown as
        // is, and anything else goes through formatContentWinAndLoss.
        if (needDeal == 1) {
            if ("--".equals(contentStr)){
                holder.tvStockContent.setText(!TextUtils.isEmpty(contentStr) ? contentStr : "--");
            }else {
                holder.tvStockContent.setText(this.formatContentWinAndLoss("", contentStr));
            }

        } else {
            // The color is set explicitly because the TextView may come back from another row.
            holder.tvStockContent.setTextColor(Color.parseColor("#222222"));
            holder.tvStockContent.setText(TextUtils.isEmpty(contentStr) ? "" : contentStr);
        }
        holder.tvStockTitle.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);

        return view;
    }

    static class ViewHolder {
        TextView tvStockTitle;
        TextView tvStockContent;

        public ViewHolder(View view) {
            tvStockTitle = view.findViewById(R.id.tv_stock_item_title);
            tvStockContent = view.findViewById(R.id.tv_stock_item_content);
        }
    }

    /**
     * Picks the color. "--" uses the stock_balance color resource; any other content is colored by
     * Utils.formatStockColorByValue on the raw string but displayed as the
     * Utils.formatDoubleDigitPercent result. The prefix passes through unchanged.
     */
    private SpannableString formatContentWinAndLoss(String prefix, String content) {

        int color = 0;
        if ("--".equals(content)){
            color = ContextCompat.getColor(context,R.color.stock_balance);
        }else {
            // the color is taken from the raw value, the text shows the formatted one
            String formatted = Utils.formatDoubleDigitPercent(content);
            color = Utils.formatStockColorByValue(context,content);
            content = formatted;
        }
        SpannableString ss = formatContentTextByColor(prefix, content, color);

        return ss;
    }

    /**
     * Builds prefix plus content, or "--" when content is empty, and colors only the part after
     * the prefix. Example: prefix "" and content "1.5%" give len 0 and end 4, so the span covers
     * the whole text; a three-character prefix would stay uncolored.
     */
    private SpannableString formatContentTextByColor(String prefix, String content, int color) {

        int len = prefix.length();
        String httContent = prefix + "" + (TextUtils.isEmpty(content) ? "--" : content);
        SpannableString spannableString = new SpannableString(httContent);
        int end = spannableString.length();
        spannableString.setSpan(new ForegroundColorSpan(color), len, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }
}
