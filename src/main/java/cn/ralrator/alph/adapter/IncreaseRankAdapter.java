/*
 * Lists ranked objects, each row showing a name and its lock volume rate, formatted by
 * CowboyMathUtil.num2Rate with 2 as its digit argument. setList swaps in a new list and redraws
 * everything. Only the row's position decides which colored dot is drawn left of the name, so the
 * order of the supplied list is the ranking shown.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.StkLockObjList;
import cn.ralrator.alph.utils.CowboyMathUtil;

import java.util.ArrayList;

/**
 * 排行榜列表界面配置adapter
 */
public class IncreaseRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<StkLockObjList> data;
    private LayoutInflater mInflater;

    public IncreaseRankAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The caller's list is stored by reference rather than copied, and the whole RecyclerView is
     * refreshed.
     */
    public void setList(ArrayList<StkLockObjList> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.income_item, parent,
                false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A position past the end of data leaves the row as it was.
        if (position < data.size()) {
            StkLockObjList model = data.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.title_view.setText(model.getLockObjName());
            viewHolder.value_view.setText(CowboyMathUtil.num2Rate(model.getLockVolRate(), 2));

            // Positions 0 to 4 each get their own dot drawable, and position 5 onward all share
            // the gray one; the zeros clear the top, right and bottom drawables.
            if (position == 0) {
                viewHolder.title_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_yellow, 0, 0, 0);
            } else if (position == 1) {
                viewHolder.title_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_blue, 0, 0, 0);
            } else if (position == 2) {
                viewHolder.title_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_green, 0, 0, 0);
            } else if (position == 3) {
                viewHolder.title_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_pueple, 0, 0, 0);
            } else if (position == 4) {
                viewHolder.title_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_red, 0, 0, 0);
            } else {
                viewHolder.title_view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_oval_gray, 0, 0, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches both text views once per row view so binding does not repeat findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title_view, value_view;

        public MyViewHolder(View view) {
            super(view);
            title_view = view.findViewById(R.id.title_view);
            value_view = view.findViewById(R.id.value_view);
        }
    }
}
