/*
 * Displays AlphaStockPool records in a RecyclerView as one header row followed by one row per
 * model, or as the header plus a single footer row when there are no models. getItemViewType picks
 * the row kind from the position and the list size, onCreateViewHolder inflates the matching
 * layout, and the holder looks up only that layout's views. During binding, each stock row stores
 * its model as the row view's tag. The adapter is also each stock row's click listener, so it
 * reads that tag back and passes the model to the registered OnStockPoolItemClickListener.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.AlphaStockPool;

import java.util.ArrayList;

public class AlphaStockPoolAdapter extends RecyclerView.Adapter<AlphaStockPoolAdapter.StockPoolViewHolder> implements View.OnClickListener {

    /**
     * View type codes returned by getItemViewType, passed through onCreateViewHolder into the
     * holder constructor, which compares against them to choose which views to look up.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_STOCK = 1;
    private final int TYPE_FOOT = 2;

    private Context mContext;
    private ArrayList<AlphaStockPool> models;

    /**
     * Chooses the header title text; it is read only when the header row is bound.
     */
    private boolean isTodayStock = true;

    private OnStockPoolItemClickListener onStockPoolItemClickListener;

    public AlphaStockPoolAdapter(Context context) {
        models = new ArrayList<AlphaStockPool>();
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; any other position is the footer when models is empty,
        // otherwise a stock row.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (models.size() == 0) {
            return TYPE_FOOT;
        } else {
            return TYPE_STOCK;
        }
    }

    @Override
    public StockPoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        switch (viewType) {
            case TYPE_HEAD:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_stock_pool_head, parent, false);
                break;
            case TYPE_STOCK:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_stock_pool_stock, parent, false);
                // Only stock rows get a click handler, so onClick only sees views whose tag was
                // set in setStockDataToTarget.
                v.setOnClickListener(this);
                break;
            case TYPE_FOOT:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_stock_pool_foot, parent, false);
                break;
        }

        return new StockPoolViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(StockPoolViewHolder holder, int position) {
        // Footer rows have no data to bind, so only header and stock rows are filled.
        int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            setHeadDataToTarget(holder);
        } else if (type == TYPE_STOCK) {
            setStockDataToTarget(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra position is reserved for the header; with no models the count is 2, so the
        // footer shows. Example: 3 models give 4 positions, with the header at 0 and models 0 to 2
        // at positions 1 to 3.
        return models.size() == 0 ? 2 : models.size() + 1;
    }

    @Override
    public void onClick(View view) {
        if (onStockPoolItemClickListener != null) {
            // The tag holds the model from the row's latest bind, so a reused row reports its
            // current model.
            onStockPoolItemClickListener.OnStockPoolItemClick(
                    view,
                    (AlphaStockPool) view.getTag());
        }
    }

    private void setStockDataToTarget(StockPoolViewHolder holder, int position) {
        // Shifts past the header row: adapter position 1 reads models index 0.
        AlphaStockPool m = models.get(position - 1);

        holder.itemView.setTag(m);

        String name = m.getStockName();
        String code = m.getStockCode();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
            // The code goes on a second line in smaller grey text. Example: name "AB" and code
            // "123" give "AB\n123" of length 6, and the spans run from 2 to 6, covering the
            // newline and the code. Both values must be non-empty, otherwise the cell shows "--".
            SpannableString msp = new SpannableString(name + "\n" + code);

            int startCode = name.length();
            int endCode = msp.length();

            msp.setSpan(new RelativeSizeSpan(0.8f), startCode, endCode,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.GRAY), startCode, endCode,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvStockInfo.setText(msp);
        } else {
            holder.tvStockInfo.setText("--");
        }

        String status = m.getOperateRecommend();
        if (TextUtils.isEmpty(status)) {
            holder.tvStockStatus.setText("--");
        } else {
            int color;
            // Maps the recommend code to a string resource and a text color; any code other than
            // "1", "2" or "3" shows "--" in the alpha_stock_in color.
            switch (status) {
                case "1":
                    status = mContext.getString(R.string.alpha_stock_in);
                    color = ContextCompat.getColor(mContext, R.color.alpha_stock_in);
                    break;
                case "2":
                    status = mContext.getString(R.string.alpha_stock_out);
                    color = ContextCompat.getColor(mContext, R.color.stock_tab_line_color);
                    break;
                case "3":
                    status = mContext.getString(R.string.alpha_stock_hold);
                    color = ContextCompat.getColor(mContext, R.color.alpha_stock_hold);
                    break;
                default:
                    status = "--";
                    color = ContextCompat.getColor(mContext, R.color.alpha_stock_in);
                    break;
            }
            holder.tvStockStatus.setText(status);
            holder.tvStockStatus.setTextColor(color);
        }

        String price = m.getPrice();
        String time = m.getTime();
        if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(time)) {
            // startTime skips the price and the one-character unit, so the smaller grey span
            // starts at the newline. Example: price "10.5" and time "14:00" give "10.5元\n14:00",
            // startTime is 5, and the span covers "\n14:00".
            SpannableString msp = new SpannableString(price + "元" + "\n" + time);

            int startTime = price.length() + 1;
            int endTime = msp.length();

            msp.setSpan(new RelativeSizeSpan(0.8f), startTime, endTime,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.GRAY), startTime, endTime,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvStockPrice.setText(msp);
        } else {
            holder.tvStockPrice.setText("--");
        }

        String percent = m.getRecommendPosition();
        // Shown exactly as received, with no unit added.
        holder.tvStockPercent.setText(TextUtils.isEmpty(percent) ? "--" : percent);
    }

    private void setHeadDataToTarget(StockPoolViewHolder holder) {
        // Only the title text is set; the four column title views found by the holder are not
        // changed here.
        String typeName = isTodayStock ? mContext.getString(R.string.alpha_stock_pool_type_today)
                : mContext.getString(R.string.alpha_stock_pool_type_hold);
        holder.tvTitleType.setText(typeName);
    }

    public ArrayList<AlphaStockPool> getModels() {
        // Returns the adapter's own list, so changes made through it appear only after the adapter
        // is notified.
        return models;
    }

    public void setModels(ArrayList<AlphaStockPool> models) {
        // A null or empty list is ignored, which keeps the previous rows and skips the refresh, so
        // once models are shown this method cannot bring back the footer.
        if (models != null && !models.isEmpty()) {
            this.models = models;
            notifyDataSetChanged();
        }
    }

    public void setOnStockPoolItemClickListener(
            OnStockPoolItemClickListener onStockPoolItemClickListener) {
        this.onStockPoolItemClickListener = onStockPoolItemClickListener;
    }

    public void setTodayStock(boolean todayStock) {
        // Does not notify, so the new header text appears only when the header row is next bound.
        isTodayStock = todayStock;
    }


    /**
     * Non-static so it can read the type constants; the fields for the other row kind stay null,
     * so each bind method must only receive holders of its own row kind.
     */
    class StockPoolViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitleType;

        private TextView tvTitleOne;
        private TextView tvTitleTwo;
        private TextView tvTitleThree;
        private TextView tvTitleFour;

        private TextView tvStockInfo;
        private TextView tvStockStatus;
        private TextView tvStockPrice;
        private TextView tvStockPercent;

        StockPoolViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_HEAD) {
                tvTitleType = itemView.findViewById(R.id.tv_title_stock_pool_head);

                tvTitleOne = itemView.findViewById(R.id.tv_tab_one_stock_pool_head);
                tvTitleTwo = itemView.findViewById(R.id.tv_tab_two_stock_pool_head);
                tvTitleThree = itemView.findViewById(R.id.tv_tab_three_stock_pool_head);
                tvTitleFour = itemView.findViewById(R.id.tv_tab_four_stock_pool_head);
            } else if (viewType == TYPE_STOCK) {
                tvStockInfo = itemView.findViewById(R.id.tv_name_stock_pool_stock);
                tvStockStatus = itemView.findViewById(R.id.tv_status_stock_pool_stock);
                tvStockPrice = itemView.findViewById(R.id.tv_price_stock_pool_stock);
                tvStockPercent = itemView.findViewById(R.id.tv_percent_stock_pool_stock);
            }
        }
    }

    /**
     * Receives the clicked row view and the model taken from its tag.
     */
    public interface OnStockPoolItemClickListener {
        void OnStockPoolItemClick(View view, AlphaStockPool model);
    }
}
