/*
 * Shows a list of SelectResultModel entries in a RecyclerView, giving the first row a compact
 * header style and every later row a bold title with a subtitle. setList swaps the backing list
 * and redraws, and onBindViewHolder styles each row by its position. The adapter itself is the
 * click listener for every row. A tap reaches onClick, which reads back the position stored in the
 * view tag and passes it to the OnClickItemListener given through setOnClikListener.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnClickItemListener;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class LeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Backing data, null until setList is called; getItemCount then reports 0, so no row is bound.
     */
    private List<SelectResultModel> list;
    private Context context;
    private LayoutInflater mInflater;
    private OnClickItemListener listener;
    public LeftAdapter(Context context){
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<SelectResultModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnClikListener(OnClickItemListener listener){
        this.listener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_result, parent, false);
        return new LeftAdapter.ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResultViewHolder){
            String fieldName = list.get(position).getFieldName();
            String option = list.get(position).getOption();
            ResultViewHolder resultViewHolder = (ResultViewHolder)holder;
            // Row 0 and the other rows each set every styled property, because a recycled holder
            // may still carry the other style from its last position.
            resultViewHolder.tv_select_item_title.setText(TextUtils.isEmpty(fieldName)?"--":fieldName);
            if (position==0) {
                resultViewHolder.tv_select_item_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                resultViewHolder.ll_select_item.setBackgroundColor(Color.parseColor("#eeeeee"));
                // Row heights are given in dp and converted with Utils.dip2px: 36 for the first
                // row, 50 for the rest.
                resultViewHolder.ll_select_item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(36)));
                resultViewHolder.tv_select_item_subTitle.setVisibility(View.GONE);
                resultViewHolder.view_divider.setVisibility(View.GONE);
            }else {
                resultViewHolder.tv_select_item_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                resultViewHolder.ll_select_item.setBackgroundColor(Color.parseColor("#ffffff"));
                resultViewHolder.tv_select_item_subTitle.setVisibility(View.VISIBLE);
                resultViewHolder.ll_select_item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(50)));
                resultViewHolder.tv_select_item_subTitle.setText(TextUtils.isEmpty(option)?"--":option);
                resultViewHolder.view_divider.setVisibility(View.VISIBLE);
            }
            // The position is stored as the tag on every bind, so a recycled view reports the
            // index it currently shows, e.g. 3 for the fourth row.
            resultViewHolder.ll_select_item.setOnClickListener(this);
            resultViewHolder.ll_select_item.setTag(position);

        }
    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag set in onBindViewHolder, so a tap on row 2 sends 2 to the
        // listener.
        int index = (int) view.getTag();
        listener.onClickItem(index);
    }

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView tv_select_item_title;
        TextView tv_select_item_subTitle;
        View view_divider;
        RelativeLayout ll_select_item;
        public ResultViewHolder(View view) {
            super(view);
            ll_select_item = view.findViewById(R.id.ll_select_item);
            tv_select_item_title = view.findViewById(R.id.tv_select_item_title);
            tv_select_item_subTitle = view.findViewById(R.id.tv_select_item_subTitle);
            view_divider = view.findViewById(R.id.view_divider);
        }
    }
}
