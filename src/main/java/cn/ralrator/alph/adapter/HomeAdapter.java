/*
 * Renders the home feed as a RecyclerView of mixed modules, where each HomeDataModel's numeric
 * elementId string decides both the view type and the holder and bind branch used. setList swaps
 * the data and redraws everything. onCreateViewHolder inflates a layout per type, falling back to
 * an empty layout for ids it does not handle, and onBindViewHolder fills it. Binds that carry a
 * payload refresh only the diagnostic counters and the live join count. Those numbers are also
 * written to static fields of CowboySetting, so the next bind animates from the last value shown,
 * and clicks on tagged containers reach one OnItemClickListener through onClick.
 */
package cn.ralrator.alph.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.AutoScrollViewPager;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.customview.ScrollListViewCustomView;
import cn.ralrator.alph.customview.number_run.TickerView;
import cn.ralrator.alph.customview.number_run.TickerViewProx;
import cn.ralrator.alph.model.DataModel;
import cn.ralrator.alph.model.HomeDataModel;
import cn.ralrator.alph.model.NavigationModel;
import cn.ralrator.alph.model.StockPoints;
import cn.ralrator.alph.statistics.ClickEnum;
import cn.ralrator.alph.stockview.activity.AnalysisStockActivity;
import cn.ralrator.alph.utils.BBCodeRule;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.Utils;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Null until setList is called; getItemCount reports 0 in that state, so no bind reads it
     * before then.
     */
    private List<HomeDataModel> list;
    /**
     * An Activity because the diagnostic branch starts an activity from it; it also serves
     * inflation, resources, image loading and analytics.
     */
    private Activity context;
    private LayoutInflater mInflater;
    /**
     * Built once in the constructor and reused for every stock pick subtitle bind.
     */
    private BBCodeRule bbCodeRule;
    /**
     * Must be set through setItemClick before any tagged container is clicked, because onClick
     * calls it with no null check.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * These values are compared with each item's parsed elementId. Ids with no branch in
     * onCreateViewHolder, such as 7, 10 and 12, get an EmptyHolder.
     */
    public static final int HOME_TYPE_NAVIGATION = 0;//分类导航

    public static final int HOME_TYPE_LIVE = 1; //直播
    public static final int HOME_TYPE_ARTICLE = 2;//文章
    public static final int HOME_TYPE_REPORT = 3;//报告
    public static final int HOME_TYPE_VIDEO = 4;//视频

    public static final int HOME_TYPE_ADS = 5;//广告
    public static final int HOME_TYPE_NOTICE = 6;//活动

    public static final int STOCK_POOL = 7;//股票池

    public static final int CHAT_ROOM = 10;//直播间

    public static final int ADVANCE_STOCK_POOL = 12;//进阶版本的股票池

    public static final int STOCK_PICK = 13;//今日精选

    public static final int STOCK_DIAGNOSTIC = 14;//股票诊断

    public static final int STOCK_LIVING = 15;//股票直播通

    public HomeAdapter(Activity context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        bbCodeRule = new BBCodeRule(context);
    }

    /**
     * Keeps the given reference as is, and notifyDataSetChanged rebinds every visible row with no
     * payload, so each row takes the full bind path.
     */
    public void setList(List<HomeDataModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType. Types 2, 3 and 4 share one article layout and are
        // told apart later by elementId; -1 and unknown ids land in the final else.
        if (viewType == HOME_TYPE_LIVE) {
            return new LiveHolder(mInflater.inflate(R.layout.item_home_live, parent, false));
        } else if (viewType == HOME_TYPE_ADS) {
            return new AdsHolder(mInflater.inflate(R.layout.item_home_ads, parent, false));
        } else if (viewType == HOME_TYPE_ARTICLE || viewType == HOME_TYPE_REPORT || viewType == HOME_TYPE_VIDEO) {
            return new ArticleHolder(mInflater.inflate(R.layout.item_home_article, parent, false));
        } else if (viewType == HOME_TYPE_NOTICE) {
            return new NoticeHolder(mInflater.inflate(R.layout.item_home_notice, parent, false));
        } else if (viewType == HOME_TYPE_NAVIGATION) {
            return new NavigationHolder(mInflater.inflate(R.layout.navigation_layout, parent, false));
        } else if (viewType == STOCK_PICK) {
            return new StockPickHolder(mInflater.inflate(R.layout.item_home_stock_pick, parent, false));
        } else if (viewType == STOCK_DIAGNOSTIC) {
            return new StockDiagnosticHolder(mInflater.inflate(R.layout.item_home_stock_diagnostic, parent, false));
        } else if (viewType == STOCK_LIVING) {
            return new StockLivingHolder(mInflater.inflate(R.layout.item_home_stock_living, parent, false));
        } else {
            return new EmptyHolder(mInflater.inflate(R.layout.empty_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list, as from notifyItemChanged without a payload, does a full bind.
        // Any payload takes the lighter path below, which touches only counters.
        if (payloads.isEmpty()) {
            //刷新整个holder
            onBindViewHolder(holder, position);
        } else {
            //局部去刷新
            HomeDataModel homeDataModel = list.get(position);
            // Holder types other than these two ignore payload refreshes entirely.
            if (holder instanceof StockDiagnosticHolder) {
                //增量动画设置 AT最新 AV=AT-DATOTAL
                String today = homeDataModel.getTodayDiagnoseCount();
                String total = homeDataModel.getTotalDiagnoseCount();
                // The size is fitted to the total string and applied to both tickers, so the two
                // counters share one font size.
                int textSize = getTextSize(total);
                if (!TextUtils.isEmpty(today)) {
                    StockDiagnosticHolder sdh = (StockDiagnosticHolder) holder;
                    sdh.tv_stock_diagnostic_day.setTextSize(textSize);
                    // The animated range is the change from the value last stored in
                    // CowboySetting.DAYNUM. For example, a stored 120 and a new "150" give 30, and
                    // 150 is then stored for the next refresh. Non-numeric text throws
                    // NumberFormatException here.
                    int av = Integer.parseInt(today);
                    setNumberRun(sdh.dayTickerViewProx, sdh.tv_stock_diagnostic_day, today, av - CowboySetting.DAYNUM);
                    CowboySetting.DAYNUM = Integer.parseInt(today);
                }
                if (!TextUtils.isEmpty(total)) {
                    StockDiagnosticHolder sdh = (StockDiagnosticHolder) holder;
                    sdh.tv_stock_diagnostic_all.setTextSize(textSize);
                    int av = Integer.parseInt(total);
                    // Same delta scheme for the total, with the previous value kept in
                    // CowboySetting.TOTALNUM.
                    setNumberRun(sdh.totalTickerViewProx, sdh.tv_stock_diagnostic_all, total, av - CowboySetting.TOTALNUM);
                    CowboySetting.TOTALNUM = Integer.parseInt(total);
                }
            } else if (holder instanceof StockLivingHolder) {
                StockLivingHolder sdh = (StockLivingHolder) holder;
                String join = homeDataModel.getJoinCount();
                if (!TextUtils.isEmpty(join)) {
                    // Joins a label, the count, two spaces and a second label. This is the same
                    // text the full bind builds, so a payload refresh looks identical.
                    String stock_living_join = context.getResources().getString(R.string.stock_living_hot) + homeDataModel.getJoinCount() + "  " + context.getResources().getString(R.string.stock_living_join);
                    sdh.tv_stock_living_join.setText(stock_living_join);
                    // Parsed as a long, unlike the int diagnostic counters; non-numeric text
                    // throws NumberFormatException.
                    CowboySetting.JOINNUM = Long.parseLong(homeDataModel.getJoinCount());
                }
            }

        }
    }

    /**
     * 增量刷新后的动画
     */
    private void setNumberRun(TickerViewProx tickerViewProx, TickerView tickerView, String today, int av) {
        // Puts the final text in place with a 500 ms ticker animation. It then builds a
        // TickerViewProx from that same TickerView and runs it across av, the increase since the
        // last shown value as the callers compute it, over 2000 ms.
        tickerView.setAnimationDuration(500);
        tickerView.setText(today);
        TickerViewProx tickerViewProx1 = TickerViewProx.createTickerViewProx(tickerView);
        tickerViewProx1.setSwitchTimeType(1100);
        tickerViewProx1.setSwitchRange(av);//差值
        tickerViewProx1.setSwitchTime(2000);
        tickerViewProx1.startSwitch();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Full bind. elementId is parsed once here and is used only by the article branch to pick
        // a sub-list; an empty id gives -1, which matches none of those cases.
        HomeDataModel homeDataModel = list.get(position);
        int elementId = TextUtils.isEmpty(homeDataModel.getElementId()) ? -1 : Integer.parseInt(homeDataModel.getElementId());
        // Every branch below gives the first row an 18dp bottom margin and later rows 32dp, and
        // most also give only the first row a 20dp top margin. Both cases set all four values, so
        // a recycled holder never keeps the margins of its earlier position.
        if (holder instanceof LiveHolder) {
            if (position == 0) {
                setMargins(((LiveHolder) holder).ll_home_live, Utils.dip2px(15f), Utils.dip2px(20f), Utils.dip2px(15f), Utils.dip2px(18f));
            } else {
                setMargins(((LiveHolder) holder).ll_home_live, Utils.dip2px(15f), Utils.dip2px(0f), Utils.dip2px(15f), Utils.dip2px(32f));
            }
            LiveHolder holder1 = (LiveHolder) holder;
            // The model is stored as the view tag so the shared onClick can read it back without
            // knowing the position.
            holder1.ll_home_live.setTag(homeDataModel);
            holder1.ll_home_live.setOnClickListener(this);
            holder1.tv_item_home_status.setText(homeDataModel.getStatusName());
            holder1.tv_item_home_title.setText(homeDataModel.getTitle());
            holder1.tv_item_home_content.setText(homeDataModel.getBrief());
        } else if (holder instanceof AdsHolder) {
            if (position == 0) {
                setMargins(((AdsHolder) holder).ll_home_ads, Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(18f));
            } else {
                setMargins(((AdsHolder) holder).ll_home_ads, Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(32f));
            }
            AdsHolder holder1 = (AdsHolder) holder;
            // Dots are cleared on every bind, so a recycled holder does not keep the previous
            // item's dots before setAutoPageData adds new ones.
            if (holder1.container_dots != null) {
                holder1.container_dots.removeAllViews();
            }
            // This local list shadows the adapter's list field for the rest of the branch.
            List<DataModel> list = homeDataModel.getADs();
            // With no ads the row keeps its margins and empty dot container but gets no new image
            // or pager content.
            if (list == null || list.size() == 0) {
                return;
            }
            // One ad is shown as a static image made clickable through onClick. Two or more go to
            // the auto-scrolling pager, which gets no click listener from this adapter.
            if (list.size() == 1) {
                holder1.iv_ads.setVisibility(View.VISIBLE);
                holder1.auto_pager.setVisibility(View.GONE);
                GlideUtils.INSTANCE.setImage(context, list.get(0).getImgUrl(), holder1.iv_ads);
                holder1.ll_home_ads.setTag(homeDataModel);
                holder1.ll_home_ads.setOnClickListener(this);
            } else {
                holder1.iv_ads.setVisibility(View.GONE);
                holder1.auto_pager.setVisibility(View.VISIBLE);
                // The cast requires getADs to return an ArrayList; any other List type throws
                // ClassCastException.
                setAutoPageData(holder1.auto_pager, holder1.container_dots, (ArrayList<DataModel>) list);
            }
        } else if (holder instanceof NoticeHolder) {
            if (position == 0) {
                setMargins(((NoticeHolder) holder).ll_home_notice, Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(18f));
            } else {
                setMargins(((NoticeHolder) holder).ll_home_notice, Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(32f));
            }
            NoticeHolder holder1 = (NoticeHolder) holder;
            holder1.ll_home_notice.setTag(homeDataModel);
            holder1.ll_home_notice.setOnClickListener(this);
            // Notice rows bind no text; their content is only the image loaded by Glide.
            Glide.with(context).load(homeDataModel.getImgUrl()).into(holder1.iv_item_home_notice);
        } else if (holder instanceof ArticleHolder) {
            if (position == 0) {
                setMargins(((ArticleHolder) holder).ll_home_article, Utils.dip2px(10f), Utils.dip2px(20f), Utils.dip2px(15f), Utils.dip2px(18f));
            } else {
                setMargins(((ArticleHolder) holder).ll_home_article, Utils.dip2px(10f), Utils.dip2px(0f), Utils.dip2px(15f), Utils.dip2px(32f));
            }
            ArticleHolder holder1 = (ArticleHolder) holder;
            holder1.rl_home_article.setTag(homeDataModel);
            holder1.rl_home_article.setOnClickListener(this);
            holder1.tv_item_home_title.setText(homeDataModel.getTitle());
            // The three article-like types share one holder, so the sub-adapter is chosen here
            // from elementId. A new adapter is created on every bind and replaces the one a
            // recycled holder had.
            if (elementId == HOME_TYPE_ARTICLE) {
                List<DataModel> list = homeDataModel.getArticles();
                HomeArticleAdapter homeArticleAdapter = new HomeArticleAdapter(context);
                holder1.lv_item_home.setAdapter(homeArticleAdapter);
                homeArticleAdapter.setList(list);
            } else if (elementId == HOME_TYPE_REPORT) {
                List<DataModel> list = homeDataModel.getReports();
                HomeReportAdapter homeReportAdapter = new HomeReportAdapter(context);
                holder1.lv_item_home.setAdapter(homeReportAdapter);
                homeReportAdapter.setList(list);
            } else if (elementId == HOME_TYPE_VIDEO) {
                List<DataModel> list = homeDataModel.getVideos();
                HomeVideoAdapter homeVideoAdapter = new HomeVideoAdapter(context);
                holder1.lv_item_home.setAdapter(homeVideoAdapter);
                homeVideoAdapter.setList(list);
            }
        } else if (holder instanceof NavigationHolder) {
            if (position == 0) {
                setMargins(((NavigationHolder) holder).navigation_layout, Utils.dip2px(0f), Utils.dip2px(20f), Utils.dip2px(0f), Utils.dip2px(18f));
            } else {
                setMargins(((NavigationHolder) holder).navigation_layout, Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(32f));
            }
            List<NavigationModel> list = homeDataModel.getNavigations();
            // A fresh NavigationAdapter is attached to the grid on every bind before the
            // navigation list is passed to it.
            NavigationAdapter homeReportAdapter = new NavigationAdapter(context);
            NavigationHolder navigationHolder = (NavigationHolder) holder;
            navigationHolder.navigation_layout.setOnClickListener(this);
            navigationHolder.home_category.setAdapter(homeReportAdapter);
            homeReportAdapter.setNavigationModels(list);
        } else if (holder instanceof StockPickHolder) {
            if (position == 0) {
                setMargins(((StockPickHolder) holder).ll_home_stock_pick, Utils.dip2px(10f), Utils.dip2px(20f), Utils.dip2px(0f), Utils.dip2px(18f));
            } else {
                setMargins(((StockPickHolder) holder).ll_home_stock_pick, Utils.dip2px(10f), Utils.dip2px(0f), Utils.dip2px(0f), Utils.dip2px(32f));
            }
            StockPickHolder stockPickHolder = (StockPickHolder) holder;
            stockPickHolder.tv_item_home_title.setText(homeDataModel.getTitle());
            stockPickHolder.tv_stock_pick_detail.setText(homeDataModel.getSubTitle());
            // BBCodeMatcher receives only the TextView, so it is called after setText to act on
            // the subtitle just set.
            bbCodeRule.BBCodeMatcher(stockPickHolder.tv_stock_pick_detail);
            // A new horizontal LayoutManager and adapter are set on each bind. Nested scrolling is
            // turned off for the inner strip so it does not join in the outer list's scrolling.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            stockPickHolder.rv_item_home.setLayoutManager(layoutManager);
            stockPickHolder.rv_item_home.setNestedScrollingEnabled(false);
            List<StockPoints> list = homeDataModel.getStocks();
            // Same ArrayList requirement as the ads branch, here for getStocks.
            HomeStockPickAdapter articleAdapter = new HomeStockPickAdapter((ArrayList<StockPoints>) list);
            stockPickHolder.rv_item_home.setAdapter(articleAdapter);
        } else if (holder instanceof StockDiagnosticHolder) {//股票诊断
            StockDiagnosticHolder stockDiagnosticHolder = (StockDiagnosticHolder) holder;
            // Height is width*204/375, which keeps a 375:204 shape. Multiplying before dividing
            // keeps integer precision: a width of 1080 gives 220320/375 = 587. The new params must
            // be set before setMargins, which edits them; reversing the order would drop the
            // margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CowboySetting.DISPLAY_WIDTH, CowboySetting.DISPLAY_WIDTH * 204 / 375);
            stockDiagnosticHolder.ll_home_stock_diagnostic.setLayoutParams(layoutParams);
            if (position == 0) {
                // Horizontal margins are 0 because the block already spans the full display width.
                setMargins(stockDiagnosticHolder.ll_home_stock_diagnostic, 0, Utils.dip2px(20f), 0, Utils.dip2px(18f));
            } else {
                setMargins(stockDiagnosticHolder.ll_home_stock_diagnostic, 0, Utils.dip2px(0f), 0, Utils.dip2px(32f));
            }
            stockDiagnosticHolder.tv_item_home_title.setText(homeDataModel.getTitle());
            stockDiagnosticHolder.tv_stock_diagnostic_detail.setText(homeDataModel.getSubTitle());
            String Today = homeDataModel.getTodayDiagnoseCount();
            String Total = homeDataModel.getTotalDiagnoseCount();
            // Same counter logic as the payload path, so a full rebind also animates only the
            // change since the last stored value. A repeated bind with unchanged counts gives a
            // range of 0.
            int textSize = getTextSize(Total);
            if (!TextUtils.isEmpty(Today)) {
                stockDiagnosticHolder.tv_stock_diagnostic_day.setTextSize(textSize);
                int av = Integer.parseInt(Today);
                setNumberRun(stockDiagnosticHolder.dayTickerViewProx, stockDiagnosticHolder.tv_stock_diagnostic_day, Today, av - CowboySetting.DAYNUM);
                CowboySetting.DAYNUM = Integer.parseInt(Today);
            }
            if (!TextUtils.isEmpty(Total)) {
                stockDiagnosticHolder.tv_stock_diagnostic_all.setTextSize(textSize);
                int av = Integer.parseInt(Total);
                setNumberRun(stockDiagnosticHolder.totalTickerViewProx, stockDiagnosticHolder.tv_stock_diagnostic_all, Total, av - CowboySetting.TOTALNUM);
                CowboySetting.TOTALNUM = Integer.parseInt(Total);
            }
            // Logs the analytics event, then opens the analysis screen. Each bind sets a new
            // lambda that replaces the previous listener.
            stockDiagnosticHolder.cl_home_stock_diagnostic.setOnClickListener(v -> {
                MobclickAgent.onEvent(context, ClickEnum.home_page_diagnostic.getId());
                context.startActivity(new Intent(context, AnalysisStockActivity.class));
            });
        } else if (holder instanceof StockLivingHolder) {//股票直播通
            StockLivingHolder stockLivingHolder = (StockLivingHolder) holder;
            // Same aspect rule as the diagnostic block with 264/375; a width of 1080 gives
            // 285120/375 = 760.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CowboySetting.DISPLAY_WIDTH, CowboySetting.DISPLAY_WIDTH * 264 / 375);
            stockLivingHolder.ll_home_stock_living.setLayoutParams(layoutParams);
            if (position == 0) {
                setMargins(stockLivingHolder.ll_home_stock_living, 0, Utils.dip2px(20f), 0, Utils.dip2px(18f));
            } else {
                setMargins(stockLivingHolder.ll_home_stock_living, 0, Utils.dip2px(0f), 0, Utils.dip2px(32f));
            }
            stockLivingHolder.tv_item_home_title.setText(homeDataModel.getTitle());//模块标题
            String status = homeDataModel.getStatus();//直播状态 0未开播 1直播中
            stockLivingHolder.tv_stock_living_name.setText(homeDataModel.getName());
            stockLivingHolder.tv_stock_living_brief.setText(homeDataModel.getBrief());
            stockLivingHolder.tv_stock_living_theme_desc.setText(homeDataModel.getTheme());
            // Status "0" shows a static icon. Status "1" loads an animated drawable and starts it;
            // the cast throws unless that resource is an AnimationDrawable. Any other value leaves
            // the image a recycled holder already had.
            if ("0".equals(status)) {
                stockLivingHolder.iv_stock_living_status.setImageResource(R.mipmap.icon_home_live);
            } else if ("1".equals(status)) {
                stockLivingHolder.iv_stock_living_status.setImageResource(R.drawable.icon_stock_living);
                AnimationDrawable wlDrawable = (AnimationDrawable) stockLivingHolder.iv_stock_living_status.getDrawable();
                wlDrawable.start();
            }
            String join = homeDataModel.getJoinCount();
            if (!TextUtils.isEmpty(join)) {
                String stock_living_join = context.getResources().getString(R.string.stock_living_hot) + homeDataModel.getJoinCount() + "  " + context.getResources().getString(R.string.stock_living_join);
                stockLivingHolder.tv_stock_living_join.setText(stock_living_join);
                // Kept in CowboySetting as a long, the same as in the payload path.
                CowboySetting.JOINNUM = Long.parseLong(homeDataModel.getJoinCount());
            }
            List<StockPoints> stocks = homeDataModel.getStocks();
            // Stock names are rebuilt from scratch: the container is emptied, then one TextView
            // per stock is added with a 10dp right gap and 12sp text. When the list is null or
            // empty the container is not cleared.
            if (stocks != null && stocks.size() != 0) {
                stockLivingHolder.ll_stock_living_relative_container.removeAllViews();
                for (int i = 0; i < stocks.size(); i++) {
                    TextView textView = new TextView(context);
                    // The cast works because the params just assigned are LinearLayout params,
                    // which carry margins.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ((LinearLayout.LayoutParams) textView.getLayoutParams()).setMargins(0, 0, Utils.dip2px(10f), 0);
                    textView.setTextColor(Color.parseColor("#fbe8cd"));
                    textView.setTextSize(12f);
                    textView.setText(stocks.get(i).getStockName());
                    stockLivingHolder.ll_stock_living_relative_container.addView(textView);
                }
            }

            // Logs the join event, then jumps to the stock product screen, passing null.
            stockLivingHolder.cl_home_stock_living.setOnClickListener(v -> {
                MobclickAgent.onEvent(context, ClickEnum.home_page_join.getId());
                JumpEnum.INSTANCE.go2StockProductAct(null);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Non-empty ids must be numeric or parseInt throws. Empty or null ids return -1, which
        // onCreateViewHolder maps to EmptyHolder.
        String elementId = list.get(position).getElementId();
        if (!TextUtils.isEmpty(elementId)) {
            return Integer.parseInt(elementId);
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        // Reads the model stored with setTag in the live, ads and notice branches and on the
        // article container, then forwards it. The listener must already be set.
        HomeDataModel homeDataModel = (HomeDataModel) v.getTag();
        onItemClickListener.onItemClick(homeDataModel);
    }

    /**
     * Callers receive the HomeDataModel that was tagged on the clicked container.
     */
    public interface OnItemClickListener {
        void onItemClick(HomeDataModel homeDataModel);
    }

    /**
     * @param v      需要移动的view
     * @param left   左方偏移的距离
     * @param top    顶部偏移的距离
     * @param right  右方偏移的距离
     * @param bottom 底部偏移的距离
     */
    public static void setMargins(View v, int left, int top, int right, int bottom) {
        // Only views with margin-capable params are changed; any other view keeps its margins
        // without error. requestLayout is needed because editing the params object alone does not
        // start a new layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }

    /**
     * Each holder looks up its views once at creation, so binds reuse the references instead of
     * searching again.
     */
    public static class AdsHolder extends RecyclerView.ViewHolder {
        RelativeLayout ll_home_ads;
        AutoScrollViewPager auto_pager;
        LinearLayout container_dots;
        ImageView iv_ads;

        public AdsHolder(View itemView) {
            super(itemView);
            ll_home_ads = itemView.findViewById(R.id.ll_home_ads);
            auto_pager = itemView.findViewById(R.id.auto_pager);
            container_dots = itemView.findViewById(R.id.container_dots);
            iv_ads = itemView.findViewById(R.id.iv_ads);
        }
    }

    public static class NoticeHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_home_notice;
        ImageView iv_item_home_notice;

        public NoticeHolder(View itemView) {
            super(itemView);
            ll_home_notice = itemView.findViewById(R.id.ll_home_notice);
            iv_item_home_notice = itemView.findViewById(R.id.iv_item_home_notice);
        }
    }

    public static class LiveHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_home_live;
        TextView tv_item_home_status;
        TextView tv_item_home_title;
        TextView tv_item_home_content;


        public LiveHolder(View itemView) {
            super(itemView);
            ll_home_live = itemView.findViewById(R.id.ll_home_live);
            tv_item_home_status = itemView.findViewById(R.id.tv_item_home_status);
            tv_item_home_title = itemView.findViewById(R.id.tv_item_home_title);
            tv_item_home_content = itemView.findViewById(R.id.tv_item_home_content);
        }
    }

    public static class ArticleHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_home_article;
        TextView tv_item_home_title;
        ScrollListViewCustomView lv_item_home;
        LinearLayout ll_home_article;


        public ArticleHolder(View itemView) {
            super(itemView);
            rl_home_article = itemView.findViewById(R.id.rl_home_article);
            tv_item_home_title = itemView.findViewById(R.id.tv_item_home_title);
            lv_item_home = itemView.findViewById(R.id.lv_item_home);
            ll_home_article = itemView.findViewById(R.id.ll_home_article);
        }
    }

    public static class NavigationHolder extends RecyclerView.ViewHolder {
        LinearLayout navigation_layout;
        MyGridView home_category;

        public NavigationHolder(View itemView) {
            super(itemView);
            navigation_layout = itemView.findViewById(R.id.navigation_layout);
            home_category = itemView.findViewById(R.id.home_category);
        }
    }

    public static class StockPickHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_home_stock_pick;
        TextView tv_item_home_title;
        TextView tv_stock_pick_detail;
        RecyclerView rv_item_home;


        public StockPickHolder(View itemView) {
            super(itemView);
            ll_home_stock_pick = itemView.findViewById(R.id.ll_home_stock_pick);
            tv_item_home_title = itemView.findViewById(R.id.tv_item_home_title);
            tv_stock_pick_detail = itemView.findViewById(R.id.tv_stock_pick_detail);
            rv_item_home = itemView.findViewById(R.id.rv_item_home);
        }
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Its two TickerViews are driven by setNumberRun on both full and payload binds.
     */
    public static class StockDiagnosticHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_home_stock_diagnostic;
        TextView tv_item_home_title;
        TextView tv_stock_diagnostic_detail;
        ConstraintLayout cl_home_stock_diagnostic;
        TickerView tv_stock_diagnostic_day;
        TickerView tv_stock_diagnostic_all;
        TickerViewProx dayTickerViewProx;
        TickerViewProx totalTickerViewProx;


        public StockDiagnosticHolder(View itemView) {
            super(itemView);
            ll_home_stock_diagnostic = itemView.findViewById(R.id.ll_home_stock_diagnostic);
            tv_item_home_title = itemView.findViewById(R.id.tv_item_home_title);
            tv_stock_diagnostic_detail = itemView.findViewById(R.id.tv_stock_diagnostic_detail);
            cl_home_stock_diagnostic = itemView.findViewById(R.id.cl_home_stock_diagnostic);
            tv_stock_diagnostic_day = itemView.findViewById(R.id.tv_stock_diagnostic_day);
            tv_stock_diagnostic_all = itemView.findViewById(R.id.tv_stock_diagnostic_all);
        }
    }

    /**
     * 圈子-直播
     */
    public static class StockLivingHolder extends RecyclerView.ViewHolder {
        /**
         * Sized in onBindViewHolder to the display width at a 375:264 shape.
         */
        LinearLayout ll_home_stock_living;
        TextView tv_item_home_title;
        ConstraintLayout cl_home_stock_living;
        ImageView iv_stock_living_status;
        TextView tv_stock_living_name;
        TextView tv_stock_living_brief;
        TextView tv_stock_living_theme_desc;
        /**
         * Emptied and refilled with one TextView per related stock on each full bind that has
         * stocks.
         */
        LinearLayout ll_stock_living_relative_container;
        TextView tv_stock_living_join;


        public StockLivingHolder(View itemView) {
            super(itemView);
            ll_home_stock_living = itemView.findViewById(R.id.ll_home_stock_living);
            tv_item_home_title = itemView.findViewById(R.id.tv_item_home_title);
            cl_home_stock_living = itemView.findViewById(R.id.cl_home_stock_living);
            iv_stock_living_status = itemView.findViewById(R.id.iv_stock_living_status);
            tv_stock_living_name = itemView.findViewById(R.id.tv_stock_living_name);
            tv_stock_living_brief = itemView.findViewById(R.id.tv_stock_living_brief);
            tv_stock_living_theme_desc = itemView.findViewById(R.id.tv_stock_living_theme_desc);
            ll_stock_living_relative_container = itemView.findViewById(R.id.ll_stock_living_relative_container);
            tv_stock_living_join = itemView.findViewById(R.id.tv_stock_living_join);
        }
    }

    /**
     * Builds one pager indicator dot. The padding is 8 raw pixels on each side, not converted from
     * dp.
     */
    private ImageView initOnePointView(int resId) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(8, 0, 8, 0);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(resId);
        return view;
    }

    private void setAutoPageData(final AutoScrollViewPager scrollViewPager, final LinearLayout layoutPointContainer, ArrayList<DataModel> arrayList) {
        // There is nothing to page with no items; the ads branch only calls here with two or more.
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        //初始化banner页
        HomeAutoPagerAdapter autoPagerAdapter = new HomeAutoPagerAdapter(context);
        autoPagerAdapter.setArrayList(arrayList);
        scrollViewPager.setAdapter(autoPagerAdapter);
        scrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots are updated only when there are at least two. The lit dot is the position
                // modulo the dot count, so with 3 dots, position 7 lights dot 1, and a position
                // beyond the list size still maps to a dot.
                if (layoutPointContainer.getChildCount() > 1) {
                    scrollViewPager.setCurrentItem(position);
                    int index = scrollViewPager.getCurrentItem() % layoutPointContainer.getChildCount();
                    int count = layoutPointContainer.getChildCount();
                    // Every dot is reset to off and only the matching one is turned on, so no
                    // earlier selection stays lit.
                    for (int i = 0; i < count; i++) {
                        ((ImageView) layoutPointContainer.getChildAt(i)).setImageResource(R.mipmap.ic_face_off);
                        if (i == index) {
                            ((ImageView) layoutPointContainer.getChildAt(i)).setImageResource(R.mipmap.ic_face_on);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        // Auto-scroll runs at a 5000 ms interval, cycles at the ends and pauses while touched.
        // These settings are reapplied on every bind.
        scrollViewPager.startAutoScroll();
        scrollViewPager.setInterval(5000);//滑动的频率
        scrollViewPager.setDirection(1500);
        scrollViewPager.setCycle(true);
        scrollViewPager.setStopScrollWhenTouch(true);
        scrollViewPager.setBorderAnimation(true);

        // Dots are added only for two or more items, with the first lit to match the initial page;
        // onPageSelected later counts these children to compute its index.
        if (arrayList.size() > 1) {
            for (int i = 0; i < arrayList.size(); i++) {
                ImageView onePointView = null;
                if (i == 0) {
                    onePointView = initOnePointView(R.mipmap.ic_face_on);
                } else {
                    onePointView = initOnePointView(R.mipmap.ic_face_off);
                }
                if (layoutPointContainer != null) {
                    layoutPointContainer.addView(onePointView);
                }
            }
        }
    }

    /**
     * @description 更改数字的字体大小直到不超过最大宽度
     */
    private int getTextSize(String text) {
        // Starts at 28dp and shrinks one dp at a time until the measured text is no wider than
        // 98dp, then returns that size in pixels. For example, a string about 110dp wide at 28
        // measures roughly 98.2dp at 25 and 94.3dp at 24, so 24 is returned.
        Paint paint = new Paint();
        float DefaultMaxWidth = Utils.dip2px(98f);
        int ScaleTextSize = 28;
        paint.setTextSize(Utils.dip2px(ScaleTextSize)); //设置默认的字体大小
        // Empty or null text skips measuring and returns the default 28dp in pixels.
        if (TextUtils.isEmpty(text)) {
            return Utils.dip2px(ScaleTextSize);//判空
        }
        while (paint.measureText(text) > DefaultMaxWidth) {
            ScaleTextSize--;
            paint.setTextSize(Utils.dip2px(ScaleTextSize));
        }
        return Utils.dip2px(ScaleTextSize);
    }
}
