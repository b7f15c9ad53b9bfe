/*
 * Shows a list of news items with an optional extra footer row at the end that can show loading,
 * end-of-data or nothing. setList supplies the rows and decides whether the footer row exists, and
 * setFootViewType picks what the footer shows. getItemCount and getItemViewType together put the
 * footer at the last position. A tap on a news row passes that row's model to the OnClick
 * listener.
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
import cn.ralrator.alph.utils.DateUtil;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private LayoutInflater mInflater;
    private ArrayList<AnnounmentModel> newsList;
    private static final int TYPE_FOOT = 0;
    private static final int TYPE_DATA = 1;
    /**
     * When true, getItemCount adds one row after the data, and getItemViewType makes that last row
     * TYPE_FOOT.
     */
    private boolean isVisible;//控制底部视图是否显示
    /**
     * Read only when the footer row is bound: 1 shows loading, 2 shows end of data, and any other
     * value, including this starting 3, hides the footer.
     */
    private int footViewType = 3;// 根据结果初始化foot view
    private Context context;
    private OnClick onClick;

    public NewsAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list and redraws everything. Pass isVisible true only when the footer row
     * should take up a position.
     */
    public void setList(ArrayList<AnnounmentModel> newsList, boolean isVisible) {
        this.newsList = newsList;
        this.isVisible = isVisible;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnClick onClick){
        this.onClick = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_DATA and TYPE_FOOT come from getItemViewType, so the final null return is not
        // reached by rows this adapter counts.
        if (viewType == TYPE_DATA) {
            View view = mInflater.inflate(R.layout.item_news_list, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == TYPE_FOOT) {
            return new FooterHolder(mInflater.inflate(R.layout.listview_footer, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions below the list size are news rows. The one position equal to the size is the
        // footer, which exists only when isVisible is set.
        if (position < newsList.size()) {
            AnnounmentModel model = newsList.get(position);
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder)holder;
                // The model is stored as the row's tag so the shared onClick can find it without
                // keeping the position.
                myViewHolder.ll_news_item.setTag(model);
                myViewHolder.ll_news_item.setOnClickListener(this);
                myViewHolder.tv_news_item_content.setText(model.getTitle());
                myViewHolder.tv_news_item_time.setText(DateUtil.displayTime(model.getRptDate()));
                myViewHolder.tv_news_item_from.setText(model.getMedia());
                // The divider is hidden under the last news row. With 5 items, position 4 hides it
                // and positions 0 to 3 show it.
                myViewHolder.item_view.setVisibility(position == newsList.size() - 1 ? View.GONE : View.VISIBLE);
            }
        } else {
            if (holder instanceof FooterHolder) {
                FooterHolder footerHolder = (FooterHolder)holder;
                footerHolder.ll_footer.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                // 1: loading, 2: no more data, otherwise hidden
                switch (footViewType) {
                    case 1:
                        footerHolder.ll_footer.setVisibility(View.VISIBLE);
                        footerHolder.progressBar.setVisibility(View.VISIBLE);
                        footerHolder.footerTextView.setText(R.string.adding);
                        break;
                    case 2:
                        footerHolder.ll_footer.setVisibility(View.VISIBLE);
                        footerHolder.progressBar.setVisibility(View.GONE);
                        footerHolder.footerTextView.setText(R.string.tip_load_end_of_data);
                        break;

                    default:
                        footerHolder.ll_footer.setVisibility(View.GONE);
                        footerHolder.progressBar.setVisibility(View.GONE);
                        footerHolder.footerTextView.setText("");
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 10 items, this returns 11 when the footer is visible and 10 when it is not. A null
        // list gives 0 either way, so the footer never appears without a list.
        return isVisible ? (newsList != null ? newsList.size() + 1 : 0) : (newsList != null ? newsList.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        if (!isVisible) {
            return TYPE_DATA;
        }
        // The footer is the last position. With 10 items and the footer on, position 10 gives 10 +
        // 1 == 11, which equals getItemCount.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOT;
        } else {
            return TYPE_DATA;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    /**
     * Does not notify the view, so the new state appears only when the footer row is next bound.
     */
    public void setFootViewType(int footViewType) {
        this.footViewType = footViewType;
    }

    @Override
    public void onClick(View view) {
        // The tag was set in onBindViewHolder. The listener from setOnItemClickListener is called
        // with no null check, so it must be set before a row can be tapped.
        AnnounmentModel model = (AnnounmentModel) view.getTag();
        onClick.setOnItemClick(model);
    }

    public interface OnClick{
        void setOnItemClick(AnnounmentModel model);
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_news_item_content;//新闻内容
        TextView tv_news_item_from;//新闻来源
        TextView tv_news_item_time;//新闻时间
        RelativeLayout ll_news_item;
        View item_view;//分隔线

        public MyViewHolder(View view) {
            super(view);
            tv_news_item_content = view.findViewById(R.id.tv_news_item_content);
            tv_news_item_from = view.findViewById(R.id.tv_news_item_from);
            tv_news_item_time = view.findViewById(R.id.tv_news_item_time);
            ll_news_item = view.findViewById(R.id.ll_news_item);
            item_view = view.findViewById(R.id.item_view);
        }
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
}
