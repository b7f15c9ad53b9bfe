/*
 * Shows a list of SelectResultModel entries as fixed-height rows, each with a title and a subtitle
 * that fall back to "--" when empty, and reports row taps to an OnClickItemListener by position.
 * The adapter itself is the click listener for every row. Binding stores the row's position in the
 * row's tag, and onClick reads it back. The type passed at construction picks one of two colour
 * schemes. setList replaces the data and redraws every row, and a null list shows no rows.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnClickItemListener;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class StockHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private LayoutInflater mInflater;
    private List<SelectResultModel> list;
    private OnClickItemListener listener;
    /**
     * Colour scheme fixed at construction. 3 means a black background, a white title and a
     * dotted_line_color divider at alpha 0.1. Any other value means a white background, a black
     * title and a fully opaque line_color divider.
     */
    private int type;

    public StockHeadAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<SelectResultModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Set this before the first tap, because onClick passes the position straight to this listener
     * without a check.
     */
    public void setOnClikListener(OnClickItemListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_select_result, parent, false);
        return new ResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view property is set on each bind, including the 50 dp row height, the subtitle
        // and divider visibility, and the divider alpha. A recycled holder therefore carries
        // nothing over from the row it showed before.
        if (holder instanceof ResultViewHolder) {
            final String fieldName = list.get(position).getFieldName();
            final String option = list.get(position).getOption();
            int advance = list.get(position).getAdvance();
            // Both icons get an explicit visibility on every bind. An advance of 1 shows
            // ivStockAdvance and hides iv_flag, and any other value does the reverse.
            if (advance == 1){
                ((ResultViewHolder) holder).ivStockAdvance.setVisibility(View.VISIBLE);
            }else {
                ((ResultViewHolder) holder).ivStockAdvance.setVisibility(View.GONE);
            }
            ((ResultViewHolder) holder).iv_flag.setVisibility(advance == 1 ? View.GONE: View.VISIBLE);
            ((ResultViewHolder) holder).tv_select_item_title.setText(TextUtils.isEmpty(fieldName) ? "--" : fieldName );
            ((ResultViewHolder) holder).tv_select_item_title.setTextColor(type != 3 ? Color.parseColor("#000000"):Color.parseColor("#ffffff"));
            ((ResultViewHolder) holder).ll_select_item.setBackgroundColor(type != 3 ? Color.parseColor("#ffffff"):Color.parseColor("#000000"));
            ((ResultViewHolder) holder).tv_select_item_subTitle.setVisibility(View.VISIBLE);
            ((ResultViewHolder) holder).ll_select_item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(50)));
            ((ResultViewHolder) holder).tv_select_item_subTitle.setText(TextUtils.isEmpty(option) ? "--" : option);
            ((ResultViewHolder) holder).view_divider.setVisibility(View.VISIBLE);
            ((ResultViewHolder) holder).view_divider.setBackgroundColor(type != 3 ? ContextCompat.getColor(context, R.color.line_color): ContextCompat.getColor(context, R.color.dotted_line_color));
            ((ResultViewHolder) holder).view_divider.setAlpha(type == 3 ? 0.1f:1f);
            ((ResultViewHolder) holder).ll_select_item.setOnClickListener(this);
            ((ResultViewHolder) holder).ll_select_item.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // The tag is the position stored on ll_select_item at its last bind. The unboxing cast
        // relies on every clickable row having gone through onBindViewHolder first.
        int position = (Integer)v.getTag();
        listener.onClickItem(position);
    }

    /**
     * Looks up the row's child views once per inflation, so binding reuses them instead of calling
     * findViewById again.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder{

        View view_divider;
        RelativeLayout ll_select_item;
        TextView tv_select_item_title;
        TextView tv_select_item_subTitle;
        ImageView ivStockAdvance;
        View iv_flag;

        public ResultViewHolder(View itemView) {
            super(itemView);
            ll_select_item = itemView.findViewById(R.id.ll_select_item);
            tv_select_item_title = itemView.findViewById(R.id.tv_select_item_title);
            tv_select_item_subTitle = itemView.findViewById(R.id.tv_select_item_subTitle);
            ivStockAdvance = itemView.findViewById(R.id.ivStockAdvance);
            view_divider = itemView.findViewById(R.id.view_divider);
            iv_flag = itemView.findViewById(R.id.iv_flag);
        }
    }

}
