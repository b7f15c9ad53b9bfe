/*
 * Binds one bar chart per MainIndexModel into a RecyclerView, each row holding a ColumnView plus
 * title, heading and unit labels. onBindViewHolder copies the model's entries in reverse order
 * into a fresh list for the chart. It then picks the heading text from the model's numeric type
 * and finally labels the unit from the chart.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.stockview.ColumnEntity;
import cn.ralrator.alph.customview.stockview.ColumnView;
import cn.ralrator.alph.model.MainIndexModel;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

public class MainIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<MainIndexModel> mainIndexList;
    private LayoutInflater mInflater;

    public MainIndexAdapter(Context context){
        mInflater = LayoutInflater.from(context);
        // Starts as an empty list, so getItemCount returns 0 before any data is set.
        mainIndexList = new ArrayList<>();
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller has to trigger a
     * refresh for new rows to be drawn.
     */
    public void setMainIndexList(ArrayList<MainIndexModel> mainIndexList){
        this.mainIndexList = mainIndexList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.main_index_layout, parent, false);
        return new MainIndexHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList<ColumnEntity> indexItem = mainIndexList.get(position).getIndexItem();
        // A new list is built so the model's own list keeps its order; entries [a, b, c] reach the
        // chart as [c, b, a].
        ArrayList<ColumnEntity> list = new ArrayList<>();
        if(!Utils.isListEmpty(indexItem)){
            for (int i = indexItem.size() - 1; i >= 0; i--) {
                list.add(indexItem.get(i));
            }
        }else{
            // A row whose model has no entries returns here without setting any label or chart
            // data.
            return;
        }
        int type = mainIndexList.get(position).getType();
        if (holder instanceof MainIndexHolder){
            MainIndexHolder indexHolder = (MainIndexHolder) holder;
            indexHolder.column_left_title.setText(R.string.value_title);
            indexHolder.column_right_title.setText(R.string.year_on_year_rate);
            indexHolder.columnView.setColumnEntity(list);

            // Types 1 to 4 pick the heading string; any other type leaves the heading text
            // unchanged.
            if (type==1) {
                indexHolder.column_Type_title.setText(R.string.byDate);
                indexHolder.column_unit_title.setText("元");
            }else if (type==2){
                indexHolder.column_Type_title.setText(R.string.byQtr);
                indexHolder.column_unit_title.setText("元");
            }else if (type==3){
                indexHolder.column_Type_title.setText(R.string.byYear);
                indexHolder.column_unit_title.setText("元");
            }else if (type==4){
                indexHolder.column_Type_title.setText(R.string.f10_company_partner_num);
                indexHolder.column_unit_title.setText("户");
            }
            // The unit label is written last, from columnView.getUnit(), after setColumnEntity has
            // received the list, and this is the text the label ends up showing.
            indexHolder.column_unit_title.setText("单位："+indexHolder.columnView.getUnit());
        }
    }

    @Override
    public int getItemCount() {
        return mainIndexList!=null?mainIndexList.size():0;
    }


    public static class MainIndexHolder extends RecyclerView.ViewHolder{
        ColumnView columnView;
        TextView column_left_title;
        TextView column_right_title;
        TextView column_Type_title;
        TextView column_unit_title;

        public MainIndexHolder(View view) {
            super(view);
            column_left_title = view.findViewById(R.id.column_left_title);
            column_right_title = view.findViewById(R.id.column_right_title);
            column_Type_title = view.findViewById(R.id.column_Type_title);
            column_unit_title = view.findViewById(R.id.column_unit_title);
            columnView = view.findViewById(R.id.column_view);
        }
    }
}
