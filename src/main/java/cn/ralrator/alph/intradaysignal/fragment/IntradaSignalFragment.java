/*
 * Shows a ranked table of stocks for one signal tab: a fixed left column of stock names and, to
 * its right, one horizontally scrolling column for each header the server returns. Requests go
 * through QuotesListAsyncTask with the current type, sort, sortType, page and timePoint. Replies
 * come back to doMessage through handler, which rebuilds the table for a first page, appends rows
 * for a load-more page, or only re-arms the timer during timed refresh. Manual refresh, timed
 * refresh and taps on the new-stock note all start the rotate animation on the refresh icon, and
 * the animation's end callback sends the request. During trading time a CountDownTimer replays
 * that animation every refreshTime seconds; it stops while the fragment is invisible or a user
 * sort is active. pageNum holds the next page to ask for, and allValues and rightApapters hold one
 * entry per header after the first, at index i - 1.
 */
package cn.ralrator.alph.intradaysignal.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.adapter.StockHeadAdapter;
import cn.ralrator.alph.adapter.StockRankAdapter;
import cn.ralrator.alph.asynctask.QuotesListAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.CustScrollView;
import cn.ralrator.alph.customview.ObservableScrollView;
import cn.ralrator.alph.fragment.BaseFragment;
import cn.ralrator.alph.model.HeadInfo;
import cn.ralrator.alph.model.QuotesData;
import cn.ralrator.alph.model.QuotesRankModel;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.QuotesRankResponse;
import cn.ralrator.alph.utils.ClickUitils;
import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘中信号界面
 *
 */
