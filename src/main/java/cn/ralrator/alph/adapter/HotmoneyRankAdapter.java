/*
 * RecyclerView adapter for the hot-money branch ranking. Each row shows the branch name, buy and
 * sell counts and totals, and a strip of recent stock names rebuilt on every bind. Clicks go to
 * CallBack: the branch name calls sendResult, and a recent stock name calls sendRecent. The list
 * is never null, because the field starts empty and setList replaces null with a new empty list.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.RecentStockModel;
import cn.ralrator.alph.model.StockRankModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 游资营业部排行：营业部名称、买卖次数与金额、近期操作个股。
 * 点营业部回调sendResult，点个股回调sendRecent
 */
public class HotmoneyRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Supplied by the owner of the adapter, which receives the clicked branch or recent-stock
     * model.
     */
    public interface CallBack {
        void sendResult(StockRankModel model);

        void sendRecent(RecentStockModel model);
    }

    private Context context;
    private CallBack callBack;
    private List<StockRankModel> list = new ArrayList<>();
    private LayoutInflater mInflater;

    public HotmoneyRankAdapter(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<StockRankModel> list) {
        // Replacing null with an empty list means getItemCount and onBindViewHolder need no null
        // check.
        this.list = list == null ? new ArrayList<StockRankModel>() : list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(mInflater.inflate(R.layout.item_hotmoney_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final StockRankModel model = list.get(position);
        RankViewHolder h = (RankViewHolder) holder;
        h.tv_branch_name.setText(model.getBranchName());
        h.tv_buy_times.setText(emptyToDash(model.getBuyTimes()));
        h.tv_sell_times.setText(emptyToDash(model.getSellTimes()));
        h.tv_total_buy.setText(emptyToDash(model.getTotalBuyValue()));
        h.tv_total_sell.setText(emptyToDash(model.getTotalSellValue()));
        // Bound on every bind, so a recycled holder reports its current model.
        h.tv_branch_name.setOnClickListener(v -> callBack.sendResult(model));
        // Clearing first is needed because holders are recycled. Without it, a reused row would
        // keep the previous model's stock names and add the new ones, for example 3 old names plus
        // 2 new.
        h.ll_recent_stocks.removeAllViews();
        ArrayList<RecentStockModel> recentStocks = model.getRecentStocks();
        if (recentStocks != null) {
            for (final RecentStockModel stock : recentStocks) {
                // The item layout's root must be a TextView for this cast. It is inflated
                // unattached and added explicitly below.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_hotmoney_recent_stock, h.ll_recent_stocks, false);
                tv.setText(stock.getStockName());
                // Each listener captures its own loop stock, so every name reports its own model.
                tv.setOnClickListener(v -> callBack.sendRecent(stock));
                h.ll_recent_stocks.addView(tv);
            }
        }
    }

    /**
     * Null or empty text becomes "--".
     */
    private String emptyToDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class RankViewHolder extends RecyclerView.ViewHolder {
        TextView tv_branch_name;
        TextView tv_buy_times;
        TextView tv_sell_times;
        TextView tv_total_buy;
        TextView tv_total_sell;
        LinearLayout ll_recent_stocks;

        RankViewHolder(View itemView) {
            super(itemView);
            tv_branch_name = itemView.findViewById(R.id.tv_branch_name);
            tv_buy_times = itemView.findViewById(R.id.tv_buy_times);
            tv_sell_times = itemView.findViewById(R.id.tv_sell_times);
            tv_total_buy = itemView.findViewById(R.id.tv_total_buy);
            tv_total_sell = itemView.findViewById(R.id.tv_total_sell);
            ll_recent_stocks = itemView.findViewById(R.id.ll_recent_stocks);
        }
    }
}
