/*
 * Lists ranking records in a ListView, one row per entry with date, showTimes, total buy and sell
 * values and a follow-win percentage. setList swaps the backing list and refreshes, and getView
 * recycles rows through the MyViewHolder kept in the view tag. Rows have no click handling.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.RankHistoryModel;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.List;

/**异动上榜的适配器
 */

public class RankOnListAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater mInflater;
    private List<RankHistoryModel> list;
    public RankOnListAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list shows zero rows, because getCount treats null as empty and getView is only asked
     * for positions below that count.
     */
    public void setList(List<RankHistoryModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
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
        MyViewHolder holder;
        if(convertView ==null){
            convertView = mInflater.inflate(R.layout.item_rank_onlist,parent,false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (MyViewHolder)convertView.getTag();
        }
        // Every text field is written on each bind, with empty values shown as "--", so recycled
        // rows hold no stale text.
        RankHistoryModel rankStockModel = list.get(position);
        String historyDate = rankStockModel.getHistoryDate();
        String showTimes = rankStockModel.getShowTimes();
        String totalBuyValue = rankStockModel.getTotalBuyValue();
        String totalSellValue = rankStockModel.getTotalSellValue();
        String followWinPercent = rankStockModel.getFollowWinPercent();

        // Unlike the history rows in RankHistoryAdapter, the date is shown as received, without
        // reformatting.
        holder.tv_item_onlist_date.setText(TextUtils.isEmpty(historyDate)?"--":historyDate);
        holder.tv_item_onlist_num.setText(TextUtils.isEmpty(showTimes)?"--":showTimes);
        holder.tv_item_onlist_buy.setText(TextUtils.isEmpty(totalBuyValue)?"--":CowboyMathUtil.num2StockQuoDisplayStr(totalBuyValue,2));
        holder.tv_item_onlist_sell.setText(TextUtils.isEmpty(totalSellValue)?"--":CowboyMathUtil.num2StockQuoDisplayStr(totalSellValue,2));
        // A non-empty followWinPercent must parse as a double, or parseDouble throws; a literal
        // "%" is appended to the num2percent result.
        holder.tv_item_onlist_percent.setText(!TextUtils.isEmpty(followWinPercent)?CowboyMathUtil.num2percent(Double.parseDouble(followWinPercent))+"%":"--");

        return convertView;
    }

    /**
     * Child views are looked up once per inflated row.
     */
    public static class MyViewHolder{
        TextView tv_item_onlist_date;
        TextView tv_item_onlist_num;
        TextView tv_item_onlist_buy;
        TextView tv_item_onlist_sell;
        TextView tv_item_onlist_percent;
        public MyViewHolder(View item){
            this.tv_item_onlist_date = item.findViewById(R.id.tv_item_onlist_date);
            this.tv_item_onlist_num = item.findViewById(R.id.tv_item_onlist_num);
            this.tv_item_onlist_buy = item.findViewById(R.id.tv_item_onlist_buy);
            this.tv_item_onlist_sell = item.findViewById(R.id.tv_item_onlist_sell);
            this.tv_item_onlist_percent = item.findViewById(R.id.tv_item_onlist_percent);
        }
    }
}
