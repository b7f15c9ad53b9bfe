/*
 * Shows a stock's past ranking entries as ListView rows: trade date, name, code, total buy and
 * sell values, a coloured up/down percentage, and a marker that appears only for three-day
 * entries. setList replaces the backing list and refreshes, and getView reuses inflated rows
 * through the MyViewHolder stored in the view tag. Tapping a row opens IndividualDetailActivity
 * for that stock and date, passing the three-day flag along.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.IndividualDetailActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.RankStockModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.DateUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

/**个股历史上榜的适配器
 */

public class RankHistoryAdapter extends BaseAdapter{
    private Context context;
    private List<RankStockModel> list;
    private LayoutInflater mInflater;
    public RankHistoryAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps a reference to the caller's list; a null list shows zero rows because getCount treats
     * null as empty.
     */
    public void setList(List<RankStockModel> list){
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
            convertView = mInflater.inflate(R.layout.item_rank_history,parent,false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (MyViewHolder)convertView.getTag();
        }
        // Values are copied into final locals so the click listener below keeps this row's data
        // even after the view is recycled for another position.
        RankStockModel rankStockModel = list.get(position);

        final String tradeDate = rankStockModel.getTradeDate();
        final String stockName = rankStockModel.getStockName();
        final String stockCode = rankStockModel.getStockCode();
        final String totalBuyValue = rankStockModel.getTotalBuyValue();
        final String totalSellValue = rankStockModel.getTotalSellValue();
        final String upDownPercent = rankStockModel.getUpDownPercent();
        final boolean isThreeDay = rankStockModel.isThreeDay();

        // Empty strings become "--". A non-empty trade date is reformatted by
        // DateUtil.formatCurrDate, and buy and sell amounts go through num2StockQuoDisplayStr with
        // two decimals.
        holder.tv_item_history_date.setText(TextUtils.isEmpty(tradeDate)?"--": DateUtil.formatCurrDate(tradeDate));
        holder.tv_item_history_name.setText(TextUtils.isEmpty(stockName)?"--":stockName);
        holder.tv_item_history_code.setText(TextUtils.isEmpty(stockCode)?"--":stockCode);
        holder.tv_item_history_buy.setText(TextUtils.isEmpty(totalBuyValue)?"--": CowboyMathUtil.num2StockQuoDisplayStr(totalBuyValue,2));
        holder.tv_item_history_sell.setText(TextUtils.isEmpty(totalSellValue)?"--":CowboyMathUtil.num2StockQuoDisplayStr(totalSellValue,2));
        holder.tv_item_history_percent.setText(!TextUtils.isEmpty(upDownPercent)? Utils.formatDoubleDigitPercent(upDownPercent) :"--");
        // The colour is set even when the percent is empty, so a recycled row never keeps the
        // previous stock's colour.
        holder.tv_item_history_percent.setTextColor(Utils.formatStockColorByValue(context,upDownPercent));

        // Setting GONE as well as VISIBLE is needed because a recycled row may have shown the
        // marker for an earlier three-day entry.
        holder.tv_item_history_three.setVisibility(isThreeDay?View.VISIBLE : View.GONE);

        // The listener covers the whole row and is reassigned on each bind. "selectDate" carries
        // the raw trade date, not the formatted text shown in the row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,IndividualDetailActivity.class);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME,stockName);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE,stockCode);
                intent.putExtra("selectDate",tradeDate);
                intent.putExtra("isThreeDay",isThreeDay);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated.
     */
    public static class MyViewHolder{
        TextView tv_item_history_date;
        TextView tv_item_history_name;
        TextView tv_item_history_code;
        TextView tv_item_history_buy;
        TextView tv_item_history_sell;
        TextView tv_item_history_percent;
        TextView tv_item_history_three;
        public MyViewHolder(View item){
            this.tv_item_history_date = item.findViewById(R.id.tv_item_history_date);
            this.tv_item_history_name = item.findViewById(R.id.tv_item_history_name);
            this.tv_item_history_code = item.findViewById(R.id.tv_item_history_code);
            this.tv_item_history_buy = item.findViewById(R.id.tv_item_history_buy);
            this.tv_item_history_sell = item.findViewById(R.id.tv_item_history_sell);
            this.tv_item_history_percent = item.findViewById(R.id.tv_item_history_percent);
            this.tv_item_history_three = item.findViewById(R.id.tv_item_history_three);
        }
    }
}
