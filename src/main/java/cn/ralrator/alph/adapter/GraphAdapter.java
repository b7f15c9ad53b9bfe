/*
 * Draws a two-colour bar chart inside a RecyclerView, one bar per GraphBarPoint, and reports taps
 * on a bar to a registered listener. The row's index, not its data, sets the colour and the fill
 * height: rows 0 to 9 are red and their fill shrinks as the index grows, and rows from 10 on are
 * green and their fill grows. Each bound row is tagged with its point, so the adapter itself can
 * act as the one shared click handler. setList must supply data before rows can bind, and
 * setListener must be called before any bar is tapped.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.GraphBarPoint;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;

public class GraphAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * Stays null until setList is called; getItemCount then reports 0, so no row binds against it.
     */
    private ArrayList<GraphBarPoint> dstributionList;
    private LayoutInflater mInflater;
    private OnItemClickListener listener;

    public GraphAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list reference and redraws every row, so later edits to that list show
     * only after another notify call.
     */
    public void setList(ArrayList<GraphBarPoint> list) {
        dstributionList = list;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_graph_list, parent, false);
        return new GraphHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof GraphHolder) {
            // The point is stored as the row's tag so that onClick, which gets only the view, can
            // recover which point was tapped.
            GraphBarPoint point = dstributionList.get(position);
            ((GraphHolder) holder).rl_graph_item.setTag(point);
            ((GraphHolder) holder).rl_graph_item.setOnClickListener(this);
            // A null or empty name shows blank, and the suffix is added to the number only when
            // the number is non-empty, so a blank number gives a blank label.
            String typeName = point.getTypeName();
            String number = point.getNumber();

            ((GraphHolder) holder).tv_graph_raise.setText(TextUtils.isEmpty(typeName) ? "" : typeName);
            ((GraphHolder) holder).tv_graph_raise_num.setText(TextUtils.isEmpty(number) ? "" : number + "只");

            // The fill height in dp is derived from the index alone. The 0.5 keeps the division in
            // floating point and centres each step: row 0 gives (1 - 0.05) * 74 = 70.3, row 9
            // gives 3.7, row 10 gives 0.05 * 74 = 3.7 and row 19 gives 70.3. Each value goes
            // through Utils.dip2px before it is used as the height.
            if (position < 10) {
                ((GraphHolder) holder).rl_graph_item.setBackgroundResource(R.drawable.shape_graph_bg_red);
                ((GraphHolder) holder).view_graph_fill.setBackgroundResource(R.drawable.shape_graph_bg_red_fill);
                ((GraphHolder) holder).view_graph_fill.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px((1.0F - (float) ((position + 0.5) / 10.0)) * 74.0F)
                ));
            } else {
                ((GraphHolder) holder).rl_graph_item.setBackgroundResource(R.drawable.shape_graph_bg_green);
                ((GraphHolder) holder).view_graph_fill.setBackgroundResource(R.drawable.shape_graph_bg_green_fill);
                ((GraphHolder) holder).view_graph_fill.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px((float) ((position - 10 + 0.5) / 10.0) * 74.0F)
                ));
            }
            // New LayoutParams are built on every bind, so the bottom-alignment rule must be added
            // again each time to keep the fill anchored to the bottom of the bar.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((GraphHolder) holder).view_graph_fill.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((GraphHolder) holder).view_graph_fill.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return dstributionList == null ? 0 : dstributionList.size();
    }

    /**
     * Depends on the tag set in onBindViewHolder and on a listener set through setListener.
     */
    @Override
    public void onClick(View v) {
        GraphBarPoint point = (GraphBarPoint) v.getTag();
        listener.sendResult(point);
    }

    public interface OnItemClickListener {
        void sendResult(GraphBarPoint point);
    }

    /**
     * Caches the row's views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    public static class GraphHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_graph_item;
        private View view_graph_fill;
        private TextView tv_graph_raise;
        private TextView tv_graph_raise_num;

        public GraphHolder(View itemView) {
            super(itemView);
            rl_graph_item = itemView.findViewById(R.id.rl_graph_item);
            view_graph_fill = itemView.findViewById(R.id.view_graph_fill);
            tv_graph_raise = itemView.findViewById(R.id.tv_graph_raise);
            tv_graph_raise_num = itemView.findViewById(R.id.tv_graph_raise_num);
        }
    }
}
