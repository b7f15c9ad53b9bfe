/*
 * Shows a list of dated history entries, each with a trade date and a count suffixed with "只",
 * followed by one footer row that reflects a loading state. getItemCount adds the footer after the
 * data, and getItemViewType marks the last position as the footer. onCreateViewHolder and
 * onBindViewHolder both branch on that split. Tapping an entry passes its DateList, kept in the
 * row's tag, to an OnClickDateItem listener. A null list shows no rows at all, not even the
 * footer.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.DateList;

import java.util.List;

public class StockMixedHisAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private LayoutInflater mInflater;
    private List<DateList> list;
    private OnClickDateItem listener;
    /**
     * Footer state. 1 shows a spinner with the "adding" text, 2 shows the end-of-data text without
     * a spinner, and 3 or any other value hides the footer. The footer starts hidden.
     */
    private int footViewType = 3;
    //正文
    private static final int TYPE_TXT = 1;
    //底部刷新区域
    private static final int TYPE_FOOT = 0;

    public StockMixedHisAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<DateList> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnClickDateItem listener){
        this.listener = listener;
    }

    /** 设置底部状态 */
    public void setFootViewType(int type) {
        // This only stores the state, and the footer changes at its next bind. Follow the call
        // with a refresh such as setList or a notify call.
        this.footViewType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TXT){
            View view = mInflater.inflate(R.layout.item_stock_mixed_history,parent,false);
            return new StockMixedHisHolder(view);
        }
        if (viewType == TYPE_FOOT){
            View view = mInflater.inflate(R.layout.listview_footer,parent,false);
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
            return new FooterHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions below the data size are entries. The only other position getItemCount allows
        // equals the data size and is the footer.
        int itemsLen = list.size();
        if(position < itemsLen) {
            if (holder instanceof StockMixedHisHolder) {
                // A missing date or count shows "--". The divider item_view is hidden on the last
                // entry, the one just before the footer.
                DateList item = list.get(position);
                String tradeDate = item.getTradeDate();
                String stockNumber = item.getStockNumber();
                ((StockMixedHisHolder) holder).item_stock_his.setTag(item);
                ((StockMixedHisHolder) holder).item_stock_his.setOnClickListener(this);
                ((StockMixedHisHolder) holder).tv_item_stock_his_date.setText(TextUtils.isEmpty(tradeDate) ? "--" : tradeDate);
                ((StockMixedHisHolder) holder).tv_item_stock_his_num.setText(TextUtils.isEmpty(stockNumber) ? "--" : stockNumber+"只");
                ((StockMixedHisHolder) holder).item_view.setVisibility(position == list.size()-1 ? View.GONE:View.VISIBLE);
            }
        }else {
            if (holder instanceof FooterHolder) {
                switch (footViewType) {
                    case 1:
                        ((FooterHolder) holder).footerView.setVisibility(View.VISIBLE);
                        ((FooterHolder) holder).progressBar.setVisibility(View.VISIBLE);
                        ((FooterHolder) holder).footerTextView.setText(R.string.adding);
                        break;
                    case 2:
                        ((FooterHolder) holder).footerView.setVisibility(View.VISIBLE);
                        ((FooterHolder) holder).progressBar.setVisibility(View.GONE);
                        ((FooterHolder) holder).footerTextView.setText(R.string.tip_load_end_of_data);
                        break;
                    case 3:
                    default:
                        ((FooterHolder) holder).footerView.setVisibility(View.GONE);
                        ((FooterHolder) holder).progressBar.setVisibility(View.GONE);
                        ((FooterHolder) holder).footerTextView.setText("");
                }
            }
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {

        // Adds one slot for the footer. Three entries give 4 items, and an empty list gives 1,
        // which is just the footer.
        return list == null ? 0 : list.size()+1;
    }

    //通过判断item的类型,从而绑定不同的view
    @Override
    public int getItemViewType(int position) {
        // With 3 entries getItemCount is 4, so position 3 satisfies 3 + 1 == 4 and becomes
        // TYPE_FOOT, while positions 0 to 2 are TYPE_TXT.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOT;
        } else {
            return TYPE_TXT;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the DateList set during binding. The listener must be set before any tap,
        // because it is called without a check.
        DateList item = (DateList)v.getTag();
        listener.sendDate(item);
    }

    public static class StockMixedHisHolder extends RecyclerView.ViewHolder{
        TextView tv_item_stock_his_date;
        TextView tv_item_stock_his_num;
        View item_view;
        RelativeLayout item_stock_his;

        public StockMixedHisHolder(View itemView){
            super(itemView);
            tv_item_stock_his_date = itemView.findViewById(R.id.tv_item_stock_his_date);
            tv_item_stock_his_num = itemView.findViewById(R.id.tv_item_stock_his_num);
            item_view = itemView.findViewById(R.id.item_view);
            item_stock_his = itemView.findViewById(R.id.item_stock_his);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder{
        private ProgressBar progressBar;//加载进度
        private TextView footerTextView;//加载信息
        private RelativeLayout footerView;//加载布局

        public FooterHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.pull_to_refresh_load_progress);
            footerTextView = itemView.findViewById(R.id.pull_to_refresh_loadmore_text);
            footerView = itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Callback that receives the DateList of the tapped history row.
     */
    public interface OnClickDateItem{
        void sendDate(DateList item);
    }
}
