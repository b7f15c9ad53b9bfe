/*
 * Shows one value per SelectResultModel in a RecyclerView row, formatting and coloring it by the
 * model's numeric field code, and reports taps by position. setList replaces the data and
 * refreshes. onCreateViewHolder always inflates the same layout into a ResultViewHolder, and
 * onBindViewHolder fills it in two passes: first the text, chosen by field code, then the text
 * color, chosen by field code and, for the fallback, by the type given to the constructor. Each
 * row container carries its position as a tag, and the adapter, acting as click listener, forwards
 * that position to the OnClickItemListener set through setOnClikListener.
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
import cn.ralrator.alph.model.HeadInfo;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

/**
 * @ClassName: StockRankAdapter
 * @FileName: cn.ralrator.alph.adapter.StockRankAdapter.java
 */
public class StockRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<SelectResultModel> list;
    /**
     * Only compared with 3, where it switches the fallback text color to white instead of black.
     */
    private int type;
    private LayoutInflater mInflater;
    /**
     * Must be set before any row is tapped, since onClick calls it directly.
     */
    private OnClickItemListener listener;
    private List<HeadInfo> titles;

    public StockRankAdapter(Context context, int type, List<HeadInfo> titles){
        this.context = context;
        this.type = type;
        this.titles = titles;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<SelectResultModel> list){
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void setOnClikListener(OnClickItemListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_result_value,parent,false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Always true, because onCreateViewHolder creates only ResultViewHolder instances.
        if (holder instanceof ResultViewHolder){
            // Reads the row's raw value, field code and option, then resets styling that a
            // recycled holder may carry: the subtitle is hidden, the title made bold and its
            // compound drawables cleared.
            String fieldName = list.get(position).getFieldName();
            int field = list.get(position).getField();
            String option = list.get(position).getOption();
            ((ResultViewHolder)holder).tv_select_item_subTitle.setVisibility(View.GONE);
            ((ResultViewHolder)holder).tv_select_item_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((ResultViewHolder)holder).tv_select_item_title.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            // Text pass. Codes 10 to 13 go through CowboyMathUtil.numToDisplay with 2 digits; 4, 5
            // and 7 are rounded up to 2 digits with % appended; 2 uses
            // Utils.formatDoubleDigitPercent; 15, 16 and 22 show the raw string; every other code
            // is rounded up to 2 digits. Empty values show "--" in each branch. Example: field 12
            // falls in 10..13, but field 14 takes the default branch.
            if (field > 9 && field < 14){
                ((ResultViewHolder)holder).tv_select_item_title.setText(!TextUtils.isEmpty(fieldName) ? CowboyMathUtil.numToDisplay(Double.parseDouble(fieldName),2) : "--");
            }else if (field == 4 || field == 5 || field == 7){
                ((ResultViewHolder)holder).tv_select_item_title.setText(!TextUtils.isEmpty(fieldName)? CowboyMathUtil.getStrByPrecisionUp(fieldName,2)+"%" : "--");
            }else if (field == 2){
                ((ResultViewHolder)holder).tv_select_item_title.setText(!TextUtils.isEmpty(fieldName)? Utils.formatDoubleDigitPercent(fieldName):"--");
            }else if (field == 8){
                // A negative value shows the stock_rank_loss string instead of a number; a
                // non-numeric fieldName makes Double.parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(fieldName)){
                    double price = Double.parseDouble(fieldName);
                    ((ResultViewHolder) holder).tv_select_item_title.setText(price < 0 ? context.getText(R.string.stock_rank_loss) : CowboyMathUtil.getStrByPrecisionUp(fieldName,2));
                }else {
                    ((ResultViewHolder)holder).tv_select_item_title.setText("--");
                }
            }else if (field == 15){
                ((ResultViewHolder)holder).tv_select_item_title.setText(!TextUtils.isEmpty(fieldName) ? fieldName : "--");
            }else if (field == 16){
                ((ResultViewHolder)holder).tv_select_item_title.setText(!TextUtils.isEmpty(fieldName) ? fieldName : "--");
            }else if (field == 20){
                // The rounded string is computed before the emptiness test but is displayed only
                // when fieldName is non-empty.
                String str = CowboyMathUtil.getStrByPrecisionUp(fieldName,2);
                ((ResultViewHolder)holder).tv_select_item_title.setText(TextUtils.isEmpty(fieldName) ? "--" : str);
            }else if (field == 22) {
                ((ResultViewHolder) holder).tv_select_item_title.setText(!TextUtils.isEmpty(fieldName) ? fieldName : "--");
            }else {
                ((ResultViewHolder)holder).tv_select_item_title.setText(!TextUtils.isEmpty(fieldName)? CowboyMathUtil.getStrByPrecisionUp(fieldName,2) : "--");
            }

            // Color pass, independent of the text pass. Code 1 is colored from option rather than
            // the shown value, and only when option is non-empty. Codes 2, 3, 4, 14 and 20 are
            // colored from fieldName through formatStockColorByValue, and code 6 through
            // formatStockColorByValue2. Code 22 is black and un-bolded. Anything else, including
            // code 1 with an empty option, is white when type is 3 and black otherwise.
            if (field == 1 && !TextUtils.isEmpty(option)){
                ((ResultViewHolder)holder).tv_select_item_title.setTextColor(Utils.formatStockColorByValue(context, option));
            }else if (field == 2 || field == 3 || field == 4 || field == 14 || field == 20) {
                ((ResultViewHolder) holder).tv_select_item_title.setTextColor(Utils.formatStockColorByValue(context, fieldName));
            }else if (field == 6){
                ((ResultViewHolder)holder).tv_select_item_title.setTextColor(Utils.formatStockColorByValue2(context,fieldName));
            }else if (field == 22){
                ((ResultViewHolder)holder).tv_select_item_title.setTextColor(Color.BLACK);
                ((ResultViewHolder)holder).tv_select_item_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else {
                ((ResultViewHolder)holder).tv_select_item_title.setTextColor(Color.parseColor(type == 3 ? "#ffffff" : "#000000"));
            }
            ((ResultViewHolder)holder).ll_select_item.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(50)));
        }

        ((ResultViewHolder)holder).ll_select_item.setOnClickListener(this);
        ((ResultViewHolder)holder).ll_select_item.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // The tag is the adapter position stored at bind time; it is rewritten on every bind, so a
        // recycled container reports its current row.
        int position = (int) view.getTag();
        listener.onClickItem(position);
    }

    /**
     * Looks up the container, title and subtitle views once per inflated row, so binds avoid
     * findViewById.
     */
    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_select_item;
        TextView tv_select_item_title;
        TextView tv_select_item_subTitle;
        public ResultViewHolder(View itemView) {
            super(itemView);
            ll_select_item = itemView.findViewById(R.id.ll_select_item);
            tv_select_item_title = itemView.findViewById(R.id.tv_select_item_title);
            tv_select_item_subTitle = itemView.findViewById(R.id.tv_select_item_subTitle);
        }
    }
}
