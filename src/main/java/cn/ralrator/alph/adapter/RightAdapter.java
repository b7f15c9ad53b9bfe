/*
 * Feeds a RecyclerView with SelectResultModel rows, each showing a title and, in mode 1, a
 * coloured percentage subtitle. setList can insert a header entry at the front. onBindViewHolder
 * styles position 0 as a grey header and other positions as bold rows, and stores each row's
 * position in its tag. The adapter is its own click listener and forwards the tapped position to
 * the OnClickItemListener given through setOnClikListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnClickItemListener;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class RightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Only the value 1 turns on the percentage subtitle for non-header rows.
     */
    private int type;
    private List<SelectResultModel> list;
    private LayoutInflater mInflater;
    private List<String> titles;
    private OnClickItemListener listener;
    public RightAdapter(Context context,int type,List<String> titles){
        this.context = context;
        this.type = type;
        this.titles = titles;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * When fixLeftSize is non-zero, a model named titles.get(fixLeftSize) is inserted at index 0
     * of the caller's own list, so titles needs more than fixLeftSize entries and the list must
     * support add. Example: fixLeftSize 2 with titles [a, b, c] puts an entry titled c first and
     * shifts every data row down by one. Passing the same list object again inserts another
     * header.
     */
    public void setList(List<SelectResultModel> list,int fixLeftSize){
        this.list = list;
        if(fixLeftSize!=0){
            SelectResultModel test = new SelectResultModel();
            test.setFieldName(titles.get(fixLeftSize));
            list.add(0,test);
        }


        notifyDataSetChanged();
    }

    public void setOnClikListener(OnClickItemListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_result_value, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns ResultViewHolder, so this check passes for every
        // bound holder.
        if(holder instanceof ResultViewHolder){
            String title = list.get(position).getFieldName();
            String option = list.get(position).getOption();
            ((ResultViewHolder)holder).tv_select_item_title.setText(TextUtils.isEmpty(title)?"--":title);
            // Position 0 gets header styling whether its entry was inserted by setList or came
            // from the data: normal weight, 14sp text, grey background, 36dp height and no
            // subtitle.
            if(position==0){
                ((ResultViewHolder)holder).tv_select_item_title.setMaxLines(2);
                ((ResultViewHolder)holder).tv_select_item_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((ResultViewHolder)holder).tv_select_item_title.setTextSize(14);
                ((ResultViewHolder)holder).ll_select_item.setBackgroundColor(Color.parseColor("#eeeeee"));
                ((ResultViewHolder)holder).ll_select_item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(36)));
                ((ResultViewHolder)holder).tv_select_item_subTitle.setVisibility(View.GONE);
            }else{
                ((ResultViewHolder)holder).tv_select_item_title.setMaxLines(2);
                ((ResultViewHolder)holder).tv_select_item_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // In type 1 the option string is shown through formatDoubleDigitPercent and
                // coloured by formatStockColorByValue; an empty option shows "--".
                if(type==1){
                    ((ResultViewHolder)holder).tv_select_item_subTitle.setVisibility(View.VISIBLE);
                    ((ResultViewHolder)holder).tv_select_item_subTitle.setText(!TextUtils.isEmpty(option)? Utils.formatDoubleDigitPercent(option) :"--");
                    ((ResultViewHolder)holder).tv_select_item_subTitle.setTextColor(Utils.formatStockColorByValue(context,option));
                }else{
                    ((ResultViewHolder)holder).tv_select_item_subTitle.setVisibility(View.GONE);
                }
                ((ResultViewHolder)holder).ll_select_item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(50)));

            }

            ((ResultViewHolder)holder).ll_select_item.setOnClickListener(this);
            ((ResultViewHolder)holder).ll_select_item.setTag(position);
        }

    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }

    @Override
    public void onClick(View view) {
        // The tag set during binding holds the adapter position as an Integer. The listener is
        // called without a null check, so setOnClikListener must have run before any tap.
        int position = (int) view.getTag();
        listener.onClickItem(position);
    }

    /**
     * Child views are looked up once per created holder and reused on every rebind.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder{
        TextView tv_select_item_title;
        TextView tv_select_item_subTitle;
        LinearLayout ll_select_item;
        public ResultViewHolder(View itemView) {
            super(itemView);
            this.ll_select_item = itemView.findViewById(R.id.ll_select_item);
            this.tv_select_item_title = itemView.findViewById(R.id.tv_select_item_title);
            this.tv_select_item_subTitle = itemView.findViewById(R.id.tv_select_item_subTitle);
        }
    }
}
