/*
 * Lists PurcashesModel entries, each row showing a stock name above a nested list of its
 * CompanyRes results. Every bind builds a fresh NewStockDetailAdapter for that row, passing the
 * stock name, and fills it only when the result list is non-empty.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.ScrollListViewCustomView;
import cn.ralrator.alph.model.CompanyRes;
import cn.ralrator.alph.model.PurcashesModel;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PurcashesModel> data;
    private LayoutInflater mInflater;
    private Context context;

    public PurchaseDetailAdapter(Context context) {
        this.context = context;
        // Starts as an empty list so getItemCount can be called before setList.
        data = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<PurcashesModel> infos) {
        // Replaces the list reference and redraws every row.
        this.data = infos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_purchase_detail_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder here is a MyViewHolder.
        if (holder instanceof MyViewHolder) {
            PurcashesModel model = data.get(position);
            String stockName = model.getName();
            ((MyViewHolder) holder).tv_stock_name.setText(stockName);
            List<CompanyRes> resList = model.getResList();

            // A new adapter per bind replaces whatever a recycled row showed before, so a row with
            // no results ends up with an empty nested list rather than stale entries.
            NewStockDetailAdapter adapter = new NewStockDetailAdapter(context, stockName);
            ((MyViewHolder) holder).lv_stock.setAdapter(adapter);
            if(resList != null && resList.size() != 0){
               adapter.setList(resList);
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_stock_name;
        ScrollListViewCustomView lv_stock;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_stock_name = itemView.findViewById(R.id.tv_stock_name);
            lv_stock = itemView.findViewById(R.id.lv_stock);
        }
    }
}
