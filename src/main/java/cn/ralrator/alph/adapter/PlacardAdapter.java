/*
 * Shows a timeline of ImportMatterModel entries, each with a date, a title chosen from its numeric
 * type, content text and a dot whose drawable depends on whether the report time falls after
 * today. In detail mode, set by setDetail, rows also show a year header whenever the year changes
 * from the row above, and one footer row is appended whose progress bar and text follow
 * footViewType. getItemCount, getItemViewType and onBindViewHolder all read isDetail, so the flag
 * decides both how many rows exist and which one is the footer.
 */
package cn.ralrator.alph.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.DashView;
import cn.ralrator.alph.model.ImportMatterModel;
import cn.ralrator.alph.utils.DateUtil;
import cn.ralrator.alph.utils.Utils;

import java.util.List;

public class PlacardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_DATA = 1;
    /**
     * Returned for the footer position, which exists only when isDetail is true.
     */
    private static final int TYPE_FOOT = 0;

    private List<ImportMatterModel> list;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * 1 shows the loading footer and 2 the end-of-data footer; the default 3, like any other
     * value, leaves the footer blank.
     */
    private int footViewType = 3;

    /**
     * Defaults to the simple mode: no year headers and no footer row.
     */
    private boolean isDetail = false;

    public PlacardAdapter(Context context) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<ImportMatterModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATA) {
            View view = mInflater.inflate(R.layout.item_placard_list, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_FOOT) {
            View view = mInflater.inflate(R.layout.listview_footer, parent, false);
            return new FooterHolder(view);
        }
        // Not reached with the view types getItemViewType returns, which are only TYPE_DATA and
        // TYPE_FOOT.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // list is not null here, since getItemCount returns zero for a null list and no row is
        // bound then; positions at or past size can only be the footer.
        final int size = list.size();
        String currentYear = "";
        String lastYear = "";
        if (position < size) {
            if (holder instanceof ViewHolder) {
                // Both branches set padding and dash-line visibility because holders are recycled
                // between the first and later positions; the first row gets extra top padding and
                // no dash line above it.
                if (position == 0) {
                    ((ViewHolder) holder).ll_placard_item.setPadding(Utils.dip2px(5), Utils.dip2px(20), Utils.dip2px(5), 0);
                    ((ViewHolder) holder).placard_dashline.setVisibility(View.INVISIBLE);
                } else {
                    ((ViewHolder) holder).placard_dashline.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).ll_placard_item.setPadding(Utils.dip2px(5), Utils.dip2px(0), Utils.dip2px(5), 0);
                }
                ImportMatterModel model = list.get(position);
                currentYear = DateUtil.getYear(model.getDtRptTime());
                // For the first row lastYear equals currentYear, but the detail branch shows the
                // header for position 0 anyway.
                if (position == 0) {
                    lastYear = DateUtil.getYear(model.getDtRptTime());
                } else {
                    lastYear = DateUtil.getYear(list.get(position - 1).getDtRptTime());
                }

                // A header appears on the first row and on each row whose year differs from the
                // previous row's: for three rows where rows 0 and 1 share a year and row 2 has
                // another, headers show on rows 0 and 2 only.
                if (isDetail) {
                    //详细日历
                    if (position == 0) {
                        ((ViewHolder) holder).tv_placard_year.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).tv_placard_year.setText(currentYear);
                    } else if (currentYear.equals(lastYear)) {
                        ((ViewHolder) holder).tv_placard_year.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder) holder).tv_placard_year.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).tv_placard_year.setText(currentYear);
                    }
                } else {
                    //简单日历
                    ((ViewHolder) holder).tv_placard_year.setVisibility(View.GONE);
                }
                if (DateUtil.afterToday(model.getDtRptTime())) {
                    ((ViewHolder) holder).iv_placard_dot.setImageResource(R.drawable.shape_circle_blue);
                } else {
                    ((ViewHolder) holder).iv_placard_dot.setImageResource(R.drawable.shape_default_ring);
                }
                ((ViewHolder) holder).tv_placard_content.setText(model.getContent());
                ((ViewHolder) holder).tv_placard_date.setText(DateUtil.getDate(model.getDtRptTime()));
                // Type codes 1 to 8 each map to a fixed label; any other code leaves the title
                // empty.
                String title = "";
                switch (model.getTitleType()) {
                    case 1:
                        title = "业绩披露";
                        break;
                    case 2:
                        title = "融资融券";
                        break;
                    case 3:
                        title = "分配方案";
                        break;
                    case 4:
                        title = "龙虎榜";
                        break;
                    case 5:
                        title = "大宗交易";
                        break;
                    case 6:
                        title = "股东大会";
                        break;
                    case 7:
                        title = "股东人数变化";
                        break;
                    case 8:
                        title = "高管及相关人员增减持";
                        break;
                }
                ((ViewHolder) holder).tv_placard_title.setText(title);
            }
        } else if (holder instanceof FooterHolder) {
            FooterHolder itemFooter = (FooterHolder) holder;
            // Colour and text are set on every bind, since a recycled footer keeps whatever state
            // its last bind gave it.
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
        if (isDetail) {
            return list != null ? list.size() + 1 : 0;
        } else {
            return list != null ? list.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position: with three data rows in detail mode the count is four
        // and position 3 is the footer.
        if (isDetail && position + 1 == getItemCount()) {
            return TYPE_FOOT;
        } else {
            return TYPE_DATA;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_placard_year;
        TextView tv_placard_date;
        ImageView iv_placard_dot;
        TextView tv_placard_title;
        TextView tv_placard_content;
        DashView placard_dashline;
        LinearLayout ll_placard_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_placard_year = itemView.findViewById(R.id.tv_placard_year);
            tv_placard_date = itemView.findViewById(R.id.tv_placard_date);
            iv_placard_dot = itemView.findViewById(R.id.iv_placard_dot);
            tv_placard_title = itemView.findViewById(R.id.tv_placard_title);
            tv_placard_content = itemView.findViewById(R.id.tv_placard_content);
            placard_dashline = itemView.findViewById(R.id.placard_dashline);
            ll_placard_item = itemView.findViewById(R.id.ll_placard_item);
        }
    }

    /**
     * Only stores the value; the footer picks it up the next time it is bound.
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
     * Only stores the flag; nothing is redrawn until the adapter is notified, for example by
     * setList.
     */
    public void setDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }
}
