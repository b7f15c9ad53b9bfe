/*
 * Shows branch rows in a ListView, each with the branch name, buy value, sell value and a win
 * percentage, and puts "--" in any empty field. Rows are recycled through a view holder kept in
 * the view's tag. Tapping a row opens RankDetailActivity for that branch. Data arrives through
 * setList, and until then getCount reports zero rows.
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
import cn.ralrator.alph.activity.RankDetailActivity;
import cn.ralrator.alph.model.BranchModel;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.List;

/**
 * 个人详情item页面
 */
public class IndividualDetailItemAdapter extends BaseAdapter {

    private Context context;
    private List<BranchModel> list;
    private LayoutInflater mInflater;

    public IndividualDetailItemAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws; passing null empties the view because getCount
     * treats null as zero rows.
     */
    public void setList(List<BranchModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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

        MyViewHolder holder = null;
        // A fresh row gets its holder stored as the tag and a recycled row reads it back, so
        // findViewById runs once per row view.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_individual_detail_list, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final BranchModel individualDetailModel = list.get(position);


        final String branchName = individualDetailModel.getBranchName();
        final String branchCode = individualDetailModel.getBranchCode();
        String bvalue = individualDetailModel.getBvalue();
        String svalue = individualDetailModel.getSvalue();
        String flwBuyWinPct12 = individualDetailModel.getFlwBuyWinPct12();

        holder.tv_item_onlist_date.setText(TextUtils.isEmpty(branchName) ? "--" : branchName);
        // Buy and sell values go through num2StockQuoDisplayStr with 2 as its digit argument.
        holder.tv_item_onlist_buy.setText(TextUtils.isEmpty(bvalue) ? "--" : CowboyMathUtil.num2StockQuoDisplayStr(bvalue, 2));
        holder.tv_item_onlist_sell.setText(TextUtils.isEmpty(svalue) ? "--" : CowboyMathUtil.num2StockQuoDisplayStr(svalue, 2));
        // A non-empty win percentage must parse as a double, since Double.parseDouble throws
        // NumberFormatException otherwise; the formatted value gets a literal percent sign
        // appended.
        holder.tv_item_onlist_percent.setText(!TextUtils.isEmpty(flwBuyWinPct12) ? CowboyMathUtil.num2percent(Double.parseDouble(flwBuyWinPct12)) + "%" : "--");

        // The listener is set again on each bind, so a recycled row opens the branch it currently
        // shows, using the name and code captured for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RankDetailActivity.class);
                intent.putExtra("branchName", branchName);
                intent.putExtra("branchCode", branchCode);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * A plain holder object, kept in the row view's tag rather than managed by the list.
     */
    public static class MyViewHolder {

        TextView tv_item_onlist_date, tv_item_onlist_buy, tv_item_onlist_sell, tv_item_onlist_percent;

        public MyViewHolder(View contentView) {
            tv_item_onlist_date = contentView.findViewById(R.id.tv_item_onlist_date);
            tv_item_onlist_buy = contentView.findViewById(R.id.tv_item_onlist_buy);
            tv_item_onlist_sell = contentView.findViewById(R.id.tv_item_onlist_sell);
            tv_item_onlist_percent = contentView.findViewById(R.id.tv_item_onlist_percent);
        }
    }
}
