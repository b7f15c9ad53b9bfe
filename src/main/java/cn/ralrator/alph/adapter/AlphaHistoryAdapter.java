/*
 * Feeds a RecyclerView with closed stock positions from an AlphaStockHistory list, plus one
 * trailing footer row that holds a progress bar. Each item is bound through setDataToTarget, which
 * builds styled SpannableStrings: a resource label, two spaces, then a value drawn 1.1x larger and
 * colored, with "--" standing in for missing values. setModels replaces the list and shows the
 * footer bar only when at least 10 entries arrived; appendModels adds to the end and hides the bar
 * when a batch brings nothing new; insertModels prepends. Taps on the title or detail text reach
 * onClick, which passes the bound model from the view tag to the registered
 * OnItemStockInfoClickListener.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.AlphaStockHistory;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

public class AlphaHistoryAdapter extends RecyclerView.Adapter<AlphaHistoryAdapter.AlphaHistoryViewHolder> implements View.OnClickListener {
    private final int TYPE_ITEM = 0;
    private final int TYPE_FOOT = 1;
    private boolean isLoading;
    private Context mContext;
    private ArrayList<AlphaStockHistory> models;
    /**
     * Holds the progress bar of the most recently inflated footer; it stays null until a footer
     * view is created, so show/hide calls before then do nothing.
     */
    private ProgressBar pbFooter;
    private OnItemStockInfoClickListener onItemStockInfoClickListener;

    public AlphaHistoryAdapter(Context context) {
        models = new ArrayList<>();
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits one past the last model: with 3 models, positions 0 to 2 are items and 3
        // is the footer, which matches getItemCount returning size + 1.
        return position == models.size() ? TYPE_FOOT : TYPE_ITEM;
    }

    @Override
    public AlphaHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alpha_history, parent, false);
                TextView textView = view.findViewById(R.id.tv_stock_info_alpha_history);
                // The title's click listener is attached once per created view; its tag is reset
                // on every bind, so onClick always reads the model of the row currently shown.
                textView.setOnClickListener(this);
                break;
            case TYPE_FOOT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false);
                pbFooter = view.findViewById(R.id.progressBar_foot);
                // The footer starts INVISIBLE, keeping its space, until setModels decides whether
                // a full page was loaded.
                pbFooter.setVisibility(View.INVISIBLE);
                break;
        }
        return new AlphaHistoryViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final AlphaHistoryViewHolder holder, final int position) {
        setDataToTarget(holder, position);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still yields one row.
        return models.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (onItemStockInfoClickListener != null) {
            // The detail view reports clickType 2; any other clicked view, in practice the title,
            // reports 1.
            if (v.getId() == R.id.tv_stock_info_alpha_detail) {
                onItemStockInfoClickListener.OnStockInfoClick((AlphaStockHistory) v.getTag(), 2);
            } else {
                onItemStockInfoClickListener.OnStockInfoClick((AlphaStockHistory) v.getTag(), 1);
            }
        }
    }

    private void setDataToTarget(AlphaHistoryViewHolder holder, int position) {
        // With no models only the footer exists; this guard and the footer check keep models.get
        // from being called on the footer position.
        if (models.isEmpty()) {
            return;
        }
        if (TYPE_FOOT == getItemViewType(position)) {
            return;
        }
        AlphaStockHistory stockHistory = models.get(position);
        holder.tvStockDetail.setTag(stockHistory);
        holder.tvStockDetail.setOnClickListener(this);
        holder.tvStockInfo.setTag(stockHistory);
        // A placeholder name "--" or an empty code shows plain "--"; other combinations, including
        // null parts, are resolved by formatTitleText.
        if (!"--".equals(stockHistory.getStockName()) && !"".equals(stockHistory.getStockCode())) {
            holder.tvStockInfo.setText(formatTitleText(stockHistory.getStockName(), stockHistory.getStockCode()));
        } else {
            holder.tvStockInfo.setText("--");
        }
        holder.tvInPrice.setText(formatContentText(R.string.alpha_stock_in_price, stockHistory.getInPrice()));
        holder.tvInTime.setText(formatContentText(R.string.alpha_stock_in_time, stockHistory.getDisplayInTime()));
        holder.tvOutPrice.setText(formatContentText(R.string.alpha_stock_out_price, stockHistory.getOutPrice()));
        holder.tvOutTime.setText(formatContentText(R.string.alpha_stock_out_time, stockHistory.getDisplayOutTime()));
        // A "--" ratio is shown in plain black; any other value goes through
        // formatContentWinAndLoss to become a colored percent.
        if ("--".equals(stockHistory.getProfitLossRatio())) {
            holder.tvWinLossPercent.setText(formatContentText(R.string.alpha_stock_win_loss_suggestion, stockHistory.getProfitLossRatio()));
        } else {
            holder.tvWinLossPercent.setText(formatContentWinAndLoss(R.string.alpha_stock_win_loss_suggestion, stockHistory.getProfitLossRatio()));
        }
        // The day suffix is added only to real values, so a placeholder never becomes "--天"; for
        // example "5" is shown as "5天".
        if ("--".equals(stockHistory.getHasDay())) {
            holder.tvHoldDays.setText(formatContentText(R.string.alpha_stock_hold_days, stockHistory.getHasDay()));
        } else {
            holder.tvHoldDays.setText(formatContentTextHoldDays(R.string.alpha_stock_hold_days, stockHistory.getHasDay()));
        }
    }

    /**
     * Example: name "ABC" and code "600000" give "ABC 600000", with the 0.8 size span running from
     * index 3 to 10, so it covers the separating space as well as the code.
     */
    private SpannableString formatTitleText(String stockName, String stockCode) {
        if (!TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)) {
            int editEnd = stockName.length();
            SpannableString spannableString = new SpannableString(stockName + " " + stockCode);
            int end = spannableString.length();
            spannableString.setSpan(new RelativeSizeSpan(0.8f), editEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else if (TextUtils.isEmpty(stockName) && !TextUtils.isEmpty(stockCode)) {
            return new SpannableString(stockCode);
        } else if (!TextUtils.isEmpty(stockName) && TextUtils.isEmpty(stockCode)) {
            return new SpannableString(stockName);
        } else {
            return new SpannableString("--");
        }
    }

    private SpannableString formatContentText(int resInt, String value) {
        return formatContentTextByColor(resInt, value, Color.BLACK);
    }

    /**
     * Only the part after the label is styled: the span starts at the label length, so it covers
     * the two spaces and the value. A null or empty value is shown as "--".
     */
    private SpannableString formatContentTextByColor(int resInt, String value, int color) {
        String startTextStr = mContext.getString(resInt);
        int editEnd = startTextStr.length();
        if (TextUtils.isEmpty(value)) {
            value = "--";
        }
        String totalStr = startTextStr + "  " + value;
        SpannableString spannableString = new SpannableString(totalStr);
        int end = spannableString.length();
        spannableString.setSpan(new ForegroundColorSpan(color), editEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.1f), editEnd, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString formatContentTextHoldDays(int resInt, String value) {
        // Only called for values other than "--", so the suffix is appended to a real day count.
        value = value + "天";
        return formatContentText(resInt, value);
    }

    private SpannableString formatContentWinAndLoss(int resInt, String value) {
        int color;
        if ("--".equals(value)) {
            color = ContextCompat.getColor(mContext, R.color.stock_balance);
        } else {
            // the color is taken from the raw ratio, the text shows the formatted percent
            String percent = Utils.formatDoubleDigitPercent(value);
            color = Utils.formatStockColorByValue(mContext, value);
            value = percent;
        }
        return formatContentTextByColor(resInt, value, color);
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public ArrayList<AlphaStockHistory> getModels() {
        return models;
    }

    public void setModels(ArrayList<AlphaStockHistory> models) {
        // A null or empty list is ignored, leaving the previous data and footer state as they
        // were. The list is stored by reference, so later appends and inserts modify the caller's
        // list.
        if (models != null && !models.isEmpty()) {
            this.models = models;
            notifyDataSetChanged();
            // A page of fewer than 10 entries is taken to be the last one: 9 hides the bar, while
            // 10 or more shows it.
            if (models.size() < 10) {
                hideFooterView();
            } else {
                showFooterView();
            }
        }
    }

    public void appendModels(ArrayList<AlphaStockHistory> modelsAppend) {
        // containsAll relies on AlphaStockHistory equality: a batch is skipped only if every entry
        // is already present, and a partly overlapping batch is added whole, duplicates included.
        // A null, empty or fully present batch hides the footer bar.
        if (modelsAppend != null && !modelsAppend.isEmpty() && !models.containsAll(modelsAppend)) {
            models.addAll(modelsAppend);
            notifyDataSetChanged();
        } else {
            hideFooterView();
        }
    }

    public void insertModels(ArrayList<AlphaStockHistory> modelsInsert) {
        // Uses the same duplicate rule as appendModels, but puts the batch at the front in its
        // given order and leaves the footer untouched.
        if (modelsInsert != null && !modelsInsert.isEmpty() && !models.containsAll(modelsInsert)) {
            models.addAll(0, modelsInsert);
            notifyDataSetChanged();
        }
    }

    private void showFooterView() {
        if (pbFooter != null) {
            if (pbFooter.getVisibility() != View.VISIBLE) {
                pbFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideFooterView() {
        if (pbFooter != null) {
            if (pbFooter.getVisibility() == View.VISIBLE) {
                pbFooter.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setOnItemStockInfoClickListener(OnItemStockInfoClickListener onItemStockInfoClickListener) {
        this.onItemStockInfoClickListener = onItemStockInfoClickListener;
    }

    /**
     * clickType is 1 for the title view and 2 for the detail view, as set in onClick.
     */
    public interface OnItemStockInfoClickListener {
        void OnStockInfoClick(AlphaStockHistory stock, int clickType);
    }

    /**
     * Only item views get their fields looked up; footer holders keep every field null, which is
     * why setDataToTarget returns before touching them.
     */
    class AlphaHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStockInfo;
        private TextView tvInPrice;
        private TextView tvInTime;
        private TextView tvOutPrice;
        private TextView tvOutTime;
        private TextView tvWinLossPercent;
        private TextView tvHoldDays;
        private TextView tvStockDetail;

        AlphaHistoryViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_ITEM) {
                tvStockInfo = itemView.findViewById(R.id.tv_stock_info_alpha_history);
                tvInPrice = itemView.findViewById(R.id.tv_in_price_alpha_history);
                tvInTime = itemView.findViewById(R.id.tv_in_time_alpha_history);
                tvOutPrice = itemView.findViewById(R.id.tv_out_price_alpha_history);
                tvOutTime = itemView.findViewById(R.id.tv_out_time_alpha_history);
                tvWinLossPercent = itemView.findViewById(R.id.tv_win_loss_percent_alpha_history);
                tvHoldDays = itemView.findViewById(R.id.tv_hold_days_alpha_history);
                tvStockDetail = itemView.findViewById(R.id.tv_stock_info_alpha_detail);
            }
        }
    }
}
