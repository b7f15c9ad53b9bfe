/*
 * Backs a ListView with StkPlanPosModel rows showing stock name, code and end date, recycling row
 * views through a ViewHolder stored in each view's tag. Tapping a row starts the configured detail
 * activity with the row's name, code, record id and end date as extras, so the receiving screen
 * reads those four CowboyTransDocument keys. The list is null until setList is first called, and
 * getCount reports zero in that state.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.IncreaseDetailActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.StkPlanPosModel;

import java.util.List;

/**
 * 定增股票列表，点击进入IncreaseDetailActivity
 */
public class IncreaseAdapter extends BaseAdapter {
    private Context context;
    private List<StkPlanPosModel> list;
    private LayoutInflater mInflater;
    /**
     * Activity launched when a row is tapped; the public constructor fixes it to
     * IncreaseDetailActivity, and subclasses may supply another.
     */
    private Class<?> detailActivity;

    public IncreaseAdapter(Context context) {
        this(context, IncreaseDetailActivity.class);
    }

    protected IncreaseAdapter(Context context, Class<?> detailActivity) {
        this.context = context;
        this.detailActivity = detailActivity;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<StkPlanPosModel> list) {
        // Kept by reference without copying; passing null makes getCount report zero, which
        // empties the list view.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when no recycled view is offered. The holder is stored as
        // the view's tag, so recycled views skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_increase_stock, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click lambda captures this position's model. The listener is set
        // again on every bind, which replaces the one left over from the row the recycled view
        // showed before.
        final StkPlanPosModel model = list.get(position);
        holder.tv_increase_stock_name.setText(model.getStockName());
        holder.tv_increase_stock_code.setText(model.getStockCode());
        holder.tv_increase_end_date.setText(TextUtils.isEmpty(model.getActEndDate()) ? "--" : model.getActEndDate());
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, detailActivity);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getStockName());
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getStockCode());
            intent.putExtra(CowboyTransDocument.INCREASE_RECORDID, model.getRecordId());
            // The raw end date is passed on, possibly empty or null, not the "--" placeholder
            // shown in the row.
            intent.putExtra(CowboyTransDocument.INCREASE_ENDDATE, model.getActEndDate());
            context.startActivity(intent);
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tv_increase_stock_name;
        TextView tv_increase_stock_code;
        TextView tv_increase_end_date;

        ViewHolder(View view) {
            tv_increase_stock_name = view.findViewById(R.id.tv_increase_stock_name);
            tv_increase_stock_code = view.findViewById(R.id.tv_increase_stock_code);
            tv_increase_end_date = view.findViewById(R.id.tv_increase_end_date);
        }
    }
}
