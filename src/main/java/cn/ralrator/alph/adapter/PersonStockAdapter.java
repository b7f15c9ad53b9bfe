/*
 * Shows the user's watch-list stocks in a RecyclerView: each row has name, code, price, change
 * ratio and a reminder icon. setModels replaces the rows and records each stock's original
 * position by code in mapDefaultIndex. setMyRemind marks the stocks whose codes are in a given
 * list and keeps that list, so a later setModels applies it again to the new rows. Taps and long
 * taps are passed to OnPersonStockClickListener using tags stored on each row view.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.utils.StockSort;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonStockAdapter extends RecyclerView.Adapter<PersonStockAdapter.PersonStockHolder> implements View.OnClickListener, View.OnLongClickListener {
    private Context mContext;
    private ArrayList<PersonStock> models = new ArrayList<>();
    private OnPersonStockClickListener listener;
    /**
     * Kept for callers through getStockSort and setStockSort. Nothing in this class reorders
     * models by it.
     */
    private StockSort stockSort = StockSort.DEFAULT;
    /**
     * Maps stock code to its index in the list given to setModels, kept as a string. Entries are
     * only added or overwritten, never removed, so codes from earlier lists stay.
     */
    private HashMap<String,String> mapDefaultIndex = new HashMap<>();
    /**
     * The last list given to setMyRemind. setModels reapplies it when it is non-null.
     */
    private List<String> stockCodes;

    public PersonStockAdapter(Context context) {
        this.mContext = context;
    }

    public ArrayList<PersonStock> getModels() {
        return models;
    }

    public void setModels(ArrayList<PersonStock> models) {
        // A null or empty list is ignored, so the previous rows stay on screen; clearModels is the
        // way to empty the list.
        if (models != null && !models.isEmpty()) {
            this.models = models;
            // If the same code appears twice, the later index wins. With [X, Y, X], code X maps to
            // "2".
            for (int i = 0, length = models.size(); i < length; i++) {
                PersonStock stock = models.get(i);
                if(stock != null){
                    mapDefaultIndex.put(stock.getStockCode(),String.valueOf(i));
                }
            }
            if(stockCodes != null){
                setMyRemind(stockCodes);
            }
            notifyDataSetChanged();
        }
    }

    public HashMap<String, String> getMapDefaultIndex() {
        return mapDefaultIndex;
    }

    public interface OnPersonStockClickListener {
        void OnItemClick(View view, PersonStock stock);

        void OnItemLongClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            //获取该条目被绑定到。
            listener.OnItemClick(view, (PersonStock) view.getTag(R.id.tv_stock_code));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            // The position tag is stored under the tv_stock_name id as a key. Returning true only
            // when a listener exists lets the long press go on to normal handling otherwise.
            listener.OnItemLongClick(view, (Integer) view.getTag(R.id.tv_stock_name));
            return true;
        }
        return false;
    }

    @Override
    public PersonStockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_stock, parent, false);
        // One listener object is shared by all rows; the row is told apart by the tags set at bind
        // time.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new PersonStockHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonStockHolder holder, int position) {
        setStockData(holder, position);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class PersonStockHolder extends RecyclerView.ViewHolder {
        private TextView tvStockName;
        private TextView tvStockCode;
        private TextView tvStockRadio;
        private TextView tvStockPrice;
        private ImageView ivStockRemind;

        PersonStockHolder(View itemView) {
            super(itemView);
            tvStockName = itemView.findViewById(R.id.tv_stock_name);
            tvStockCode = itemView.findViewById(R.id.tv_stock_code);
            tvStockPrice = itemView.findViewById(R.id.tv_stock_price);
            tvStockRadio = itemView.findViewById(R.id.tv_stock_radio);
            ivStockRemind = itemView.findViewById(R.id.iv_stock_remind);
        }
    }

    private void setStockData(PersonStockHolder holder, int position) {
        PersonStock stock = models.get(position);
        // Both tags are reset on every bind, so a recycled view always reports its current
        // position and stock.
        holder.itemView.setTag(R.id.tv_stock_name, position);
        holder.itemView.setTag(R.id.tv_stock_code, stock);
        holder.tvStockName.setText(TextUtils.isEmpty(stock.getStockName()) ? "--" : stock.getStockName() );
        holder.tvStockCode.setText(TextUtils.isEmpty(stock.getStockCode()) ? "--" : stock.getStockCode());
        holder.tvStockPrice.setText(TextUtils.isEmpty(stock.getCurrentPrice()) ? "--" : stock.getCurrentPrice());
        String tradingStats = stock.getTradingStatus();
        String pxChgRatio = stock.getPxChgRatio();
        String pxChg = stock.getPxChg();
        boolean remind = stock.isRemind();
        // If there is no change ratio, the trading status text is shown instead. Ratio and price
        // are both coloured from pxChg, the absolute change.
        holder.tvStockRadio.setText(TextUtils.isEmpty(pxChgRatio) ? Utils.formatStockStatus(tradingStats) : Utils.formatDoubleDigitPercent(pxChgRatio));
        holder.tvStockRadio.setTextColor(Utils.formatStockColorByValue(mContext, pxChg));
        holder.tvStockPrice.setTextColor(Utils.formatStockColorByValue(mContext, pxChg));
        holder.ivStockRemind.setVisibility(remind ? View.VISIBLE : View.GONE);
    }

    public void setListener(OnPersonStockClickListener listener) {
        this.listener = listener;
    }

    public StockSort getStockSort() {
        return stockSort;
    }

    public void setStockSort(StockSort stockSort) {
        // Only redraws the rows; the order of models is not changed here.
        this.stockSort = stockSort;
        notifyDataSetChanged();
    }

    public void clearModels() {
        // Only models is cleared; mapDefaultIndex and the stored stockCodes remain.
        if (!models.isEmpty()) {
            models.clear();
            notifyDataSetChanged();
        }
    }


    public void setMyRemind(List<String> stockCodes) {
        // An empty or null list clears every flag and replaces the stored stockCodes.
        if (stockCodes == null || stockCodes.isEmpty()) {
            this.stockCodes = stockCodes;
            for(PersonStock stock : models){
                if(stock != null){
                    stock.setRemind(false);
                }
            }
        } else {
            this.stockCodes = stockCodes;
            for (int i = 0; i < models.size(); i++) {
                // Matching is by exact stock code. A stock whose code is in the list is flagged,
                // and every other stock is unflagged.
                if (stockCodes.contains(models.get(i).getStockCode())) {
                    models.get(i).setRemind(true);
                } else {
                    models.get(i).setRemind(false);
                }
            }
        }
        notifyDataSetChanged();
    }
}
