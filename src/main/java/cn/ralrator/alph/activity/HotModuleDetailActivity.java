/*
 * Shows a paged, sortable list of the stocks in one section. The section's title, type, section
 * code and average change ratio arrive as intent extras. Each page is fetched by a new
 * HotModuleDetailAsyncTask, and its reply comes back as a handler message to doMessage, which
 * tells the first page from later pages by the message key. Pages build up in allList, and
 * isLoadMore lets the scroll listener ask for the next one. Tapping the price or change-ratio
 * header flips the adapter's sort order, rebuilds the SortModel with only that column's direction,
 * and reloads from page 1, while late pages of the old order are dropped.
 */
package cn.ralrator.alph.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.QuotesListAdapter;
import cn.ralrator.alph.asynctask.HotModuleDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.SortModel;
import cn.ralrator.alph.model.StockListModel;
import cn.ralrator.alph.response.HotModuleDetailResponse;
import cn.ralrator.alph.utils.QuotesListDefaultIndexComparator;
import cn.ralrator.alph.utils.QuotesListPriceComparator;
import cn.ralrator.alph.utils.QuotesListRoseComparator;
import cn.ralrator.alph.utils.StockSort;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 调强势板块个股列表详情
 *
 */
public class HotModuleDetailActivity extends BaseActivity implements View.OnClickListener {
    private String title = "";
    private String type = "";
    /**
     * 1-based number of the last requested page; it is raised before a later-page request and
     * lowered back when that request fails.
     */
    private int pageNum = 1;

    /**
     * Server sort directions, each "asc", "desc" or empty; after any header click only one of the
     * two is non-empty, and the list starts as change ratio descending.
     */
    private String priceSort = "";
    private String pxChgRatioSort = "desc";

    /**
     * A page with more than this many rows is taken to have a successor: 9 rows turn on loading
     * more and add the footer, while 8 or fewer do not.
     */
    private static final int defaultNum = 8;
    /**
     * Every row received for the current sort order, in page order; cleared when a header click
     * restarts from page 1.
     */
    private List<StockListModel> allList = new ArrayList<>();
    private ListView recyclerView;
    private Activity mActivity;
    private QuotesListAdapter mAdapter;
    /**
     * Gate for the scroll listener: only while this is true does reaching the last row request
     * another page.
     */
    private boolean isLoadMore = false;
    /**
     * True from a header click until that order's first page arrives; meanwhile replies to pending
     * later-page requests for the old order are ignored.
     */
    private boolean isSortReloading = false;
    private View footer;
    private TextView loadmore_text;
    private ProgressBar progressBar;

    private LinearLayout ll_loading_result;
    private ImageView iv_loading_result;
    private TextView tv_loading_result;
    private SortModel sortModel;
    private String avgPxChRatio = "";
    private ConstraintLayout cl_title_person_stock;
    /**
     * 标题中个股现价排序
     */
    private TextView tv_stock_price_title;
    /**
     * 标题中涨跌幅或振幅排序
     */
    private TextView tv_stock_radio_title;

