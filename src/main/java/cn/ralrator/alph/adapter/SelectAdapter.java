/*
 * Lists condition categories, each shown as a title above a grid of that category's options. Every
 * bind creates a GridAdapter for the row and gives it the category's options, the CallBcack set
 * here and the single selects list owned by this adapter. Because the selects list is shared, all
 * grids see and change the same set of chosen conditions. setCallBcack is read only at bind time,
 * so rows bound before it is called keep the earlier value until they are rebound.
 */
package cn.ralrator.alph.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.listener.CallBcack;
import cn.ralrator.alph.model.ConditionQueryModel;
import cn.ralrator.alph.model.ConditionsModel;
import cn.ralrator.alph.model.SelectResultModel;

import java.util.ArrayList;
import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater mInflater;

    private CallBcack callBcack;

    /**
     * Null until setList is called; getItemCount then reports no rows.
     */
    private ArrayList<ConditionsModel> list;
    //已选条件集合
    private List<SelectResultModel> selects;


    public SelectAdapter(Activity context) {
        this.context = context;
        // Created once and never replaced, so selections survive rebinds and any call to setList.
        selects = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    //设置条件分类列表
    public void setList(ArrayList<ConditionsModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCallBcack(CallBcack callBcack) {
        this.callBcack = callBcack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_select_list, parent, false);
        return new SelectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type is created, so this check always passes for holders this adapter
        // makes.
        if (holder instanceof SelectViewHolder) {
            ConditionsModel conditionsModel = list.get(position);
            String title = conditionsModel.getTypeShowName();
            SelectViewHolder selectViewHolder = (SelectViewHolder) holder;
            selectViewHolder.tv_select_type.setText(title);
            //大分类对应的选项集合
            ArrayList<ConditionQueryModel> queryList = conditionsModel.getConditionQueryList();
            // A new GridAdapter is built on every bind, and each receives the same selects list,
            // so a choice made in one category is seen by all grids. Categories with no options
            // get no adapter.
            if (queryList != null && queryList.size() != 0) {
                GridAdapter adapter = new GridAdapter(context);
                selectViewHolder.grid.setAdapter(adapter);
                adapter.setList(queryList);
                adapter.setCallBcack(callBcack);
                adapter.setSelectList(selects);
            } else {
                // Clears any grid adapter left on a recycled holder, so an empty category shows no
                // options from another row.
                selectViewHolder.grid.setAdapter(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public static class SelectViewHolder extends RecyclerView.ViewHolder {
        TextView tv_select_type;
        MyGridView grid;

        public SelectViewHolder(View itemView) {
            super(itemView);

            tv_select_type = itemView.findViewById(R.id.tv_select_type);
            grid = itemView.findViewById(R.id.grid);

        }
    }

}
