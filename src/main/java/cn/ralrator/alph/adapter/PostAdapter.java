/*
 * Lists AnnounmentModel titles with their report dates, hiding the divider under the last item,
 * and forwards taps on an item to an OnClickItemListener with the model stored as that item's tag.
 * When setList is called with isVisible true, one footer row is appended after the data and shows
 * a loading, end-of-data or blank state according to footViewType. setList replaces both the list
 * and the footer flag together and refreshes all rows.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.model.AnnounmentModel;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private static final int TYPE_DATA = 1;
    private static final int TYPE_FOOT = 0;

    private List<AnnounmentModel> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * 1 shows loading and 2 end of data; the default 3 or any other value gives an empty footer.
     */
    private int footViewType = 3;
    /**
     * Set only through setList; decides whether getItemCount adds the footer row.
     */
    private boolean isVisible;
    private OnClickItemListener onClickItemListener;

    public interface OnClickItemListener {
        void onClictItem(AnnounmentModel model);
    }

    public PostAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<AnnounmentModel> list, boolean isVisible) {
        this.list = list;
        this.isVisible = isVisible;
        notifyDataSetChanged();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATA) {
            View view = mInflater.inflate(R.layout.item_post_list, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOT) {
            View view = mInflater.inflate(R.layout.listview_footer, parent, false);
            return new FooterHolder(view);
        }
        // Not reached, since getItemViewType returns only TYPE_DATA or TYPE_FOOT.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null list gives a count of zero, so binding only happens once a list is set.
        final int size = list.size();
        if (position < size) {
            if (holder instanceof ViewHolder) {
                AnnounmentModel model = list.get(position);

                ((ViewHolder) holder).ll_news_item.setOnClickListener(this);
                ((ViewHolder) holder).ll_news_item.setTag(model);
                ((ViewHolder) holder).tv_post_item_content.setText(model.getTitle());
                ((ViewHolder) holder).tv_post_item_time.setText(model.getRptDate());
                ((ViewHolder) holder).item_view.setVisibility(position == list.size()-1?View.GONE:View.VISIBLE);

            }
        } else if (holder instanceof FooterHolder) {
            FooterHolder itemFooter = (FooterHolder) holder;
            // State is reset on each bind because a recycled footer keeps its previous progress
            // bar and text.
            itemFooter.ll_footer.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            if (this.footViewType == 1) {
                //加载中
                itemFooter.progressBar.setVisibility(View.VISIBLE);
                itemFooter.footerTextView.setText(R.string.adding);
            } else if (this.footViewType == 2) {
                //数据加载完毕
                itemFooter.progressBar.setVisibility(View.GONE);
                itemFooter.footerTextView.setText(R.string.tip_load_end_of_data);
            } else {
                itemFooter.progressBar.setVisibility(View.GONE);
                itemFooter.footerTextView.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        if(isVisible){
            return list != null ? list.size() + 1 : 0;
        }else{
            return list != null ? list.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With five items and the footer on, the count is six and position 5 is the footer; with
        // it off no position is a footer.
        if(isVisible && position + 1 == getItemCount()){
            return TYPE_FOOT;
        }else{
            return TYPE_DATA;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ll_news_item;
        TextView tv_post_item_content;
        TextView tv_post_item_time;
        View item_view;
        public ViewHolder(View itemView) {
            super(itemView);
            ll_news_item = itemView.findViewById(R.id.ll_news_item);
            tv_post_item_content = itemView.findViewById(R.id.tv_post_item_content);
            tv_post_item_time = itemView.findViewById(R.id.tv_post_item_time);
            item_view = itemView.findViewById(R.id.item_view);
        }
    }

    /**
     * Adds nothing beyond the default recycling behaviour.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Only stores the value; it shows on the footer's next bind.
     */
    public void setFootViewType(int footViewType) {
        this.footViewType = footViewType;
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        private RelativeLayout ll_footer;
        private ProgressBar progressBar;
        private TextView footerTextView;

        public FooterHolder(View view) {
            super(view);
            ll_footer = view.findViewById(R.id.ll_footer);
            progressBar = view.findViewById(R.id.pull_to_refresh_load_progress);
            footerTextView = view.findViewById(R.id.pull_to_refresh_loadmore_text);
        }
    }

    /**
     * Calls the listener from setOnClickItemListener with the tagged model, so a listener is
     * expected to be set before the first tap on an item.
     */
    @Override
    public void onClick(View v) {
        AnnounmentModel model = (AnnounmentModel) v.getTag();
        onClickItemListener.onClictItem(model);
    }
}
