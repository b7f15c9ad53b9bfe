/*
 * Shows a ranked stock table for the stock code passed in the intent, fetched through
 * BaseTopAsyncTask and handed back to doMessage by message key. When a response carries page
 * number "2", its header columns build the table: a name column on the left, and one 80dp-wide
 * RecyclerView per further column on the right. Responses with any other page number append rows
 * into those same lists and adapters. The header strip and the body scroll sideways together, and
 * scrolling the outer view to its exact bottom asks for the next page. Tapping a header cell flips
 * the sort and reloads from page "1"; tapping a row opens StockSingleDetailActivity with the whole
 * visible stock list.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.StockHeadAdapter;
import cn.ralrator.alph.adapter.StockRankAdapter;
import cn.ralrator.alph.asynctask.BaseTopAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.CustScrollView;
import cn.ralrator.alph.customview.ObservableScrollView;
import cn.ralrator.alph.listener.OnClickItemListener;
import cn.ralrator.alph.model.BaseTopModel;
import cn.ralrator.alph.model.HeadInfo;
import cn.ralrator.alph.model.QuotesRankModel;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.model.StocksList;
import cn.ralrator.alph.response.BaseTopResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StockBaseTopDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row-count threshold: a page with more than ten rows marks more data as available, and ten or
     * fewer ends paging for an initial load.
     */
    private static final int defaultNum = 10;
    private Toolbar toolbar;
    private ObservableScrollView headScrollView, horizontalScrollView;
    private LinearLayout ll_view_add_head, ll_view_add;
    private RelativeLayout ll_list, header;
    private RecyclerView recyleView_left;
    private ProgressBar progressBar;
    private TextView loadmore_text, tv_stock_name;
    private LinearLayout ll_loading_result, ll_load_more;
    private TextView tv_loading_result;
    private ImageView iv_loading_result, arrow_right;
    private CustScrollView nsv;
    /**
     * Read once from the launching intent and sent unchanged with every request.
     */
    private String stockCode = "";
    private ArrayList<HeadInfo> infos = new ArrayList<>();
    private StockHeadAdapter leftAdapter;
    /**
     * One entry per table row, holding the stock name and code. Row clicks on any column index
     * into this list, so it must stay in the same order as the right-hand columns.
     */
    private List<SelectResultModel> leftList = new ArrayList<>();
    /**
     * Sort type of the header column last tapped, sent as the column identifier when a sort is
     * active.
     */
    private int sortType;
    /**
     * Sort direction sent with every request; it stays empty until a header cell is tapped, which
     * is how scroll paging knows whether to send a sortType.
     */
    private String sort = "";
    /**
     * Set only from the row count of a response, compared against defaultNum.
     */
    private boolean isLoadMore = false;// 是否还有更多数据可加载
    /**
     * Guards against a second request while one is in flight; cleared whenever a response is
     * handled.
     */
    private boolean isLoadingMore = false;// 是否正在加载
    /**
     * Kept as the string the server returns. The value "2" decides whether setStockInfo builds the
     * table or only appends to it.
     */
    private String pageNum = "1";
    private ArrayList<ArrayList<QuotesRankModel>> stockList;
    /**
     * Slot i-1 holds the value list for header column i, and rightApapters keeps the matching
     * adapter at the same slot, so later pages can append to the right column.
     */
    private List<List<SelectResultModel>> allValues = new ArrayList<>();
    private List<StockRankAdapter> rightApapters = new ArrayList<>();
    /**
     * Shared list reused by getStockCodeList, which clears it on every call.
     */
    private ArrayList<StocksList> stockCodeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_rank);
        stockCode = getIntent().getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE);
        initView();
        initRecyleView();
        // An empty sortType with an empty sort requests the unsorted first page.
        getDataFromService("");
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        ll_load_more = findViewById(R.id.ll_load_more);
        progressBar = findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = findViewById(R.id.pull_to_refresh_loadmore_text);
        arrow_right = findViewById(R.id.arrow_right);
        ll_list = findViewById(R.id.ll_list);
        ll_view_add = findViewById(R.id.ll_view_add);
        horizontalScrollView = findViewById(R.id.scrollView);
        tv_stock_name = findViewById(R.id.tv_stock_name);
        ll_view_add_head = findViewById(R.id.ll_view_add_head);
        headScrollView = findViewById(R.id.headScrollView);
        // Mirrors header-strip scrolling onto the body so column titles stay above their values.
        headScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                horizontalScrollView.smoothScrollTo(x, y);
            }
        });
        horizontalScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The farthest the body can scroll: content width minus visible width.
                int offset = horizontalScrollView.getChildAt(0).getMeasuredWidth() - horizontalScrollView.getMeasuredWidth();
                // The right arrow shows at the left edge and mid-scroll only when there are more
                // than three columns, and hides once the body reaches its right end.
                if (horizontalScrollView.getScrollX() == 0 && infos.size() > 3) {
                    arrow_right.setVisibility(View.VISIBLE);
                } else if (horizontalScrollView.getScrollX() == offset) {
                    arrow_right.setVisibility(View.INVISIBLE);
                } else {
                    if (infos.size() > 3) {
                        arrow_right.setVisibility(View.VISIBLE);
                    }
                }
                // Keeps the header strip in step with the body; the two listeners call each
                // other's smoothScrollTo in turn.
                headScrollView.smoothScrollTo(x, y);
            }
        });
        header = findViewById(R.id.header);
        nsv = findViewById(R.id.nsv);
        // Starts the page 20 pixels down; resetView restores the same offset after a re-sort.
        nsv.smoothScrollTo(0, 20);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll position lands exactly on the bottom (child height
                // minus view height). Setting isLoadingMore before the request stops repeated
                // bottom events from queuing duplicate page requests.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (!isLoadingMore && isLoadMore) {
                        isLoadingMore = true;
                        // Sends the column's sortType only if a sort was chosen. For example,
                        // before any header tap sort is "", so "" is sent.
                        getDataFromService(TextUtils.isEmpty(sort) ? "" : String.valueOf(sortType));
                    }
                }
            }
        });
    }

    private void initRecyleView() {
        recyleView_left = findViewById(R.id.recyleView_left);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyleView_left.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyleView_left.setHasFixedSize(true);
        recyleView_left.setNestedScrollingEnabled(false);
        recyleView_left.setItemAnimator(new DefaultItemAnimator());
        leftAdapter = new StockHeadAdapter(this, 1);
        recyleView_left.setAdapter(leftAdapter);
        leftAdapter.setOnClikListener(new OnClickItemListener() {

            @Override
            public void onClickItem(int... index) {
                int position = index[0];
                // Returns without navigating while no header columns are loaded.
                if (infos == null || infos.size() == 0) {
                    return;
                }
                SelectResultModel model = leftList.get(position);
                Intent intent = new Intent(StockBaseTopDetailActivity.this, StockSingleDetailActivity.class);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getOption());
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getFieldName());
                Bundle bundle = new Bundle();
                // Passes every row currently loaded, so the detail screen can move between the
                // listed stocks.
                bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, getStockCodeList(leftList));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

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

    /**
     * The parameter shadows the sortType field; the field sort is read directly. Each call starts
     * a new async task, so callers guard against overlap with isLoadingMore.
     */
    private void getDataFromService(String sortType) {
        showProgressDialog();
        BaseTopAsyncTask task = new BaseTopAsyncTask();
        task.setSort(sort);
        task.setSortType(sortType);
        task.setPageNum(pageNum);
        task.setIndustryDetail("detail");
        task.setStockCode(stockCode);
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        // Any reply, whether success, failure or no status, ends the progress dialog and releases
        // the load guard.
        dismissDialog();
        isLoadingMore = false;
        Bundle mdata = msg.getData();
        String status = mdata.getString("status");
        String statusInfo = mdata.getString("statusInfo");
        // A missing status is treated as a connection failure. An initial load swaps the table for
        // the no-network panel, while a failed page load only shows a toast and keeps the rows
        // already loaded.
        if (status == null) {
            if (msg.what == CowboyHandlerKey.STOCK_BASE_TOP_INIT_HANDLER_KEY) {
                ll_list.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            } else if (msg.what == CowboyHandlerKey.STOCK_BASE_TOP_MORE_HANDLER_KEY) {
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }
        if (msg.what == CowboyHandlerKey.STOCK_BASE_TOP_INIT_HANDLER_KEY) {
            BaseTopResponse response = (BaseTopResponse) mdata.getSerializable("response");
            // A reply with a status but no response object is dropped silently, and so is any
            // non-success status.
            if (response == null) {
                return;
            }
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                BaseTopModel rankModel = response.getIndustyList();
                if (rankModel != null) {
                    String title = rankModel.getTitle();
                    toolbar.setTitle(title);
                    pageNum = rankModel.getPageNum();
                    // Replaces the header columns, which setStockInfo and setValue then read.
                    infos = rankModel.getHeadInfo();
                    stockList = rankModel.getStockList();
                    if (stockList == null || stockList.size() == 0) {
                        ll_list.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(getString(R.string.noData));
                    } else {
                        ll_load_more.setVisibility(View.VISIBLE);
                        ll_list.setVisibility(View.VISIBLE);
                        ll_loading_result.setVisibility(View.GONE);
                        setStockInfo(infos, stockList);
                    }
                    // For example, 11 rows set isLoadMore and show the spinner footer, while 10
                    // rows show the end-of-data text and stop bottom-scroll paging.
                    if (stockList != null && stockList.size() > defaultNum) {
                        isLoadMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadmore_text.setText(getString(R.string.adding));
                    } else {
                        progressBar.setVisibility(View.GONE);
                        loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                        isLoadMore = false;
                    }
                    isLoadingMore = false;
                } else {
                    // A successful status with no ranking model shows the load-failed panel.
                    ll_load_more.setVisibility(View.GONE);
                    ll_list.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));

                }
            }
        } else if (msg.what == CowboyHandlerKey.STOCK_BASE_TOP_MORE_HANDLER_KEY) {
            BaseTopResponse response = (BaseTopResponse) mdata.getSerializable("response");
            if (response == null) {
                return;
            }
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                BaseTopModel rankModel = response.getIndustyList();
                if (rankModel != null) {
                    pageNum = rankModel.getPageNum();
                    ArrayList<ArrayList<QuotesRankModel>> moreStocks = rankModel.getStockList();
                    // An empty page ends paging. A non-empty page of ten or fewer rows is appended
                    // but leaves isLoadMore and the footer as they were.
                    if (moreStocks == null || moreStocks.size() == 0) {
                        progressBar.setVisibility(View.GONE);
                        loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                        isLoadMore = false;
                    } else {
                        setStockInfo(infos, moreStocks);
                        if (moreStocks.size() > defaultNum) {
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(getString(R.string.adding));
                        }
                    }
                    isLoadingMore = false;
                }
            }
        }
    }

    /**
     * 显示股票信息
     */
    private void setStockInfo(ArrayList<HeadInfo> infos, ArrayList<ArrayList<QuotesRankModel>> stockList) {
        // Only a page number of "2" rebuilds the header strip; any other value goes straight to
        // appending rows.
        if (pageNum.equals("2")) {
            header.setVisibility(View.VISIBLE);
            ll_view_add_head.removeAllViews();
            if (infos != null && infos.size() != 0) {
                // Uses more than four columns here, while the body scroll listener uses more than
                // three.
                if (infos.size() > 4) {
                    arrow_right.setVisibility(View.VISIBLE);
                } else {
                    arrow_right.setVisibility(View.INVISIBLE);
                }
                for (HeadInfo info : infos) {
                    // The column whose sortType is 0 supplies the name-column title and is skipped
                    // by setHeadValue.
                    if (info.getSortType() == 0) {
                        tv_stock_name.setText(info.getText());
                    }
                    setHeadValue(info);
                }
            }
        }
        for (int i = 0; i < stockList.size(); i++) {
            ArrayList<QuotesRankModel> rowStocks = stockList.get(i);
            // Each row contributes one left-column entry per cell of sortType 0, taking the stock
            // name and code from that cell.
            for (QuotesRankModel model : rowStocks) {
                int type = model.getSortType();
                if (type == 0) {
                    SelectResultModel infoModel = new SelectResultModel();
                    infoModel.setFieldName(model.getStockName());
                    infoModel.setOption(model.getStockCode());
                    leftList.add(infoModel);
                }
            }
        }
        // Hands over the accumulated list, so the left column always shows every loaded page.
        leftAdapter.setList(leftList);
        setValue(stockList);
    }

    /**
     * 设置头部文字
     */
    private void setHeadValue(HeadInfo info) {
        int type = info.getSortType();
        // Parsed for every column, including the type-0 name column, so getSort must be numeric
        // text or parseInt throws NumberFormatException.
        int sortType = Integer.parseInt(info.getSort());
        if (type != 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_select_result_value, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(80), Utils.dip2px(32)));
            LinearLayout ll_select_item = view.findViewById(R.id.ll_select_item);
            TextView tv_select_item_title = view.findViewById(R.id.tv_select_item_title);
            tv_select_item_title.setTextColor(getResources().getColor(R.color.color1666666));
            TextView tv_select_item_subTitle = view.findViewById(R.id.tv_select_item_subTitle);
            tv_select_item_subTitle.setVisibility(View.GONE);
            tv_select_item_title.setText(info.getText());
            // Sort state 0 shows no arrow, 1 shows an up arrow and 2 shows a down arrow; any other
            // value leaves the title's drawables as inflated.
            if (sortType == 0) {
                tv_select_item_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (sortType == 1) {
                tv_select_item_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.stock_sort_up, 0);
            } else if (sortType == 2) {
                tv_select_item_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.stock_sort_down, 0);
            }
            // The tag carries the column's HeadInfo to onClick, which reads its sortType and
            // current sort state.
            ll_select_item.setOnClickListener(this);
            ll_select_item.setTag(info);
            ll_view_add_head.addView(view);
        }
    }

    /**
     * 设置股票信息
     */
    private void setValue(ArrayList<ArrayList<QuotesRankModel>> stockList) {
        // Starts at 1, so header column 0 is taken to be the name column and column i maps to list
        // slot i-1.
        for (int i = 1; i < infos.size(); i++) {
            HeadInfo info = infos.get(i);
            int type = info.getSortType();
            List<SelectResultModel> valueList;
            StockRankAdapter adapter;
            // On page "2" it builds a fresh RecyclerView and adapter for each column and records
            // them. On any other page it reuses the stored ones, so it relies on a page-"2"
            // response having arrived since the last reset.
            if (pageNum.equals("2")) {
                ArrayList<SelectResultModel> values = new ArrayList<>();
                RecyclerView recyelView = new RecyclerView(this);
                recyelView.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(80), ViewGroup.LayoutParams.WRAP_CONTENT));
                recyelView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                recyelView.setLayoutManager(manager);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyelView.setHasFixedSize(true);
                recyelView.setNestedScrollingEnabled(false);
                recyelView.setItemAnimator(new DefaultItemAnimator());
                StockRankAdapter rankAdapter = new StockRankAdapter(this, 1, infos);
                recyelView.setAdapter(rankAdapter);
                rankAdapter.setOnClikListener(new OnClickItemListener() {

                    @Override
                    public void onClickItem(int... index) {
                        int position = index[0];
                        // Row positions come from the right-hand column but are looked up in
                        // leftList, which holds the names and codes.
                        if (leftList == null || leftList.size() == 0) {
                            return;
                        }
                        SelectResultModel model = leftList.get(position);
                        Intent intent = new Intent(StockBaseTopDetailActivity.this, StockSingleDetailActivity.class);
                        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, model.getOption());
                        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, model.getFieldName());
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(CowboyTransDocument.STOCK_INFO_CODES, getStockCodeList(leftList));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                typeValue(stockList, type, values);
                rankAdapter.setList(values);
                ll_view_add.addView(recyelView);
                valueList = values;
                adapter = rankAdapter;
                // Inserts at i-1 in ascending order, so the slots line up with the header columns.
                allValues.add(i - 1, valueList);
                rightApapters.add(i - 1, adapter);
            } else {
                valueList = allValues.get(i - 1);
                adapter = rightApapters.get(i - 1);
                typeValue(stockList, type, valueList);
                adapter.setList(valueList);
            }
        }
    }

    /**
     * Appends rather than replaces, letting later pages add to a column's existing values. For
     * example, a row with cells of sortType 0, 1 and 2, filtered with type 2, adds one entry
     * holding that cell's value and field 2.
     */
    private void typeValue(ArrayList<ArrayList<QuotesRankModel>> stockList, int type, List<SelectResultModel> values) {
        for (int i = 0; i < stockList.size(); i++) {
            ArrayList<QuotesRankModel> rowStocks = stockList.get(i);
            for (QuotesRankModel model : rowStocks) {
                int stockType = model.getSortType();
                if (stockType == type) {
                    SelectResultModel infoModel = new SelectResultModel();
                    infoModel.setFieldName(model.getValue());
                    infoModel.setField(model.getSortType());
                    if (stockType == 1) {
                        // For type 1, the option is taken from the row's second cell (index 1)
                        // instead of from the matched cell.
                        String stock_code = rowStocks.get(stockType).getValue();
                        infoModel.setOption(stock_code);
                    }
                    values.add(infoModel);
                }
            }
        }
    }

    /**
     * Reads leftList by index but uses the passed list's size, so callers pass leftList itself. It
     * returns the shared stockCodeList, rebuilt on each call.
     */
    private ArrayList<StocksList> getStockCodeList(List<SelectResultModel> list) {
        stockCodeList.clear();
        for (int i = 0; i < list.size(); i++) {
            SelectResultModel model = leftList.get(i);
            StocksList stocksList = new StocksList();
            stocksList.setStockName(model.getFieldName());
            stocksList.setStockCode(model.getOption());
            stockCodeList.add(stocksList);
        }
        return stockCodeList;
    }

    @Override
    public void onClick(View view) {
        HeadInfo info = (HeadInfo) view.getTag();
        // The column's sortType becomes the column identifier sent with this and every later paged
        // request.
        sortType = info.getSortType();
        int sortTypes = Integer.parseInt(info.getSort());
        // Flips the direction: a column that is unsorted (0) or showing up (1) requests "2", and
        // one showing down (2) requests "1". Any other value keeps the previous sort.
        switch (sortTypes) {
            case 0:
            case 1:
                sort = "2";
                break;
            case 2:
                sort = "1";
                break;
        }
        // Drops all loaded rows, column lists, adapters and column views, so the response rebuilds
        // the table from scratch.
        pageNum = "1";
        leftList.clear();
        allValues.clear();
        rightApapters.clear();
        ll_view_add.removeAllViews();
        recyleView_left.removeAllViews();
        ll_load_more.setVisibility(View.GONE);
        // Blocks bottom-scroll paging until doMessage handles the re-sort response.
        isLoadingMore = true;
        resetView();
        getDataFromService(String.valueOf(sortType));
    }

    private void resetView() {
        // Posted so the scroll happens after the views just removed are laid out again.
        nsv.post(new Runnable() {
            @Override
            public void run() {
                nsv.scrollTo(0, 20);
            }
        });
    }
}