public class IntradaSignalFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Row-count threshold for paging: a reply with more than 15 rows enables another load-more
     * request, and 15 or fewer ends paging.
     */
    private final static int defaultNum = 15;
    /**
     * Column headers from the last full reply; setValue skips index 0, and the header with
     * sortType 0 titles the fixed name column.
     */
    private ArrayList<HeadInfo> infos = new ArrayList<>();
    /**
     * One entry per stock row across all loaded pages: name in fieldName, code in option,
     * new-stock flag in advance. Row positions from both the left and right adapters index into
     * this list.
     */
    private List<SelectResultModel> leftList = new ArrayList<>();
    private StockHeadAdapter leftAdapter;
    private TextView tv_subTitle;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    private ImageView iv_right; // 更新图标
    private Animation rotate;  // 刷新的动画api
    private RelativeLayout header;
    private LinearLayout llUpdateTime; // 更新时间标题
    /**
     * Sent to the server as the sort direction; it stays empty until a header is tapped and is
     * cleared again by a manual refresh.
     */
    private String sort = ""; // 值排序方式 1正序 2倒序
    private String sortType = "";// 值排序类型
    private String type = "";// 页签类型
    private RelativeLayout ll_list; // 列表
    private LinearLayout ll_load_more; // 上拉加载的view
    private ProgressBar progressBar;// 上拉加载时的进度条
    private TextView loadmore_text; // 上拉加载的成功或失败提示文字
    /**
     * Gate for the bottom-of-scroll listener. It is cleared as soon as a load-more request starts,
     * so repeated scroll events cannot send the same page twice, and it is set again only when
     * more rows are expected or a request failed.
     */
    private boolean isLoadMore = false;// 小于每页请求数据时,执行上拉加载但是不要在刷新数据,规则判断使用
    /**
     * Next page to request, taken from each reply; setStockInfo and setValue treat the value "2"
     * as meaning the first page was just delivered.
     */
    private String pageNum = "1"; // 分页
    private LinearLayout ll_view_add; // 动态添加数据view的容器
    private ImageView arrow_right; // 箭头
    private ObservableScrollView horizontalScrollView;//用户动态添加view的水平滚动视图
    private ObservableScrollView headScrollView; // 用户动态添加 头部view的水平滚动视图
    private LinearLayout ll_view_add_head;// 用户动态添加 标题数据view 的容器
    /**
     * Echoed back to the server on every request, reset to empty on manual refresh.
     */
    private String timePoint = "";
    private CustScrollView nsv; // 滚动视图
    /**
     * True while a user sort or a load-more is in effect; replies then skip arming the countdown,
     * and onVisible will not restart it.
     */
    private boolean isSort = false; // 为true时不启动定时刷新
    /**
     * Set from a full reply's trading-time flag. While true, a reply only updates the new-stock
     * note and the timer instead of rebuilding the table, and the animation-driven request asks
     * for page "1".
     */
    private boolean isRecyling = false;//要不要执行定时刷新操作
    private TextView tv_stock_name; // 默认固定有个股名称
    /**
     * Lets the right-arrow hint be decided from the header count only on the first built table.
     */
    private boolean isFirst = true; // 右侧滚动按钮是否消失
    private TextView tvNewstockNote;
    private boolean isLoaded = false;
    /**
     * Per-column value lists kept so later pages can be appended without rebuilding columns,
     * parallel to rightApapters.
     */
    private List<List<SelectResultModel>> allValues = new ArrayList<>();
    private List<StockRankAdapter> rightApapters = new ArrayList<>();
    /**
     * Reused buffer filled by getStockCodeList; each call clears it first.
     */
    private ArrayList<StocksList> stockCodeList = new ArrayList<>();

    /**
     * 传递参数
     *
     * @param type type
     * @return IntradaSignalFragment
     */
    public static IntradaSignalFragment getInstance(String type) {
        // Passes the tab type through the arguments Bundle so it is restored with the fragment;
        // onCreate reads it back.
        IntradaSignalFragment listFragment = new IntradaSignalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // getInstance.
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_intraday_signal, container, false);
        // initView must run before initRecyleView because the scroll and animation listeners it
        // sets up refer to fields the data callbacks later rely on.
        initView(view);
        initRecyleView(view);
        return view;
    }

    private void initView(View view) {

        tv_subTitle = view.findViewById(R.id.tv_subTitle);
        ll_loading_result = view.findViewById(R.id.ll_loading_result);
        tv_loading_result = view.findViewById(R.id.tv_loading_result);
        iv_loading_result = view.findViewById(R.id.iv_loading_result);
        tvNewstockNote = view.findViewById(R.id.tv_new_stock_note);
        tvNewstockNote.setOnClickListener(this); //新股入场提醒
        ll_load_more = view.findViewById(R.id.ll_load_more);
        //进度图片
        progressBar = view.findViewById(R.id.pull_to_refresh_load_progress);
        ImageView ivTips = view.findViewById(R.id.iv_tips);
        loadmore_text = view.findViewById(R.id.pull_to_refresh_loadmore_text);
        arrow_right = view.findViewById(R.id.iv_arrow_right);
        ll_list = view.findViewById(R.id.ll_list);
        ll_view_add = view.findViewById(R.id.ll_view_add);
        horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        // 个股名称 固定tv
        tv_stock_name = view.findViewById(R.id.tv_stock_name);
        ll_view_add_head = view.findViewById(R.id.ll_view_add_head);
        headScrollView = view.findViewById(R.id.headScrollView);
        //循环联动 左右滚动
        headScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> horizontalScrollView.smoothScrollTo(x, y));
        horizontalScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            //可滚动的最大距离：子view（此处指LinearLayout）的测量宽度减去滚动视图宽度
            int scrollWidth = horizontalScrollView.getChildAt(0).getMeasuredWidth() - horizontalScrollView.getMeasuredWidth();
            //滚动视图尚未滚动,说明第一列在显示中
            if (horizontalScrollView.getScrollX() == 0 && infos.size() > 3) {
                arrow_right.setVisibility(View.VISIBLE);

            } else if (horizontalScrollView.getScrollX() == scrollWidth) {// 已滚动到最右侧
                arrow_right.setVisibility(View.INVISIBLE);
            } else {
                if (infos.size() > 3)
                arrow_right.setVisibility(View.VISIBLE);
            }
            headScrollView.smoothScrollTo(x, y);
        });

        nsv = view.findViewById(R.id.nsv);
        nsv.smoothScrollTo(0, 20);
        nsv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            // Fires only when the vertical scroll reaches exactly the bottom, computed as child
            // height minus view height.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                if (isLoadMore == true) { //可以滚动加载
                    isLoadMore = false;
                    isSort = true;
                    // Requests the stored next page; the column sortType is sent only when a sort
                    // direction is set, so an unsorted list asks with an empty sortType.
                    getDataFromService(TextUtils.isEmpty(sort) ? "" : String.valueOf(sortType), "");
                }
            }
        });

        header = view.findViewById(R.id.header);
        llUpdateTime = view.findViewById(R.id.llUpdateTime);
        TextView tvRight = view.findViewById(R.id.tv_right);
        iv_right = view.findViewById(R.id.iv_right);
        iv_right.setImageResource(R.mipmap.icon_signal_refresh);
        tvRight.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        rotate = AnimationUtils.loadAnimation(mActivity, R.anim.refresh_anim);
        // The animation's end is where refreshes actually request data, so any caller that wants
        // fresh data starts this animation instead of calling getDataFromService directly.
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 请求数据
                showProgressDialog();
                // Timed refresh always asks for page "1"; otherwise the empty override makes
                // getDataFromService use the stored pageNum.
                getDataFromService(sortType, isRecyling ? "1" : "");


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (rotate != null) {
            iv_right.startAnimation(rotate);
        } else {
            iv_right.setAnimation(rotate);
            iv_right.startAnimation(rotate);
        }
        iv_right.clearAnimation();
    }


    private void initRecyleView(View view) {
        // The left list holds only stock names; the value columns are separate RecyclerViews built
        // in setValue, and all of them sit inside the same vertical scroll view.
        RecyclerView recyclerView = view.findViewById(R.id.rcv);
        //创建LinearLayoutManager对象
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);

        //给RecyclerView设置对象manager
        recyclerView.setLayoutManager(manager);

        //设置垂直方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        //当所有项目视图一致时,提高性能
        recyclerView.setHasFixedSize(true);

        //禁止嵌套滑动，可以使滑动流畅
        recyclerView.setNestedScrollingEnabled(false);

        //设置动态效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Row taps come back as a position array; position 0 of it is the row index into leftList.
        leftAdapter = new StockHeadAdapter(mActivity, 2);
        recyclerView.setAdapter(leftAdapter);
        //点击事件
        leftAdapter.setOnClikListener(params -> {
            int position = params[0];
            // Navigation is skipped when no headers are loaded, which means no table has been
            // built yet.
            if (infos != null && infos.size() != 0) {
                skip2StockInfoActivity(position);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Restarts the timed refresh on return with the last interval, but only during trading
        // time, when no user sort is active and no timer is already running.
        if (isRecyling && !isSort && time == null && refreshSecond > 0) {
            countDown(refreshSecond);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Leaves the fragment with no running timer while hidden, so no refresh animation or
        // request fires offscreen.
        stopCountDown();
    }

    @Override
    protected void lazyOnceLoad() {
        super.lazyOnceLoad();

        // Guards the one-time first load; the request is posted one second later through handler,
        // with the progress dialog already showing.
        if (!isLoaded) {
            showProgressDialog();
            handler.postDelayed(() -> {
                getDataFromService(sortType, "");
            }, 1000);
        }
        isLoaded = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 对于服务进行操作
     *
     * @param sortType 值排序类型, 对应HeadInfo中sortType字段
     * @param isFirst  请求的页码, 为空时使用当前页码
     */
    private void getDataFromService(String sortType, String isFirst) {

        // A new task is created for each request; handler receives its result and doMessage
        // dispatches on the message's what value.
        QuotesListAsyncTask stockListTask = new QuotesListAsyncTask(handler, type);
        stockListTask.setSort(sort);
        stockListTask.setSortType(sortType);
        // The second argument overrides the page: an empty value uses the stored pageNum, while
        // timed refresh passes "1".
        stockListTask.setPageNum(TextUtils.isEmpty(isFirst) ? pageNum : isFirst);
        stockListTask.setTimePoint(timePoint);
        // 线上地址
        stockListTask.setUrl("https://signal.example/diamond/signal/info");
        stockListTask.execute();
    }

    @Override
    protected void doMessage(Message what) {
        super.doMessage(what);
        // The progress dialog is dismissed for every message, before the status is inspected.
        dismissDialog();
        Bundle data = what.getData();
        String status = data.getString("status");
        // A missing status means the request got no usable reply; the main list then shows the
        // no-network panel, and a load-more re-opens the load-more gate so scrolling to the bottom
        // retries the same page.
        if (null == status) {
            if (what.what == CowboyHandlerKey.QUOTES_LIST_HANDLER_KEY) {
                ll_list.setVisibility(View.GONE);
                ll_load_more.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));

            } else if (what.what == CowboyHandlerKey.QUOTES_LIST_MORE_HANDLER_KEY) {
                isLoadMore = true; // the failed page may be asked for again
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }
        if (status != null) {
            if (what.what == CowboyHandlerKey.QUOTES_LIST_HANDLER_KEY) {
                QuotesRankResponse response = (QuotesRankResponse) data.getSerializable("response");
                if (response != null) {
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        int hasNewStock = response.getHasNewStock();
                        int isTradeTime = response.getIsTradeTime();
                        int refreshTime = response.getRefreshTime();
                        int s = response.getStatus();
                        String desc = response.getDesc();
                        // timePoint is updated from every successful main-list reply, including
                        // timed refreshes.
                        timePoint = response.getTimePoint();
                        QuotesData quotesData = response.getData();
                        // Only a non-timed request rebuilds the table and takes the next page
                        // number; timed refresh replies leave the rows as they are.
                        if (!isRecyling) {//非定时刷新才会走这里
                            pageNum = response.getPageNum();
                            if (quotesData != null) {
                                llUpdateTime.setVisibility(View.VISIBLE);
                                tv_subTitle.setText(getString(R.string.stock_update_time, quotesData.getLastTime()));
                                setRotate(tv_subTitle);
                                infos = quotesData.getHeadInfo();
                                //1.动态设点头部的view数据和内容数据
                                ArrayList<ArrayList<QuotesRankModel>> stockList = quotesData.getStockList();
                                if (stockList != null && stockList.size() != 0) {
                                    ll_load_more.setVisibility(View.VISIBLE);
                                    ll_list.setVisibility(View.VISIBLE);
                                    ll_loading_result.setVisibility(View.GONE);
                                    // The second and later full replies reach here with pageNum
                                    // "2", so setStockInfo clears and rebuilds every column.
                                    setStockInfo(infos, stockList);
                                } else {
                                    ll_list.setVisibility(View.GONE);
                                    ll_load_more.setVisibility(View.GONE);
                                    ll_loading_result.setVisibility(View.VISIBLE);
                                    iv_loading_result.setImageResource(R.mipmap.no_data);
                                    // A status of -1 shows the server's own description instead of
                                    // the generic no-data text.
                                    tv_loading_result.setText(s == -1 ? desc : getString(R.string.noData));
                                }
                                // Example: 16 rows is more than 15, so load-more is enabled and
                                // the spinner shown; 15 rows or fewer shows the end-of-data text
                                // and leaves the footer visible only if at least one row came
                                // back.
                                if (stockList != null && stockList.size() > defaultNum) {
                                    isLoadMore = true;
                                    ll_load_more.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    loadmore_text.setText(getString(R.string.adding));
                                } else {
                                    ll_load_more.setVisibility(stockList == null ? View.GONE : stockList.size() != 0 ? View.VISIBLE : View.GONE);
                                    progressBar.setVisibility(View.GONE);
                                    loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                                    isLoadMore = false;
                                }
                            } else {
                                ll_load_more.setVisibility(View.GONE);
                                ll_list.setVisibility(View.GONE);
                                ll_loading_result.setVisibility(View.VISIBLE);
                                iv_loading_result.setImageResource(R.mipmap.load_failed);
                                tv_loading_result.setText(getString(R.string.load_failed));
                            }

                            // Trading time turns on timed refresh; the countdown is armed only
                            // when no user sort is active, and outside trading time any timer is
                            // stopped.
                            if (isTradeTime == 1) { //是否交易时间 0否 1是
                                isRecyling = true;
                                if (!isSort) {
                                    countDown(refreshTime);
                                }
                            } else {
                                isRecyling = false;
                                stopCountDown();
                            }
                        } else {
                            // The note slides in only if it is currently hidden, so repeated timed
                            // replies do not replay the entry animation.
                            if (hasNewStock == 1 && tvNewstockNote.getVisibility() == View.GONE) {
                                // 新股入场提醒默认不显示;为1时显示动画
                                stockEnter();
                            }
                            // Each timed reply re-arms the countdown with the interval the server
                            // returned, which may change between replies.
                            if (isTradeTime == 1) { //是否交易时间 0否 1是
                                if (!isSort) {
                                    countDown(refreshTime);
                                }
                            } else {
                                stopCountDown();
                            }
                        }
                    }
                }

            } else if (what.what == CowboyHandlerKey.QUOTES_LIST_MORE_HANDLER_KEY) { // 上拉加载
                QuotesRankResponse response = (QuotesRankResponse) data.getSerializable("response");
                if (response != null) {
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        // The load-more reply advances pageNum; because it is then no longer "2",
                        // setStockInfo appends rows instead of rebuilding.
                        pageNum = response.getPageNum();
                        timePoint = response.getTimePoint();
                        QuotesData quotesData = response.getData();
                        if (quotesData != null) {
                            ArrayList<ArrayList<QuotesRankModel>> stockList = quotesData.getStockList();
                            if (stockList != null && stockList.size() != 0) { // 之前有数据
                                setStockInfo(infos, stockList);
                                // 当stockList 个数大于defaultNum时,此时还需要继续上拉加载
                                if (stockList.size() > defaultNum) {
                                    isLoadMore = true;
                                    progressBar.setVisibility(View.VISIBLE);
                                    loadmore_text.setText(getString(R.string.adding));
                                }


                            } else {// 加载结束
                                progressBar.setVisibility(View.GONE);
                                loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                                isLoadMore = false;
                            }
                        }
                    } else {
                        // A failed load-more status re-opens the gate so the same page can be
                        // requested again by scrolling.
                        isLoadMore = true;
                    }
                }
            }
        }
    }


    /**
     * 初始化数据
     *
     * @param infos 表头数据
     * @param rows  后台返回的动态 表数据
     */
    private void setStockInfo(ArrayList<HeadInfo> infos, ArrayList<ArrayList<QuotesRankModel>> rows) {

        // On the first page, every list, adapter and dynamic view is cleared before rebuilding,
        // because headers and column set may differ from the previous reply.
        if (pageNum.equals("2")) { // 第一页
            leftList.clear();

            allValues.clear();
            rightApapters.clear();
            ll_view_add.removeAllViews();
            // 这些都需要重新加载的
            header.setVisibility(View.VISIBLE);
            ll_view_add_head.removeAllViews();
            if (infos != null && infos.size() != 0) {

                // The arrow hint is set from the header count only once; later it is driven by the
                // scroll listener, which uses a threshold of more than 3 headers instead of more
                // than 4.
                if (isFirst) {
                    if (infos.size() > 4) {
                        arrow_right.setVisibility(View.VISIBLE);
                    } else {
                        arrow_right.setVisibility(View.INVISIBLE);
                    }
                    isFirst = false;
                }
                for (HeadInfo item : infos) {
                    int sortType = item.getSortType();
                    // The header with sortType 0 titles the fixed name column instead of getting a
                    // scrolling header cell.
                    if (sortType == 0) {
                        tv_stock_name.setText(item.getText());
                    }
                    setHeadValue(item);

                }

            }

        }

        for (int j = 0; j < rows.size(); j++) {
            ArrayList<QuotesRankModel> rowDatas = rows.get(j);
            for (QuotesRankModel item : rowDatas) {
                int sortType = item.getSortType();
                String stockCode = item.getStockCode();
                // Only the cell with sortType 0 feeds the left name list, so each row is expected
                // to contain exactly one such cell to keep the left list aligned with the value
                // columns.
                if (sortType == 0) { // 0 为股票名称对应items属性中
                    SelectResultModel valueModel = new SelectResultModel();
                    valueModel.setFieldName(item.getStockName()); // 名称
                    valueModel.setOption(stockCode);
                    valueModel.setAdvance(item.getIsNewStock()); // 0 非新股1 新股
                    leftList.add(valueModel);

                }
            }
        }
        // The same leftList instance is passed each time, so later pages appear as rows appended
        // after earlier ones.
        leftAdapter.setList(leftList);
        setValue(rows);//值数据
    }

    /**
     * 动态设置头部view 标题
     *
     * @param head 标题数据model
     */
    private void setHeadValue(HeadInfo head) {
        int sortType = head.getSortType();
        // The header's sort string must parse as an integer, or parseInt throws
        // NumberFormatException.
        int sort = Integer.parseInt(head.getSort());
        if (sortType != 0) {
            View view = LayoutInflater.from((mActivity)).inflate(R.layout.item_select_result_value, null);
            // Header cells are 80dp wide, matching the 80dp value columns built in setValue, so
            // titles line up over their columns.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Utils.dip2px(80), Utils.dip2px(36));
            view.setLayoutParams(layoutParams);
            LinearLayout ll_select_item = view.findViewById(R.id.ll_select_item);
            TextView tv_select_item_title = view.findViewById(R.id.tv_select_item_title);
            TextView tv_select_item_subTitle = view.findViewById(R.id.tv_select_item_subTitle);
            tv_select_item_title.setTextColor(getColorByRes(R.color.color1666666));
            tv_select_item_subTitle.setVisibility(View.GONE);
            tv_select_item_title.setText(head.getText());
            // 0, 1 and 2 select no arrow, an up arrow or a down arrow next to the title; other
            // values leave it unchanged.
            if (sort == 0) { // 非排序
                tv_select_item_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (sort == 1) { // 正序
                tv_select_item_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.stock_sort_up, 0);
            } else if (sort == 2) { // 倒序
                tv_select_item_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.stock_sort_down, 0);
            }
            // 点击事件
            ll_select_item.setOnClickListener(this);
            // 点击哪个竖列 取对应的指标数据
            ll_select_item.setTag(head);
            ll_view_add_head.addView(view);
        }
    }

    /**
     * 动态设置view 右侧固定宽度
     *
     * @param rows 后台返回的数据
     */
    private void setValue(ArrayList<ArrayList<QuotesRankModel>> rows) {
        //右侧动态view个数
        for (int i = 1; i < infos.size(); i++) {
            // Column i - 1 in allValues and rightApapters belongs to header i, since header 0 is
            // the name column; for example, with four headers there are three value columns at
            // indexes 0 to 2.
            int sortType = infos.get(i).getSortType();// 当前值列类型
            if (pageNum.equals("2")) { // 第一页
                ArrayList<SelectResultModel> valueList = new ArrayList<>();
                RecyclerView recyclerView = new RecyclerView(mActivity);
                recyclerView.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(80), ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER); //禁止越界滚动效果
                //创建LinearLayoutManager对象
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);

                //给RecyclerView设置对象manager
                recyclerView.setLayoutManager(manager);

                //设置垂直方向
                manager.setOrientation(LinearLayoutManager.VERTICAL);

                //当所有项目视图一致时,提高性能
                recyclerView.setHasFixedSize(true);

                //禁止嵌套滑动，可以使滑动流畅
                recyclerView.setNestedScrollingEnabled(false);

                //设置动态效果
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Each column adapter receives the full header list; its row taps resolve to a
                // stock through the shared leftList position.
                StockRankAdapter adapter = new StockRankAdapter(mActivity, 2, infos);
                recyclerView.setAdapter(adapter);
                //点击事件
                adapter.setOnClikListener(rightPosition -> {
                    int position = rightPosition[0];
                    if (leftList != null && leftList.size() != 0) {
                        skip2StockInfoActivity(position);
                    }
                });

                typeValue(rows, sortType, valueList);
                adapter.setList(valueList);
                ll_view_add.addView(recyclerView);
                // 后续上拉加载就不用做判断等繁琐步骤
                allValues.add(i - 1, valueList);
                rightApapters.add(i - 1, adapter);
            } else {
                // Later pages reuse the existing column list and adapter, appending the new rows;
                // this requires the headers to be unchanged since the first page.
                List<SelectResultModel> valueList = allValues.get(i - 1);
                StockRankAdapter adapter = rightApapters.get(i - 1);
                typeValue(rows, sortType, valueList);
                adapter.setList(valueList);
            }

        }
    }

    /**
     * 根据数据类型动态设点值view
     *
     * @param rows      数据
     * @param valueList 数据视图对象
     * @param sortType  数据类型
     */
    private void typeValue(ArrayList<ArrayList<QuotesRankModel>> rows, int sortType, List<SelectResultModel> valueList) {
        // Scans every cell of every row and keeps those whose sortType equals this column's, so a
        // column gets one value per row only if each row has one matching cell.
        for (int j = 0; j < rows.size(); j++) {
            ArrayList<QuotesRankModel> rowDatas = rows.get(j);
            for (QuotesRankModel item : rowDatas) {
                int type = item.getSortType();
                if (type == sortType) {
                    SelectResultModel valueModel = new SelectResultModel();
                    valueModel.setFieldName(item.getValue());
                    valueModel.setField(item.getSortType());
                    // A cell of type 1 also carries, in option, the value of the cell at index 2
                    // of the same row, so such rows need at least three cells or get throws
                    // IndexOutOfBoundsException.
                    if (type == 1) { // 类型为1时 附带取下一列的值
                        valueModel.setOption(rowDatas.get(type + 1).getValue());
                    }
                    valueList.add(valueModel);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_stock_note: //点击新股入场提醒 进行隐藏 停止定时刷新,排序恢复默认 重置默认请求的页码,刷新之前的数据;
            case R.id.tv_right:
            case R.id.iv_right: // 手动刷新数据
                // Tapping the note always refreshes; the refresh icon and text refresh only when
                // ClickUitils.isFastClick() returns true.
                if (v.getId() == R.id.tv_new_stock_note || ClickUitils.isFastClick()) {
                    isSort = false;
                    isRecyling = false;
                    // Slides the note out and hides it; it can slide in again after a later timed
                    // reply reports a new stock.
                    stockExit();
                    if (rotate != null) {
                        // Starting the animation is what sends the request: its end callback asks
                        // with isRecyling now false, so the page comes from pageNum, which is
                        // reset to "1" just below.
                        iv_right.startAnimation(rotate);
                    } else {
                        iv_right.setAnimation(rotate);
                        iv_right.startAnimation(rotate);
                    }
                    pageNum = "1";
                    timePoint = "";
                    // Clears both sort fields so the reload uses the server's default order.
                    sort = sortType = "";
                    resetView();
                    stopCountDown();
                }
                break;
            default: // 点击值排序
                isSort = true;
                isRecyling = false;
                HeadInfo headInfo = (HeadInfo) v.getTag();
                sortType = String.valueOf(headInfo.getSortType()); // 传给后台的类型值
                int sort_index = Integer.parseInt(headInfo.getSort()); // 正序,倒序,不排序
                // Tapping cycles the order: unsorted or ascending (0 or 1) requests descending
                // "2", descending (2) requests ascending "1"; the server's reply then sets the
                // arrows shown on the rebuilt headers.
                if (sort_index == 0 || sort_index == 1) {
                    sort = "2";//desc倒序
                } else if (sort_index == 2) {
                    sort = "1";//（asc正序）
                }
                // A sort always restarts from the first page, and isSort keeps the reply from
                // arming the timed refresh.
                pageNum = "1";
                showProgressDialog();
                resetView();
                getDataFromService(sortType, "");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timer so its finish callback cannot touch views after the fragment is
        // destroyed.
        stopCountDown();
    }

    private void resetView() {
        // Posted so the scroll to top runs after pending layout work on the scroll view.
        nsv.post(() -> nsv.scrollTo(0, 0));
    }

    /**
     * 新股进入提醒 平移动画
     */
    private void stockEnter() {
        tvNewstockNote.setVisibility(View.VISIBLE);
        // Slides the note in from 139dp to the right to its resting position over one second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvNewstockNote, "translationX", Utils.dip2px(139), 0);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * 新股退出提醒 平移动画
     */
    private void stockExit() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvNewstockNote, "translationX", 0, Utils.dip2px(139));
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The note is hidden only when the slide-out ends, and doMessage's visibility
                // check relies on this GONE state.
                tvNewstockNote.setVisibility(View.GONE);
            }
        });
        animator.start();

    }

    /**
     * Active countdown, or null when none runs; onVisible checks for null to avoid starting a
     * second timer.
     */
    private TimeCount time;
    /**
     * Last interval in seconds, kept so onVisible can restart the countdown after the fragment was
     * hidden.
     */
    private int refreshSecond;

    /**
     * 倒计时器
     *
     * @param second 秒
     */
    private void countDown(int second) {
        // Any running timer is cancelled first, so at most one countdown exists; for example, 30
        // seconds becomes a 30000ms timer ticking each 1000ms.
        stopCountDown();
        refreshSecond = second;
        time = new TimeCount(second * 1000, 1000);//构造CountDownTimer对象
        time.start();
    }

    private void stopCountDown() {
        if (time != null) {
            time.cancel();// 取消倒计时
            time = null;
        }
    }

    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Clears the sort flag so that, once the refresh icon's animation ends, its reply can
            // arm the next countdown.
            isSort = false;

            if (rotate != null) {
                iv_right.startAnimation(rotate);
            } else {
                iv_right.setAnimation(rotate);
                iv_right.startAnimation(rotate);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

        }
    }

    private void setRotate(TextView view) {
        // Flips the text in around the X axis from -90 degrees to flat over 600ms, after a 150ms
        // delay.
        ObjectAnimator rotateY = ObjectAnimator.ofFloat(view, "rotationX", -90, 0);
        rotateY.setStartDelay(150);
        rotateY.setDuration(600);
        rotateY.start();
    }

    /**
     * 跳转到股票详情页面
     *
     * @param position 点击项目位置
     */
    private void skip2StockInfoActivity(int position) {

        //跳转个股详情界面
        SelectResultModel model = leftList.get(position);
        Intent intent = new Intent(mActivity, StockSingleDetailActivity.class);
        // 从盘中信号跳转进去
        intent.putExtra(CowboyTransDocument.STOCK_ENTER_SIGNAL, true);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getOption()); // 点击的是哪支股
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getFieldName()); // 点击的是哪支股
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_POSITION, 1);
        // The three indicator values depend only on whether the tab type is "16"; the first entry
        // is always empty.
        String[] param = {"", "16".equals(type) ? "5" : "22", "16".equals(type) ? "8" : "23", "16".equals(type) ? "10" : "24"};
        intent.putExtra(CowboyTransDocument.INDEX_PARAM, param);// 默认都有指标
        // 传递当前所有股票
        Bundle bundle = new Bundle();
        // The full list of loaded stocks is sent along with the tapped one.
        bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, getStockCodeList(leftList));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private ArrayList<StocksList> getStockCodeList(List<SelectResultModel> folder) {
        // Rebuilt on each call from leftList, so the list handed to the next screen matches the
        // rows loaded so far.
        stockCodeList.clear();
        for (int i = 0; i < folder.size(); i++) {
            SelectResultModel model = leftList.get(i);
            StocksList stocksList = new StocksList();
            stocksList.setStockName(model.getFieldName());
            stocksList.setStockCode(model.getOption());
            stockCodeList.add(stocksList);
        }
        return stockCodeList;
    }

}
