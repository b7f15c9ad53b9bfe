/*
 * Renders transaction records in a RecyclerView, one item_list_record row per RecordsModel.
 * setList replaces the list and refreshes. onBindViewHolder fills name, amount, description and
 * time, and chooses between two arrangements of the description fields by trade type. After the
 * amount text is set, the shared BBCodeRule, created once in the constructor with the context, is
 * applied to the amount view.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.RecordsModel;
import cn.ralrator.alph.utils.BBCodeRule;

import java.util.ArrayList;

public class TransactionRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Null until setList is called; getItemCount then returns 0, so no bind happens.
     */
    private ArrayList<RecordsModel> list;
    private BBCodeRule bbCodeRule;
    public TransactionRecordAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.bbCodeRule = new BBCodeRule(context);
    }

    public void setList(ArrayList<RecordsModel> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_list_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordsModel recordsModel = list.get(position);
        if (holder instanceof MyViewHolder) {
            String title = recordsModel.getTitile();
            String tradeType = recordsModel.getTradeType();
            String amount = recordsModel.getAomunt();
            String desc = recordsModel.getDesc();
            String tradeTime = recordsModel.getTradeTime();
            String orderId = recordsModel.getOrderId();
            // Trade type "2" shows the account line holding desc and puts the order id, after a
            // fixed label, in the type line. Any other type hides the account line and shows desc
            // in the type line. Visibility is set in both branches because holders are reused
            // across rows. An empty orderId leaves the type line blank rather than showing the
            // bare label.
            if ("2".equals(tradeType)) {
                ((MyViewHolder) holder).tv_record_item_account.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).tv_record_item_account.setText(TextUtils.isEmpty(desc) ? "" : desc);
                ((MyViewHolder) holder).tv_record_item_type.setText(TextUtils.isEmpty(orderId) ? "" : "订单号：" + orderId);
            }else {
                ((MyViewHolder) holder).tv_record_item_account.setVisibility(View.GONE);
                ((MyViewHolder) holder).tv_record_item_type.setText(TextUtils.isEmpty(desc) ? "" : desc);
            }
            ((MyViewHolder) holder).tv_record_item_name.setText(TextUtils.isEmpty(title) ? "" : title);
            ((MyViewHolder) holder).tv_record_item_price.setText(TextUtils.isEmpty(amount) ? "" : amount);
            // Runs after setText, so it acts on this row's amount rather than text left over from
            // a recycled row.
            bbCodeRule.BBCodeMatcher(((MyViewHolder) holder).tv_record_item_price);
            ((MyViewHolder) holder).tv_record_item_date.setText(TextUtils.isEmpty(tradeTime) ? "" : tradeTime);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the five text views of the row layout, so each bind skips findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_record_item_name;
        TextView tv_record_item_price;
        TextView tv_record_item_account;
        TextView tv_record_item_type;
        TextView tv_record_item_date;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_record_item_name = itemView.findViewById(R.id.tv_record_item_name);
            tv_record_item_price = itemView.findViewById(R.id.tv_record_item_price);
            tv_record_item_account = itemView.findViewById(R.id.tv_record_item_account);
            tv_record_item_type = itemView.findViewById(R.id.tv_record_item_type);
            tv_record_item_date = itemView.findViewById(R.id.tv_record_item_date);
        }
    }
}