    /**
     * 标题排序箭头
     */
    private Drawable[] drawablesStockSort;
    /**
     * Sent with every request together with type and the sort model.
     */
    private String sectionCode="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);
        mActivity = this;
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        avgPxChRatio=intent.getStringExtra(CowboyTransDocument.STOCK_AVG_RATIO);
        sectionCode=intent.getStringExtra(CowboyTransDocument.STOCK_MODULE_CODE);
        // The initial server order, change ratio "desc", matches the ROSE_DOWN order set on the
        // adapter in initRecyleView, so the first page and the header arrow agree.
        sortModel=new SortModel();
        sortModel.setPriceSort(priceSort);
        sortModel.setPxChgRatioSort(pxChgRatioSort);
        // Both views must exist before the first request, because doMessage touches the header,
        // placeholders, footer and adapter.
        initView();
        initRecyleView();
        // The dialog is dismissed by doMessage on whichever reply arrives.
        showProgressDialog();
        getDataFromService(pageNum,sortModel);
    }

    private void initView(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        String aveStr=Utils.formatDoubleDigitPercent(avgPxChRatio);
        // The toolbar's own title is blanked; the title and the formatted average ratio are shown
        // in the text views inside ll_title instead.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout ll_title= findViewById(R.id.ll_title);
        ll_title.setVisibility(View.VISIBLE);
        TextView title_header = findViewById(R.id.tv_title);
        title_header.setText(title);
        TextView tv_subTitle = findViewById(R.id.tv_subTitle);
        tv_subTitle.setText(aveStr);

        // Placeholder area shown in place of the list header when loading fails or returns no
        // rows.
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);

        cl_title_person_stock = findViewById(R.id.cl_title_person_stock);
        tv_stock_price_title = findViewById(R.id.tv_stock_price_title);
        // Both sort headers route their clicks to onClick.
        tv_stock_price_title.setOnClickListener(this);
        tv_stock_radio_title = findViewById(R.id.tv_stock_radio_title);
        tv_stock_radio_title.setOnClickListener(this);
    }

    protected void onResume() {
        super.onResume();
        // Starts the Umeng analytics page session, which is closed in onPause.
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化listView
     */
    private void initRecyleView(){
        // Index 0 is the up arrow, 1 down and 2 unsorted; setPriceDrawableRight and
        // setRadioDrawableRight index into it in that order.
        drawablesStockSort = new Drawable[]{
                ContextCompat.getDrawable(this,R.mipmap.stock_sort_up),
                ContextCompat.getDrawable(this,R.mipmap.stock_sort_down),
                ContextCompat.getDrawable(this,R.mipmap.stock_sort_default),
        };

        // Inflated once with no parent and then added or removed with addFooterView and
        // removeFooterView as pages arrive.
        footer = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        footer.setBackgroundColor(0xffffffff);
        progressBar = footer.findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = footer.findViewById(R.id.pull_to_refresh_loadmore_text);

        recyclerView = findViewById(R.id.lv_quotes_list);
        mAdapter = new QuotesListAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        // A static field on the adapter, set before setRadioDrawableRight reads the order through
        // getStockSort, so the change-ratio header starts with the down arrow.
        QuotesListAdapter.stockSort = StockSort.ROSE_DOWN;
        setRadioDrawableRight();
        recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for the next page only when scrolling stops with the last row visible and
                // isLoadMore is set. The last row is the footer once it has been added. pageNum is
                // raised before the request and lowered again if the request fails, so the next
                // idle scroll asks for that page again.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&& view.getLastVisiblePosition() ==
                        (view.getCount()-1) && isLoadMore) {
                    pageNum++;
                    getDataFromService(pageNum,sortModel);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }
    /**
     * 链接服务器请求数据
     */
    private void getDataFromService(int pageNum,SortModel sortModel){
        // A new task is created for every request because an AsyncTask instance can be executed
        // only once.
        HotModuleDetailAsyncTask asyncTask = new HotModuleDetailAsyncTask();
        asyncTask.setPageNum(String.valueOf(pageNum));
        asyncTask.setType(type);
        asyncTask.setSectionCode(sectionCode);
        asyncTask.setSortModel(sortModel);
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }
    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        // A first-page reply ends the sort reload; a later-page reply arriving during a reload
        // belongs to the old order and is discarded before it can be appended to the cleared
        // allList.
        if(msg.what == CowboyHandlerKey.HOT_MODULE_DETAIL_HANDLER_KEY){
            isSortReloading = false;
        }else if(isSortReloading && msg.what == CowboyHandlerKey.HOT_MODULE_DETAIL_MORE_HANDLER_KEY){
            return;
        }
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");

        // A null status is treated as a connection failure: the first page shows the no-network
        // placeholder, and a later page undoes its pageNum increment so the next idle scroll asks
        // for the same page.
        if(status == null){
            if(msg.what == CowboyHandlerKey.HOT_MODULE_DETAIL_HANDLER_KEY){
                cl_title_person_stock.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(getString(R.string.no_network));
            }else if(msg.what == CowboyHandlerKey.HOT_MODULE_DETAIL_MORE_HANDLER_KEY){
                pageNum--;
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }else{
            if(msg.what == CowboyHandlerKey.HOT_MODULE_DETAIL_HANDLER_KEY){
                HotModuleDetailResponse hotModuleDetailResponse= data.getParcelable("response");
                if(hotModuleDetailResponse!=null){
                    if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                        List<StockListModel> stocklist = hotModuleDetailResponse.getStockList();
                        if (stocklist == null||stocklist.size()==0) {
                            cl_title_person_stock.setVisibility(View.GONE);
                            ll_loading_result.setVisibility(View.VISIBLE);
                            iv_loading_result.setImageResource(R.mipmap.icon_no_order);
                            tv_loading_result.setText(getString(R.string.noData));
                        }else{
                            allList.addAll(stocklist);
                            mAdapter.setValue("0","0");
                            mAdapter.setList(stocklist);
                            ll_loading_result.setVisibility(View.GONE);
                            cl_title_person_stock.setVisibility(View.VISIBLE);
                            // The footer was removed in onClick before any reload, so it is added
                            // here only for a full first page.
                            if(stocklist.size()>defaultNum){
                                isLoadMore = true;
                                progressBar.setVisibility(View.VISIBLE);
                                loadmore_text.setText(getString(R.string.adding));
                                recyclerView.addFooterView(footer);
                            }else{
                                isLoadMore = false;
                                recyclerView.removeFooterView(footer);
                            }
                        }
                    }else{
                        cl_title_person_stock.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.load_failed);
                        // A non-success first page hides the header and shows the load-failed
                        // placeholder; no rows are added.
                        tv_loading_result.setText(getString(R.string.load_failed));
                    }
                }
            }else if(msg.what == CowboyHandlerKey.HOT_MODULE_DETAIL_MORE_HANDLER_KEY){
                HotModuleDetailResponse hotModuleDetailResponse= data.getParcelable("response");
                if(hotModuleDetailResponse!=null){
                    if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                        List<StockListModel> stockList = hotModuleDetailResponse.getStockList();
                        // An empty later page marks the end: the spinner is hidden, the footer
                        // shows end-of-data text and no further requests are made.
                        if(stockList == null||stockList.size()==0){
                            progressBar.setVisibility(View.GONE);
                            loadmore_text.setText(getString(R.string.tip_load_end_of_data));
                            isLoadMore = false;
                        }else{
                            allList.addAll(stockList);
                            // The adapter gets the whole accumulated list, so earlier pages stay
                            // visible.
                            mAdapter.setList(allList);
                            ll_loading_result.setVisibility(View.GONE);
                            // A page of 8 or fewer rows leaves isLoadMore unchanged, so scrolling
                            // keeps requesting pages until one comes back empty.
                            if(stockList.size()>defaultNum){
                                isLoadMore = true;
                                progressBar.setVisibility(View.VISIBLE);
                                loadmore_text.setText(getString(R.string.adding));
                            }
                        }
                    }else{
                        // A non-success later page undoes the page increment and shows the
                        // server's statusInfo text.
                        pageNum--;
                        showToast(statusInfo);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stock_price_title:
                onStockPriceTitleClick();
                // Set before the request, so that later-page replies still pending for the
                // previous order are dropped in doMessage.
                isSortReloading = true;
                //设置标题中排序箭头显示
                setPriceDrawableRight();
                setRadioDrawableRight();
                // Restart paging with page 1, an empty accumulation and no footer until the new
                // first page decides whether more pages follow.
                this.pageNum=1;
                allList.clear();
                recyclerView.removeFooterView(footer);
                // After the toggle only the clicked column has a direction; for example, price
                // "desc" goes with an empty change-ratio sort.
                sortModel.setPriceSort(priceSort);
                sortModel.setPxChgRatioSort(pxChgRatioSort);
                getDataFromService(pageNum,sortModel);
                // Returns to the top so the reloaded first page is what is shown.
                recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.tv_stock_radio_title:
                onStockRadioTitleClick();
                // Same reload sequence as the price header, but with the change-ratio order
                // toggled.
                isSortReloading = true;
                //设置标题中排序箭头显示
                setPriceDrawableRight();
                setRadioDrawableRight();
                this.pageNum=1;
                allList.clear();
                recyclerView.removeFooterView(footer);
                sortModel.setPriceSort(priceSort);
                sortModel.setPxChgRatioSort(pxChgRatioSort);
                getDataFromService(pageNum,sortModel);
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    /*
    点击个股现价排序，排序方式变化：无序→降序→升序→降序→......
    */
    private void onStockPriceTitleClick() {
        // Trace: the first click while the order is ROSE_DOWN lands in the else branch and gives
        // PRICE_DOWN and "desc", the next click gives PRICE_UP and "asc", and the one after that
        // gives PRICE_DOWN again.
        StockSort stockSort = mAdapter.getStockSort();
        if (stockSort == StockSort.PRICE_DOWN) {
            mAdapter.setStockSort(StockSort.PRICE_UP);
            priceSort="asc";
        } else if (stockSort == StockSort.PRICE_UP) {
            mAdapter.setStockSort(StockSort.PRICE_DOWN);
            priceSort="desc";
        } else {
            mAdapter.setStockSort(StockSort.PRICE_DOWN);
            priceSort="desc";
        }
        // Clearing the other direction keeps the request to a single sort key.
        pxChgRatioSort="";
    }


    /*
    点击涨跌幅排序，排序方式变化：无序→降序→升序→降序→......
    */
    private void onStockRadioTitleClick() {
        // Trace from the start order ROSE_DOWN: the first click gives ROSE_UP and "asc"; from any
        // price order the else branch gives ROSE_DOWN and "desc".
        StockSort stockSort =mAdapter.getStockSort();
        if (stockSort == StockSort.ROSE_DOWN) {
            mAdapter.setStockSort(StockSort.ROSE_UP);
            pxChgRatioSort="asc";
        } else if (stockSort == StockSort.ROSE_UP) {
            mAdapter.setStockSort(StockSort.ROSE_DOWN);
            pxChgRatioSort="desc";
        } else {
            mAdapter.setStockSort(StockSort.ROSE_DOWN);
            pxChgRatioSort="desc";
        }
        // Clearing the price direction keeps the request to a single sort key.
        priceSort="";
    }


    /*
    排序标题中的现价排序图标设置
     */
    private void setPriceDrawableRight() {
        int drawableIndex;
        StockSort stockSort = mAdapter.getStockSort();
        // Only PRICE_UP and PRICE_DOWN map to arrows, so while the adapter is ordered by change
        // ratio the price header shows the unsorted icon.
        if (stockSort == StockSort.PRICE_UP) {
            drawableIndex = 0;
        } else if (stockSort == StockSort.PRICE_DOWN) {
            drawableIndex = 1;
        } else {
            drawableIndex = 2;
        }
        tv_stock_price_title.setCompoundDrawablesWithIntrinsicBounds(null,null,
                drawablesStockSort[drawableIndex],null);
    }


    /*
    排序标题中的涨跌幅或振幅排序图标设置
     */
    private void setRadioDrawableRight() {
        int drawableIndex;
        StockSort stockSort = mAdapter.getStockSort();
        // Only ROSE_UP and ROSE_DOWN map to arrows, so while the adapter is ordered by price this
        // header shows the unsorted icon.
        if (stockSort == StockSort.ROSE_UP) {
            drawableIndex = 0;
        } else if (stockSort == StockSort.ROSE_DOWN) {
            drawableIndex = 1;
        } else {
            drawableIndex = 2;
        }
        tv_stock_radio_title.setCompoundDrawablesWithIntrinsicBounds(null,null,
                drawablesStockSort[drawableIndex],null);

    }

    /**
     * 股票列表排序
     */
    private void sortStockQuotationInfo(List<StockListModel> stockList) {
        // An empty list is left alone and the adapter is not updated.
        if(!stockList.isEmpty()) {
            StockSort stockSort =mAdapter.getStockSort();
            if (stockSort == StockSort.PRICE_UP) {
                // 1 is passed for both UP orders and 2 for both DOWN orders.
                Collections.sort(stockList, new QuotesListPriceComparator(1));
            } else if (stockSort == StockSort.PRICE_DOWN) {
                Collections.sort(stockList, new QuotesListPriceComparator(2));
            } else if (stockSort == StockSort.ROSE_UP) {
                Collections.sort(stockList, new QuotesListRoseComparator(1));
            } else if (stockSort == StockSort.ROSE_DOWN) {
                Collections.sort(stockList, new QuotesListRoseComparator(2));
            } else if (stockSort == StockSort.DEFAULT) {
                // DEFAULT restores each row's position from the adapter's map keyed by stock code;
                // a code missing from the map hands parseInt a null, which throws
                // NumberFormatException.
                HashMap<String,String> mapDefaultIndex =mAdapter.getMapDefaultIndex();
                for(StockListModel stockListModel : stockList){
                    stockListModel.setDefaultIndex(Integer.parseInt(mapDefaultIndex.get(stockListModel.getStockCode())));
                }
                Collections.sort(stockList, new QuotesListDefaultIndexComparator());
            }
            // The list is sorted in place and then handed to the adapter.
            mAdapter.setList(stockList);
        }
    }
}
