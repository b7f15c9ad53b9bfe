/*
 * Binds a fixed row of three PersonStock items into cards showing name, current price, change and
 * change ratio, colouring all three figures by the sign of the change. setModels accepts only
 * three-item lists and numbers each item by its index, and getItemCount always reports three rows.
 * Each card view carries its bound model as a tag, and the adapter itself is the click listener
 * that forwards taps with that tag to an optional OnStockIndexItemClick.
 */
package cn.ralrator.alph.adapter;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.PersonStock;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

public class PersonStockIndexAdapter extends RecyclerView.Adapter<PersonStockIndexAdapter.PersonIndexViewHolder> implements View.OnClickListener {
    /**
     * Starts empty, so binds before a valid setModels leave the three cards unfilled.
     */
    private ArrayList<PersonStock> models = new ArrayList<>();
    /**
     * Parsed once here rather than on every bind; rise is used for a zero or positive change, fall
     * for a negative one.
     */
    private final int mColorRise, mColorFall;
    private OnStockIndexItemClick onStockIndexItemClick;

    public PersonStockIndexAdapter() {
        mColorRise = Color.parseColor("#eb5149");
        mColorFall = Color.parseColor("#26be6a");
    }

    /**
     * Reads the PersonStock that setDataToTarget stored as the view tag; does nothing when no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        if (onStockIndexItemClick != null) {
            onStockIndexItemClick.OnItemClick(v, (PersonStock) v.getTag());
        }
    }

    @Override
    public PersonIndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_index_person_stock, parent, false);
        // One shared listener serves every row; the row is told apart by its tag, not by its
        // position.
        view.setOnClickListener(this);
        return new PersonIndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonIndexViewHolder holder, int position) {
        setDataToTarget(holder, position);
    }

    private void setDataToTarget(PersonIndexViewHolder holder, int position) {
        // Guards models.get because getItemCount reports three rows even before any data is set.
        if (models.isEmpty()) {
            return;
        }

        PersonStock csiMarketVO = models.get(position);
        String pxChgStr = csiMarketVO.getPxChg();
        String pxChgRatioStr = csiMarketVO.getPxChgRatio();
        // An empty or missing change counts as zero, so such a row takes the rise colour and shows
        // "--" for the change; for "-0.5" pxChg is -0.5 and the fall colour is used.
        double pxChg = 0;
        if (!TextUtils.isEmpty(pxChgStr)) {
            pxChg = Double.valueOf(pxChgStr);
        }

        //赋值Tag
        holder.itemView.setTag(csiMarketVO);
        //指数名称
        holder.tvIndexName.setText(csiMarketVO.getStockName());
        //指数价格
        holder.tvIndexPrice.setText(csiMarketVO.getCurrentPrice());
        //指数涨跌
        holder.tvIndexRange.setText(TextUtils.isEmpty(pxChgStr) ? "--" : Utils.formatDoubleDigit(pxChgStr));
        //指数涨跌幅
        holder.tvIndexRadio.setText(!TextUtils.isEmpty(pxChgRatioStr) ? Utils.formatDoubleDigitPercent(pxChgRatioStr) : "--");

        if (pxChg >= 0) {
            //涨
            holder.tvIndexPrice.setTextColor(mColorRise);
            holder.tvIndexRange.setTextColor(mColorRise);
            holder.tvIndexRadio.setTextColor(mColorRise);
        } else {
            //跌
            holder.tvIndexPrice.setTextColor(mColorFall);
            holder.tvIndexRange.setTextColor(mColorFall);
            holder.tvIndexRadio.setTextColor(mColorFall);
        }
    }

    public void setOnStockIndexItemClick(OnStockIndexItemClick onStockIndexItemClick) {
        this.onStockIndexItemClick = onStockIndexItemClick;
    }

    public ArrayList<PersonStock> getModels() {
        return models;
    }

    /**
     * Null lists or lists of any size other than three are ignored and the previous data stays;
     * accepted items get their index through setPosition, so the three items hold 0, 1 and 2.
     */
    public void setModels(ArrayList<PersonStock> models) {
        if (models != null && models.size() == 3) {
            this.models = models;
            for(int i=0; i<models.size(); i++){
                PersonStock stock = models.get(i);
                stock.setPosition(i);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Fixed at three regardless of the models list, matching the size setModels requires.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    class PersonIndexViewHolder extends RecyclerView.ViewHolder {
        private TextView tvIndexName;
        private TextView tvIndexPrice;
        private TextView tvIndexRange;
        private TextView tvIndexRadio;
        private CardView cvIndex;

        PersonIndexViewHolder(View itemView) {
            super(itemView);
            cvIndex = itemView.findViewById(R.id.cv_index);
            tvIndexName = itemView.findViewById(R.id.tv_stock_name);
            tvIndexPrice = itemView.findViewById(R.id.tv_stock_price);
            tvIndexRange = itemView.findViewById(R.id.tv_stock_range);
            tvIndexRadio = itemView.findViewById(R.id.tv_stock_radio);
        }
    }

    public interface OnStockIndexItemClick {
        void OnItemClick(View view, PersonStock model);
    }
}
