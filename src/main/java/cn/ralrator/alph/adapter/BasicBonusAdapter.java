/*
 * Binds a list of BasicBonusModel entries to RecyclerView rows showing year, bonus scheme and
 * ex-dividend date, all inflated from one row layout through an inflater created once in the
 * constructor. The list starts empty, and setList replaces it and redraws every row.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.BasicBonusModel;

import java.util.ArrayList;

/**
 * 分红列表
 */
public class BasicBonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<BasicBonusModel> basicBonus;
    private LayoutInflater mInflater;

    public BasicBonusAdapter(Context context) {
        this.context = context;
        this.basicBonus = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the passed list reference rather than a copy, so later changes to that list show after
     * the next refresh.
     */
    public void setList(ArrayList<BasicBonusModel> basicBonus) {
        this.basicBonus = basicBonus;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.basic_bonus_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding for any position at or past the end of the list.
        if (position < basicBonus.size()) {
            BasicBonusModel basic = basicBonus.get(position);
            MyViewHolder holders = (MyViewHolder) holder;
            holders.title_view.setText(basic.getYear());
            holders.content_view.setText(basic.getBonusScheme());
            holders.date_view.setText(basic.getExDiviDate());
            // Only rows 0 and 2 get a background color here; other rows keep whatever background
            // their inflated or reused view already has.
            if (position == 0) {
                holders.basic_bonus_layout.setBackgroundColor(context.getResources().getColor(R.color.colorfff6f6));
            } else if (position == 2) {
                holders.basic_bonus_layout.setBackgroundColor(context.getResources().getColor(R.color.colorf6f6f6));
            }
        }
    }

    @Override
    public int getItemCount() {
        return basicBonus.size();
    }

    /**
     * Static holder that caches the three text views and the row layout, so binding does no view
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title_view;
        TextView content_view;
        TextView date_view;
        RelativeLayout basic_bonus_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.title_view = itemView.findViewById(R.id.title_view);
            this.date_view = itemView.findViewById(R.id.date_view);
            this.content_view = itemView.findViewById(R.id.content_view);
            basic_bonus_layout = itemView.findViewById(R.id.basic_bonus_layout);

        }
    }
}
