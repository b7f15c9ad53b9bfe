/*
 * Binds a list of F10StockModel rows into a RecyclerView, one inflated row per model showing name,
 * value and ratio. setList replaces the backing list and triggers a full rebind. onBindViewHolder
 * reads the model at the given position and colours the ratio through
 * Utils.formatStockColorByValue. The layout is fixed at construction, so a subclass can reuse this
 * binding with another layout as long as that layout has the same three view ids.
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
import cn.ralrator.alph.model.F10StockModel;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

/**
 * F10 收入及每股收益列表：名称、数值、比率(按涨跌着色)
 */
public class IncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<F10StockModel> list;
    private LayoutInflater mInflater;
    /**
     * Layout inflated for every row; the public constructor always passes item_f10_income.
     */
    private int layoutId;

    public IncomeAdapter(Context context) {
        this(context, R.layout.item_f10_income);
    }

    /**
     * A layout given by a subclass must contain name_view, value_view and ratio_view, because
     * MyViewHolder looks up exactly those ids and binding writes to all three.
     */
    protected IncomeAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    public void setList(ArrayList<F10StockModel> list) {
        // A null list is swapped for an empty one so getItemCount never dereferences null. A
        // non-null list is kept by reference, so later changes to it only show after another
        // notify.
        this.list = list == null ? new ArrayList<F10StockModel>() : list;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(layoutId, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        F10StockModel model = list.get(position);
        MyViewHolder holders = (MyViewHolder) holder;
        holders.name_view.setText(TextUtils.isEmpty(model.getName()) ? "--" : model.getName());
        holders.value_view.setText(TextUtils.isEmpty(model.getValue()) ? "--" : model.getValue());
        String ratio = model.getRatio();
        // An empty ratio and the literal "--" both show "--" and pass null for the colour, so the
        // placeholder gets whatever colour the helper gives for null. Otherwise a value such as
        // "1.25" is shown as "1.25%" but coloured from the raw string without the percent sign.
        if (TextUtils.isEmpty(ratio) || "--".equals(ratio)) {
            holders.ratio_view.setText("--");
            holders.ratio_view.setTextColor(Utils.formatStockColorByValue(context, null));
        } else {
            holders.ratio_view.setText(ratio + "%");
            holders.ratio_view.setTextColor(Utils.formatStockColorByValue(context, ratio));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_view;
        TextView value_view;
        TextView ratio_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_view = itemView.findViewById(R.id.name_view);
            value_view = itemView.findViewById(R.id.value_view);
            ratio_view = itemView.findViewById(R.id.ratio_view);
        }
    }
}
