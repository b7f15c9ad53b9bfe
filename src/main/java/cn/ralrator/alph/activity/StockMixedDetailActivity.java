/*
 * Shows the stocks that match one screening type as a table: a fixed left column of stock names
 * and a horizontally scrolling set of right columns, first the latest price and then one column
 * per screening condition. Pages of data come from an async task that posts back through the
 * handler into doMessage, which passes first-page and load-more results to setInfoData. On page
 * one, setInfoData builds the headers and condition chips, then hands rows to setValue, which
 * creates one RecyclerView per right column or appends to the existing ones. Scrolling to the
 * bottom requests the next page while isLoadMore is set, and tapping a row opens the single-stock
 * screen.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.LeftAdapter;
import cn.ralrator.alph.adapter.RightAdapter;
import cn.ralrator.alph.asynctask.StockMixedDetailAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.CustScrollView;
import cn.ralrator.alph.customview.FlowLayout;
import cn.ralrator.alph.listener.OnClickItemListener;
import cn.ralrator.alph.model.QueryResult;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.QueryResultResponse;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StockMixedDetailActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyleView_left;
    private LinearLayout ll_load_more;
    private ProgressBar progressBar;
    private TextView loadmore_text;
    /**
     * Vertical scroll container for the whole table; its scroll listener triggers paging.
     */
    private CustScrollView nsv;

    /**
     * Filled from the intent extras in onCreate, so they are null when the starting intent does
     * not supply them.
     */
    private String title = "";
    private String type = "";
    private String tradeDate = "";

    /**
     * Set only when a received page held more than defaultNum rows, and cleared when a page ends
     * the data; the bottom-of-scroll listener fetches nothing while it is false.
     */
    private boolean isLoadMore = false;
    /**
     * Threshold for "more pages exist": a page must hold at least 16 rows for isLoadMore to be
     * set.
     */
    private static final int defaultNum = 15;
    /**
     * Starts at 1 and is incremented before each load-more request; setInfoData and setValue use
     * pageNum == 1 to decide whether to build headers and columns or only append rows.
     */
    private int pageNum = 1;

    /**
     * Column headers: index 0 is the left name column, index 1 the price column, and each later
     * index one screening condition.
     */
    private List<String> titles = new ArrayList<>();
    private LeftAdapter leftAdapter;
    /**
     * Row 0 is a header row holding titles.get(0) whenever the result is not empty; later rows
     * carry the stock name in fieldName and the stock code in option.
     */
    private List<SelectResultModel> leftList = new ArrayList<>();

    /**
     * Parallel lists indexed by column minus one: right column i keeps its row values at
     * allValues.get(i - 1) and its adapter at rightApapters.get(i - 1), so later pages can append
     * to the columns built on page one.
     */
    private List<List<SelectResultModel>> allValues = new ArrayList<>();
    private List<RightAdapter> rightApapters = new ArrayList<>();

    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    private TextView tv_stock_desc;
    private TextView tv_query_time;
    private TextView tv_query_size;
    private ImageView arrow_right;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout ll_view_add;
    private LinearLayout ll_stock_header;
    private RelativeLayout ll_list;
    /**
     * Reused for every row tap: getStockCodeList clears and refills it.
     */
    private ArrayList<StocksList> stockCodeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_mixed_detail);
        // A non-empty tradeDate hides the stock header in initView and is also passed to the async
        // task.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        tradeDate = intent.getStringExtra("tradeDate");
        // Views and adapters must exist before the first request, because the reply handler writes
        // straight into them.
        initView();
        initRecyleView();
        showProgressDialog();
        getDataFromService(pageNum);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        tv_stock_desc = findViewById(R.id.tv_stock_desc);
        tv_query_time = findViewById(R.id.tv_query_time);
        tv_query_size = findViewById(R.id.tv_query_size);
        // Placeholders until the first page supplies the real count and update date.
        tv_query_size.setText(getString(R.string.stock_mixed_detail_size, title, "0"));
        tv_query_time.setText(getString(R.string.stock_mixed_detail_update, ""));
        RelativeLayout rl_query_size = findViewById(R.id.rl_query_size);
        rl_query_size.setOnClickListener(this);
        ll_stock_header = findViewById(R.id.ll_stock_header);
        // When a specific trade date was passed, the header section is hidden.
        if (!TextUtils.isEmpty(tradeDate)) {
            ll_stock_header.setVisibility(View.GONE);
        }
        ll_list = findViewById(R.id.ll_list);
        nsv = findViewById(R.id.nsv);
        arrow_right = findViewById(R.id.arrow_right);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        ll_view_add = findViewById(R.id.ll_view_add);
        ll_load_more = findViewById(R.id.ll_load_more);
        progressBar = findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = findViewById(R.id.pull_to_refresh_loadmore_text);

        // View.OnScrollChangeListener exists only from API 23, so on older devices the right-arrow
        // hint keeps whatever state setInfoData gave it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int innerWidth = horizontalScrollView.getChildAt(0).getMeasuredWidth();
                    int outerWidth = horizontalScrollView.getMeasuredWidth();
                    // How far the columns can scroll; for example, inner width 900 px with outer
                    // width 600 px gives 300, and reaching scrollX 300 hides the arrow.
                    int maxXScrollDistance = innerWidth - outerWidth;
                    // The arrow is shown at the left edge or mid-scroll only when there are more
                    // than three headers, and hidden at the right edge.
                    if (horizontalScrollView.getScrollX() == 0 && titles.size() > 3) {
                        arrow_right.setVisibility(View.VISIBLE);
                    } else if (horizontalScrollView.getScrollX() == maxXScrollDistance) {
                        arrow_right.setVisibility(View.GONE);
                    } else {
                        if (titles.size() > 3) {
                            arrow_right.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        nsv.smoothScrollTo(0, 20);

        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 检测到底, 加载数据
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && isLoadMore) {
                    Log.e("StockInfoActivity", "scrollY=" + scrollY);
                    pageNum ++;
                    getDataFromService(pageNum);
                }
            }
        });
    }

    private void initRecyleView() {
        recyleView_left = findViewById(R.id.recyleView_left);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        recyleView_left.setLayoutManager(layout);
        // Vertical list with nested scrolling off, so the outer scroll view does all scrolling and
        // its bottom check drives paging.
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyleView_left.setHasFixedSize(true);
        recyleView_left.setNestedScrollingEnabled(false);
        recyleView_left.setItemAnimator(new DefaultItemAnimator());
        leftAdapter = new LeftAdapter(this);
        recyleView_left.setAdapter(leftAdapter);
        leftAdapter.setOnClikListener(new OnClickItemListener() {
            @Override
            public void onClickItem(int... value) {
                // Position 0 is the header row, so taps on it are ignored.
                int i = value[0];
                if (i == 0) {
                    return;
                }
                if (leftList == null || leftList.size() == 0) {
                    return;
                }
                SelectResultModel model = leftList.get(i);
                Intent intent = new Intent(StockMixedDetailActivity.this, StockSingleDetailActivity.class);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getOption());
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getFieldName());
                Bundle bundle = new Bundle();
                // Every loaded stock except the header row is passed along, so the next screen
                // receives the whole list, not just the tapped stock.
                bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, getStockCodeList(leftList));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the count row opens the history screen for the same type and title.
        if (v.getId() == R.id.rl_query_size) {
            Intent intent = new Intent(this, StockMixedHisActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }

    /**
     * The async task receives the page, type and trade date and reports back through handler, so
     * its result arrives in doMessage.
     */
    private void getDataFromService(int pageNum) {
        StockMixedDetailAyncTask asyncTask = new StockMixedDetailAyncTask();
        asyncTask.setPageNum(String.valueOf(pageNum));
        asyncTask.setType(type);
        asyncTask.setTradeDate(tradeDate);
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        // Any reply ends the loading dialog shown in onCreate.
        super.doMessage(msg);
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // A null status is treated as a failed connection: on the first load the table is replaced
        // by a no-network panel, while a failed load-more only shows a toast and keeps the rows
        // already shown.
        if (status == null){
            if (msg.what == CowboyHandlerKey.STOCK_MIXED_DETAIL_HANDLER_KEY) {
                nsv.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            } else if (msg.what == CowboyHandlerKey.STOCK_MIXED_DETAIL_MORE_HANDLER_KEY) {
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }
        if (msg.what == CowboyHandlerKey.STOCK_MIXED_DETAIL_HANDLER_KEY) { // 一进来加载数据
            QueryResultResponse response = bundle.getParcelable("response");
            // A null response is ignored; a non-success status shows the server's statusInfo as a
            // toast.
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    nsv.setVisibility(View.VISIBLE);
                    setInfoData(response, msg.what);
                } else {
                    showToast(statusInfo);
                }
            }
        } else if (msg.what == CowboyHandlerKey.STOCK_MIXED_DETAIL_MORE_HANDLER_KEY) { // 加载更多
            QueryResultResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    setInfoData(response, msg.what);
                } else {
                    showToast(statusInfo);
                }
            }
        }
    }

    /**
     * 设置股票信息
     */
    private void setInfoData(QueryResultResponse response, int handlerKey) {
        // On page one this fills the header texts, titles and condition chips; then the rows of
        // every page are added to the left list and to each right column.
        int totalSize = response.getTotalSize();
        String updateDate = response.getUpdateDate();
        List<SelectResultModel> conditions = response.getConditions();
        String desc = response.getDesc();
        // The footer stays visible and shows either the loading indicator or an end or empty
        // message.
        ll_load_more.setVisibility(View.VISIBLE);
        if (pageNum == 1) {
            tv_stock_desc.setText(TextUtils.isEmpty(desc) ? "" : desc);
            tv_query_size.setText(getString(R.string.stock_mixed_detail_size, title, totalSize + ""));
            String size = title + "：<font color='#cd413a'>" + totalSize + "</font>只";
            // This HTML text replaces the resource string set just before, so the count shows in
            // red.
            tv_query_size.setText(Html.fromHtml(size));
            tv_query_time.setText(getString(R.string.stock_mixed_detail_update, updateDate));
            // The two fixed headers come first; condition names follow in server order, and
            // setValue relies on this layout.
            titles.add("股票名称");
            titles.add("最新价");
            if (conditions != null && conditions.size() != 0) {
                for (SelectResultModel model : conditions) {
                    titles.add(model.getFieldName());
                }
                // More than four headers means more than two condition columns, so the right-arrow
                // hint is shown at first.
                if (titles.size() > 4) {
                    arrow_right.setVisibility(View.VISIBLE);
                } else {
                    arrow_right.setVisibility(View.GONE);
                }
                setConditions(conditions);
            }
            // With a non-zero total, a header row is put at index 0 of leftList, which is why
            // clicks skip position 0 and getStockCodeList starts at 1.
            if (totalSize != 0) { //totalSize = 0, 不展示任何项
                ll_list.setVisibility(View.VISIBLE);
                SelectResultModel m = new SelectResultModel();
                m.setFieldName(titles.get(0));
                leftList.add(0, m);
            } else {
                ll_list.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadmore_text.setText(getString(R.string.noStock));
            }
        }

        List<QueryResult> results = response.getResults();
        // The first load and load-more differ only in how an empty or short page is reported: an
        // empty first page shows the no-stock message, and an empty later page ends paging.
        if (handlerKey == CowboyHandlerKey.STOCK_MIXED_DETAIL_HANDLER_KEY) {
            if (results != null && results.size() != 0) {
                for (QueryResult bean : results) {
                    SelectResultModel model = new SelectResultModel();
                    model.setFieldName(bean.getStockName());
                    model.setOption(bean.getStockCode());
                    leftList.add(model);
                    leftAdapter.setList(leftList);
                }
                // Adds the same rows to the right columns so they stay in step with the left list.
                setValue(results);
                // For example, a page of 20 rows (more than 15) keeps paging on, while a page of
                // 10 marks the end of data.
                if (results.size() > defaultNum) {
                    isLoadMore = true;
                    progressBar.setVisibility(View.VISIBLE);
                    loadmore_text.setText(getString(R.string.adding));
                } else {
                    progressBar.setVisibility(View.GONE);
                    loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                    isLoadMore = false;
                }
            } else {
                progressBar.setVisibility(View.GONE);
                loadmore_text.setText(getString(R.string.noStock));
            }
        } else if (handlerKey == CowboyHandlerKey.STOCK_MIXED_DETAIL_MORE_HANDLER_KEY) {
            if (results != null && results.size() != 0) {
                for (QueryResult bean : results) {
                    SelectResultModel model = new SelectResultModel();
                    model.setFieldName(bean.getStockName());
                    model.setOption(bean.getStockCode());
                    leftList.add(model);
                    leftAdapter.setList(leftList);
                }
                setValue(results);
                // On later pages, a page of 15 rows or fewer leaves isLoadMore and the footer as
                // they were.
                if (results.size() > defaultNum) {
                    isLoadMore = true;
                    progressBar.setVisibility(View.VISIBLE);
                    loadmore_text.setText(getString(R.string.adding));
                }
            } else {
                progressBar.setVisibility(View.GONE);
                loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                isLoadMore = false;
            }
        }
    }

    private void setValue(List<QueryResult> results) {
        List<SelectResultModel> mValues;
        RecyclerView mrecy;
        RightAdapter mRightApater;
        // Column 0 is the fixed left list, so right columns start at 1; for example, titles [name,
        // price, A, B] gives columns 1 to 3.
        for (int i = 1; i < titles.size(); i ++) {
            // On page one, each column gets its own 100 dp wide RecyclerView, adapter and value
            // list, added to ll_view_add in header order.
            if (pageNum == 1) {
                mValues = new ArrayList<>();
                mrecy = new RecyclerView(this);
                mrecy.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(100), ViewGroup.LayoutParams.WRAP_CONTENT));
                mrecy.setOverScrollMode(View.OVER_SCROLL_NEVER);
                LinearLayoutManager llayout = new LinearLayoutManager(this);
                mrecy.setLayoutManager(llayout);
                llayout.setOrientation(LinearLayoutManager.VERTICAL);
                mrecy.setHasFixedSize(true);
                mrecy.setNestedScrollingEnabled(false);
                mrecy.setItemAnimator(new DefaultItemAnimator());
                mRightApater = new RightAdapter(this, i, titles);
                mrecy.setAdapter(mRightApater);
                // Same tap handling as the left list: the row position is looked up in leftList,
                // so a tap in any column opens the stock of that row.
                mRightApater.setOnClikListener(new OnClickItemListener() {
                    @Override
                    public void onClickItem(int... value) {
                        int i = value[0];
                        if (i == 0) {
                            return;
                        }
                        if (leftList == null || leftList.size() == 0) {
                            return;
                        }
                        SelectResultModel model = leftList.get(i);
                        Intent intent = new Intent(StockMixedDetailActivity.this, StockSingleDetailActivity.class);
                        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getOption());
                        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getFieldName());
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, getStockCodeList(leftList));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                typeValue(results, i, mValues);
                mRightApater.setList(mValues, i);
                ll_view_add.addView(mrecy);
                // Stored at i - 1 so later pages can find this column's list and adapter.
                allValues.add(i - 1, mValues);
                rightApapters.add(i - 1, mRightApater);
            } else {
                // Later pages reuse the stored list and adapter and append the new rows to them.
                mValues = allValues.get(i - 1);
                mRightApater = rightApapters.get(i - 1);
                typeValue(results, i, mValues);
                mRightApater.setList(mValues, 0);
            }
        }
    }

    /**
     * Fills one right column from a page of results: column 1 takes each stock's price with its
     * change in option, and column n ≥ 2 takes getValues().get(n - 2), so for example column 3
     * reads values index 1.
     */
    private void typeValue(List<QueryResult> results, int index, List<SelectResultModel> mValues) {
        SelectResultModel model;
        if (index == 1) {
            for (QueryResult bean : results) {
                model = new SelectResultModel();
                model.setFieldName(bean.getStockPrice().getPrice());
                model.setOption(bean.getStockPrice().getChange());
                mValues.add(model);
            }
        } else {
            for (int i = 0; i < results.size(); i ++) {
                model = new SelectResultModel();
                model.setFieldName(results.get(i).getValues().get(index - 2));
                mValues.add(model);
            }
        }
    }

    /**
     * 添加已选条件
     */
    private void setConditions(List<SelectResultModel> conditions) {
        // Each condition becomes a one-line red chip reading its name and option; an empty list
        // adds nothing.
        FlowLayout flowLayout = findViewById(R.id.flowlayout);
        if (conditions == null || conditions.size() == 0) {
            return;
        }
        for (int i = 0; i < conditions.size(); i ++) {
            // Each chip is 38 dp tall with 5 dp left margin and 15 dp horizontal padding, laid out
            // by the FlowLayout.
            int height = Utils.dip2px(38);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, height);
            marginLayoutParams.setMargins(Utils.dip2px(5), 0, 0, 0);

            TextView valueView = new TextView(this);
            valueView.setPadding(Utils.dip2px(15), 0, Utils.dip2px(15), 0);
            valueView.setTextColor(Color.parseColor("#cd413a"));
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            String content = conditions.get(i).getFieldName() + "\t\t" + conditions.get(i).getOption();
            valueView.setText(content);
            valueView.setGravity(Gravity.CENTER_VERTICAL);
            valueView.setLines(1);
            valueView.setBackgroundResource(R.drawable.shape_cb_bg_select);
            flowLayout.addView(valueView, marginLayoutParams);
        }
    }

    /**
     * Called with leftList; index 0 is skipped because it is the header row, and each other row
     * becomes a name and code pair.
     */
    private ArrayList<StocksList> getStockCodeList(List<SelectResultModel> mValues) {
        stockCodeList.clear();
        for (int i = 1; i < mValues.size(); i ++) {
            SelectResultModel model = leftList.get(i);
            StocksList bean = new StocksList();
            bean.setStockName(model.getFieldName());
            bean.setStockCode(model.getOption());
            stockCodeList.add(bean);
        }
        return stockCodeList;
    }

    /**
     * onResume and onPause are paired with the analytics agent so page sessions are tracked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
