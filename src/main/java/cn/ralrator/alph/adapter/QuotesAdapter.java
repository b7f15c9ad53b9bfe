/*
 * Shows ranking groups from QuotesModel, each with a name, a nested stock list and controls to
 * fold the list or open more of the group. Every bind builds a new QuotesListAdapter for the row
 * from the model's check value, type and stock list, and resets the row to the expanded state.
 * Clicks go through a MyClickListener bound to the row's holder: the fold area toggles the nested
 * list, the more text forwards the model to the OnItemClickListener, and both pass the click to
 * CowboyAgent.eventClick with the model's type.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.ScrollListViewCustomView;
import cn.ralrator.alph.model.QuotesModel;
import cn.ralrator.alph.statistics.CowboyAgent;

import java.util.List;

public class QuotesAdapter extends RecyclerView.Adapter {
    private List<QuotesModel> list;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public QuotesAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<QuotesModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_fragment_quotes, parent, false);
        return new QuotesHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list gives a count of zero, so list is set whenever this runs.
        if (holder instanceof QuotesHolder) {
            QuotesModel quotesModel = list.get(position);
            ((QuotesHolder) holder).tv_item_quotes_name.setText(quotesModel.getTypeName());

            //因为是默认展开状态 先将其设置为已选中
            ((QuotesHolder) holder).iv_item_quotes_fold.setSelected(true);
            ((QuotesHolder) holder).lv_item_quotes.setVisibility(View.VISIBLE);

            // A fresh nested adapter per bind means a recycled row never keeps the stocks of its
            // earlier group.
            QuotesListAdapter quotesListAdapter = new QuotesListAdapter(context);
            ((QuotesHolder) holder).lv_item_quotes.setAdapter(quotesListAdapter);

            quotesListAdapter.setValue(quotesModel.getCheckValue(),quotesModel.getType());

            //股票列表
            quotesListAdapter.setList(quotesModel.getStockList());

            //展开 折叠
            ((QuotesHolder) holder).ll_item_quotes_more.setTag(quotesModel);
            ((QuotesHolder) holder).ll_item_quotes_more.setOnClickListener(new MyClickListener((QuotesHolder) holder));
            //更多文字
            ((QuotesHolder) holder).tv_item_quotes_more.setTag(quotesModel);
            ((QuotesHolder) holder).tv_item_quotes_more.setOnClickListener(new MyClickListener((QuotesHolder) holder));
        }

    }

    @Override
    public int getItemCount() {
        // Zero until setList gives a list.
        return list != null ? list.size() : 0;
    }

    public static class QuotesHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item_quotes_more;
        ImageView iv_item_quotes_fold;//展开，折叠 图片
        TextView tv_item_quotes_name;
        ScrollListViewCustomView lv_item_quotes;
        TextView tv_item_quotes_more;//更多文字

        public QuotesHolder(View itemView) {
            super(itemView);
            ll_item_quotes_more = itemView.findViewById(R.id.ll_item_quotes_more);
            iv_item_quotes_fold = itemView.findViewById(R.id.iv_item_quotes_fold);
            tv_item_quotes_name = itemView.findViewById(R.id.tv_item_quotes_name);
            lv_item_quotes = itemView.findViewById(R.id.lv_item_quotes);
            tv_item_quotes_more = itemView.findViewById(R.id.tv_item_quotes_more);
        }
    }

    //点击事件
    public class MyClickListener implements View.OnClickListener {
        /**
         * The holder lets the listener change the fold icon and nested list of the row it was
         * created for, whichever of the two views is tapped.
         */
        private QuotesHolder holder;

        public MyClickListener(QuotesHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Both clickable views carry the row's QuotesModel as their tag, set during bind.
            QuotesModel model = (QuotesModel) v.getTag();
            switch (v.getId()) {
                case R.id.ll_item_quotes_more://展开 折叠
                    // The selected state of the fold icon doubles as the expanded flag: selected
                    // means the list is visible, so a tap flips both together.
                    if (holder.iv_item_quotes_fold.isSelected()) {
                        holder.iv_item_quotes_fold.setSelected(false);
                        holder.lv_item_quotes.setVisibility(View.GONE);
                    } else {
                        holder.iv_item_quotes_fold.setSelected(true);
                        holder.lv_item_quotes.setVisibility(View.VISIBLE);
                    }
                    // Sent on each tap whether the row was expanded or collapsed.
                    CowboyAgent.eventClick("RANK_LIST", "OPEN", model.getType(), "", "1");
                    break;
                case R.id.tv_item_quotes_more:
                    // Expects a listener set through setOnItemClickListener before the first tap.
                    onItemClickListener.onItemClick(model);
                    CowboyAgent.eventClick("RANK_LIST", "MORE", model.getType(), "", "1");
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QuotesModel model);
    }
}
