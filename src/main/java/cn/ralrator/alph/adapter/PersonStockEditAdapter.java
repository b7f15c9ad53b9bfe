/*
 * Backs the edit screen of the watch list, where stocks can be ticked, reordered by dragging and
 * removed in a batch. Codes of ticked stocks are collected in stockDeletes, which setStocks,
 * setSelectedAll and setOnItemClick keep in step with each stock's selected flag. Drag moves go
 * through onItemMove, which swaps rows in stocks, and the holder's onItemClear then redraws all
 * rows after a move. dealWithDeleteStocks removes every stock whose code is in stockDeletes.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnDragListener;
import cn.ralrator.alph.listener.OnRecyclerItemTouchListener;
import cn.ralrator.alph.listener.RecyclerViewHolderTouchListener;
import cn.ralrator.alph.model.PersonStock;

import java.util.ArrayList;
import java.util.Collections;

public class PersonStockEditAdapter extends RecyclerView.Adapter<PersonStockEditAdapter.StockEditViewHolder> implements View.OnClickListener, OnRecyclerItemTouchListener {

    private ArrayList<PersonStock> stocks = new ArrayList<>();
    /**
     * Set by setSelectedAll, and recomputed by setOnItemClick when one row's tick changes.
     */
    private boolean isSelectedAll = Boolean.FALSE;
    /**
     * Set to true by any real swap in onItemMove and to false by a move to the same position.
     * onItemClear reads it to decide whether to redraw all rows.
     */
    private boolean isItemMove = Boolean.FALSE;
    /**
     * Stock codes of the ticked rows; dealWithDeleteStocks removes rows whose code is listed here.
     */
    private ArrayList<String> stockDeletes = new ArrayList<>();
    private OnDragListener dragListener;
    private OnPersonStockEditItemClickListener listener;
    private Context mContext;

    public PersonStockEditAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnPersonStockEditItemClickListener {
        void OnItemClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Both the row and its checkbox carry the row position as their tag, set in
            // setDataToTarget, so a tap on either reports the same position.
            listener.OnItemClick(view, (Integer) view.getTag());
        }
    }

    @Override
    public void onSwipeDismiss(int position) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            isItemMove = Boolean.FALSE;
            return false;
        }
        // Swaps the two rows and tells the view they moved. notifyItemMoved does not rebind, so
        // position tags on the moved views stay old until a full redraw.
        Collections.swap(stocks, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        isItemMove = Boolean.TRUE;
        return true;
    }

    class StockEditViewHolder extends RecyclerView.ViewHolder implements RecyclerViewHolderTouchListener {
        private CheckBox cbSelected;
        private TextView tvStockName;
        private TextView tvStockCode;
        private ImageView ivDrag;


        StockEditViewHolder(View itemView) {
            super(itemView);
            cbSelected = itemView.findViewById(R.id.checkbox_edit);
            tvStockName = itemView.findViewById(R.id.tv_stock_name_edit);
            tvStockCode = itemView.findViewById(R.id.tv_stock_code_edit);
            ivDrag = itemView.findViewById(R.id.iv_drag_edit);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {
            if (isItemMove()) {
                // After a drag has moved rows, the full redraw rebinds every row so its position
                // tags match its new place in stocks.
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public StockEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_stock_edit, parent, false);
        view.setOnClickListener(this);
        CheckBox checkBox = view.findViewById(R.id.checkbox_edit);
        // The checkbox gets the same listener as the row, since a tap on the checkbox would
        // otherwise not reach the row's listener.
        checkBox.setOnClickListener(this);
        return new StockEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StockEditViewHolder holder, int position) {
        setDataToTarget(holder, position);
    }

    @Override
    public int getItemCount() {
        return stocks.size();
    }

    public ArrayList<PersonStock> getStocks() {
        return stocks;
    }

    public void setStocks(ArrayList<PersonStock> stocks) {
        // The old list is emptied in place. setStocks keeps the caller's list without copying it,
        // so this empties the list passed in last time.
        this.stocks.clear();
        stockDeletes.clear();
        // A null or empty list leaves the view with no rows; the deletion list follows the
        // selected flags of the new rows.
        if (stocks != null && !stocks.isEmpty()) {
            // Rows keep their selected flags from the caller, and stockDeletes is rebuilt from
            // those flags.
            this.stocks = stocks;
            for (PersonStock stock : stocks) {
                if (stock.isSelected()) {
                    stockDeletes.add(stock.getStockCode());
                }
            }
        }
        notifyDataSetChanged();
    }

    private void setDataToTarget(final StockEditViewHolder holder, int position) {
        PersonStock stock = stocks.get(position);
        holder.tvStockName.setText(TextUtils.isEmpty(stock.getStockName()) ? "--" :stock.getStockName());
        holder.tvStockCode.setText(TextUtils.isEmpty(stock.getStockCode()) ? "--" : stock.getStockCode());
        holder.itemView.setTag(position);
        holder.cbSelected.setTag(position);
        holder.cbSelected.setChecked(stock.isSelected());
        // Dragging starts when the handle is pressed. Returning false leaves the touch unconsumed
        // so other handling of the event still runs.
        holder.ivDrag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (dragListener != null) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        dragListener.onStartDrag(holder);
                    }
                }
                return false;
            }
        });

    }

    public void setDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    public void setListener(OnPersonStockEditItemClickListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getStockDeletes() {
        return stockDeletes;
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    /**
     * Sets every stock's flag to the same value. stockDeletes is refilled with every code when
     * true and left empty when false.
     */
    public void setSelectedAll(boolean isSelectedAll) {
        this.isSelectedAll = isSelectedAll;
        stockDeletes.clear();
        if (this.isSelectedAll) {
            for (int i = 0, size = stocks.size(); i < size; i++) {
                PersonStock stock = stocks.get(i);
                stock.setSelected(true);
                stockDeletes.add(stock.getStockCode());
            }
        } else {
            for (int i = 0, size = stocks.size(); i < size; i++) {
                PersonStock stock = stocks.get(i);
                stock.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClick(int position) {
        PersonStock stock = stocks.get(position);
        // Flips the tapped stock's tick and adds or removes its code, checking first so a code is
        // never listed twice.
        stock.setSelected(!stock.isSelected());
        if (stock.isSelected()) {
            if (!stockDeletes.contains(stock.getStockCode()))
                stockDeletes.add(stock.getStockCode());
        } else {
            if (stockDeletes.contains(stock.getStockCode()))
                stockDeletes.remove(stock.getStockCode());
        }
        // With 3 stocks and all 3 codes listed this becomes true, and unticking one makes it
        // false. A stock code shared by two rows would be counted only once.
        isSelectedAll = (stocks.size() == stockDeletes.size());
        notifyDataSetChanged();
    }

    public boolean isItemMove() {
        return isItemMove;
    }

    public void dealWithDeleteStocks() {
        // Walks from the end so that removing index i does not shift the rows not yet checked.
        // Every row whose code is listed is removed, duplicates included.
        for (int i = stocks.size() - 1; i >= 0; i--) {
            PersonStock stock = stocks.get(i);
            if (stockDeletes.contains(stock.getStockCode())) {
                stocks.remove(i);
            }
        }
        stockDeletes.clear();
        notifyDataSetChanged();
    }
}
