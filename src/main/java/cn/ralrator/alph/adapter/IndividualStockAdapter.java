/*
 * Backs a RecyclerView of stocks, binding name, code, close price, net buy and change percent for
 * each RankStockModel. Price and change are colored by the change percent. setModels installs a
 * non-empty list and records each stock code's original position in mapDefaultIndex. Every item
 * view shares this adapter as its click listener, which reads the bound model from the view's tag
 * and forwards it to the registered listener. The current StockSort is kept here, and changing it
 * redraws the list.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.RankStockModel;
import cn.ralrator.alph.utils.CowboyMathUtil;
import cn.ralrator.alph.utils.StockSort;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人活动股票列表adapter
 */
public class IndividualStockAdapter extends RecyclerView.Adapter<IndividualStockAdapter.PersonStockHolder> implements View.OnClickListener {

    /**
     * Starts empty and is never null, since setModels only assigns a non-empty list, which keeps
     * getItemCount and clearModels free of null checks.
     */
    private ArrayList<RankStockModel> models = new ArrayList();
    public StockSort stockSort = StockSort.DEFAULT;
    private OnPersonStockClickListener listener;
    private HashMap<String, String> mapDefaultIndex = new HashMap<>();//默认的排序索引

    /**
     * Returns the live list, so changes the caller makes show up on the next redraw.
     */
    public ArrayList<RankStockModel> getModels() {
        return models;
    }

    public void setModels(ArrayList<RankStockModel> models) {
        // A null or empty argument is ignored: the previous rows stay and no redraw happens, so
        // clearModels is the way to empty the list.
        if (models != null && !models.isEmpty()) {
            this.models = models;

            int size = models.size();
            for (int i = 0; i < size; i++) {
                RankStockModel singleStockModel = models.get(i);
                // Positions are stored as strings keyed by stock code, so codes [A, B] give A->"0"
                // and B->"1". The map is not cleared here, so codes from earlier lists remain
                // unless the same code appears again. A duplicate code keeps its last index.
                mapDefaultIndex.put(singleStockModel.getStockCode(), String.valueOf(i));
            }

            notifyDataSetChanged();
        }
    }

    public HashMap<String, String> getMapDefaultIndex() {
        return mapDefaultIndex;
    }


    private Context mContext;

    public IndividualStockAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Clicks that happen before setListener is called do nothing.
        if (listener != null) {
            // The model comes from the tag keyed by R.id.tv_stock_code, which setStockData
            // rewrites on each bind, so it matches the row's current data.
            listener.OnItemClick(v, (RankStockModel) v.getTag(R.id.tv_stock_code));
        }
    }

    @Override
    public PersonStockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_individual,
                parent, false);
        // One adapter instance handles clicks for every row, and the row's identity travels in the
        // view tags rather than in the listener.
        view.setOnClickListener(this);
        return new PersonStockHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonStockHolder holder, int position) {
        setStockData(holder, position);
    }

    @Override
    public int getItemCount() {
        if (!models.isEmpty()) {
            return models.size();
        }
        return 0;
    }

    /**
     * 添加数据
     */
    private void setStockData(PersonStockHolder holder, int position) {
        RankStockModel singleStockModel = models.get(position);
        // Resource ids serve as tag keys so the position and the model can sit side by side on the
        // same view.
        holder.itemView.setTag(R.id.textView6, Integer.valueOf(position));
        holder.itemView.setTag(R.id.tv_stock_code, singleStockModel);

        String stockClosePrice = singleStockModel.getClosePrice();
        String stockUpDown = singleStockModel.getUpDownPercent();
        String stockNetBuy = singleStockModel.getPureBuyValue();
        boolean isThreeDay = singleStockModel.isThreeDay();

        // GONE rather than INVISIBLE, so a row without the three-day flag reserves no space for
        // the badge.
        holder.tv_new_stock_item_three.setVisibility(isThreeDay ? View.VISIBLE : View.GONE);
        holder.tvStockName.setText(TextUtils.isEmpty(singleStockModel.getStockName()) ? "--" : singleStockModel.getStockName());
        holder.tvStockCode.setText(TextUtils.isEmpty(singleStockModel.getStockCode()) ? "--" : singleStockModel.getStockCode());
        // A non-empty close price must parse as a double, as Double.parseDouble throws otherwise.
        holder.tvStockPrice.setText(TextUtils.isEmpty(stockClosePrice) ? "--" : CowboyMathUtil.num2percent(Double.parseDouble(stockClosePrice)));
        holder.tvStockNetbuy.setText(TextUtils.isEmpty(stockNetBuy) ? "--" : CowboyMathUtil.numDisplay(stockNetBuy, 2));
        holder.tvStockChange.setText(!TextUtils.isEmpty(stockUpDown) ? Utils.formatDoubleDigitPercent(stockUpDown) : "--");

        // Price and change share one color derived from the up/down percent, while net buy is
        // colored by its own value.
        holder.tvStockPrice.setTextColor(Utils.formatStockColorByValue(mContext, stockUpDown));
        holder.tvStockNetbuy.setTextColor(Utils.formatNetbuyColorByValue(mContext, stockNetBuy));
        holder.tvStockChange.setTextColor(Utils.formatStockColorByValue(mContext, stockUpDown));
    }

    public void setListener(OnPersonStockClickListener listener) {
        this.listener = listener;
    }


    class PersonStockHolder extends RecyclerView.ViewHolder {
        private TextView tvStockName;
        private TextView tvStockCode;
        private TextView tvStockPrice;
        private TextView tvStockChange;
        private TextView tvStockNetbuy;
        private TextView tv_new_stock_item_three;

        PersonStockHolder(View itemView) {
            super(itemView);

            tvStockName = itemView.findViewById(R.id.textView6);
            tvStockCode = itemView.findViewById(R.id.tv_stock_code);
            tvStockPrice = itemView.findViewById(R.id.tv_stock_closeprice);
            tvStockChange = itemView.findViewById(R.id.tv_stock_change);
            tvStockNetbuy = itemView.findViewById(R.id.tv_stock_netbuy);
            tv_new_stock_item_three = itemView.findViewById(R.id.tv_new_stock_item_three);
        }
    }

    public interface OnPersonStockClickListener {

        void OnItemClick(View v, RankStockModel stock_code);
    }

    public StockSort getStockSort() {
        return stockSort;
    }

    /**
     * Stores the new sort and redraws the whole list.
     */
    public void setStockSort(StockSort stockSort) {
        this.stockSort = stockSort;
        notifyDataSetChanged();
    }

    /**
     * Clears the same list object that was passed to setModels, so a caller still holding it sees
     * it emptied too; mapDefaultIndex is left as it was.
     */
    public void clearModels() {
        if (!models.isEmpty()) {
            models.clear();
            notifyDataSetChanged();
        }
    }
}
