/*
 * Shows a ranked list of stocks for the rank type passed in the launching intent, fetched by an
 * async task that posts its result through the base activity's handler into doMessage. A good
 * response fills the adapter and the rise header. Otherwise the list header is swapped for a
 * status panel showing no network, no data or load failed. Two header labels toggle sorting by
 * price or by rise. Each click updates the adapter's sort state, re-sorts the adapter's list in
 * place and refreshes both header arrows. Page on/off events go to two analytics agents in
 * onResume and onPause.
 */
package cn.ralrator.alph.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.QuotesListAdapter;
import cn.ralrator.alph.asynctask.QuotesRankDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.QuotesModel;
import cn.ralrator.alph.model.StockListModel;
import cn.ralrator.alph.response.QuotesListResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.QuotesListDefaultIndexComparator;
import cn.ralrator.alph.utils.QuotesListPriceComparator;
import cn.ralrator.alph.utils.QuotesListRoseComparator;
import cn.ralrator.alph.utils.StockSort;

import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class QuotesListActivity extends BaseActivity implements View.OnClickListener {

    private ConstraintLayout cl_title_person_stock;
    private TextView tv_stock_radio_title,tv_stock_price_title;
    private ImageView iv_loading_result;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    /**
     * Sort arrow icons in fixed order: index 0 up, 1 down, 2 neutral; built in initRecyleView and
     * read by both arrow-setting methods.
     */
    private Drawable[] drawablesStockSort;
    private QuotesListAdapter mAdapter;
    private String title = "";
    /**
     * The type selects which rank the async task fetches and also tags the analytics page events.
     */
    private String type = "";
    private Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);
        mActivity = this;
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // Views, icons and the adapter must exist before the request starts, because doMessage
        // uses all of them once the result arrives.
        initView();
        initRecyleView();
        getDataFromService();
    }

    private void initView() {
        //设置toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuotesListActivity.this.onBackPressed();
            }
        });

        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        cl_title_person_stock = findViewById(R.id.cl_title_person_stock);
        tv_stock_price_title = findViewById(R.id.tv_stock_price_title);
        tv_stock_price_title.setOnClickListener(this);
        tv_stock_radio_title = findViewById(R.id.tv_stock_radio_title);
        tv_stock_radio_title.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**友盟*/
        MobclickAgent.onResume(this);
        // Uses the same arguments as pageOff in onPause, so the two calls bracket the time this
        // page is in front.
        CowboyAgent.pageOn(this,"RANK_LIST", type, "", "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**友盟*/
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this,"RANK_LIST", type, "", "1");
    }

    private void initRecyleView() {
        // Order matters: the arrow methods pick icons by position in this array.
        drawablesStockSort = new Drawable[]{
                ContextCompat.getDrawable(this, R.mipmap.stock_sort_up),
                ContextCompat.getDrawable(this, R.mipmap.stock_sort_down),
                ContextCompat.getDrawable(this, R.mipmap.stock_sort_default)
        };
        ListView rv = findViewById(R.id.lv_quotes_list);
        mAdapter = new QuotesListAdapter(this);
        rv.setAdapter(mAdapter);
    }

    private void getDataFromService() {
        showProgressDialog();
        // The task is handed the activity's handler; its reply reaches doMessage, where the
        // progress dialog opened just above is dismissed.
        new QuotesRankDetailAsyncTask(handler, type).execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // A missing status is treated as a network failure whatever the message key: the list
        // header hides and the no-network panel shows.
        if (status == null) {
            cl_title_person_stock.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            dismissDialog();
            return;
        }
        // Other message keys are ignored. For this key the dialog closes before the response is
        // examined, and a non-success status or null response leaves the screen unchanged.
        if (msg.what == CowboyHandlerKey.QUOTES_LIST_HANDLER_KEY) {
            dismissDialog();
            QuotesListResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    QuotesModel quotesModel = response.getDetail();
                    if (quotesModel != null) {
                        String rankName = quotesModel.getRankName();
                        String checkValue = quotesModel.getCheckValue();
                        String fallAndRiseMark = quotesModel.getFallAndRiseMark();
                        // A null or empty rank name blanks the rise header label instead of
                        // showing "null".
                        tv_stock_radio_title.setText((TextUtils.isEmpty(rankName) ? "" : rankName));
                        List<StockListModel> listModels = quotesModel.getStockList();
                        // A null or empty stock list shows the no-data panel and leaves the
                        // adapter as it was.
                        if (listModels == null || listModels.size() == 0) {
                            cl_title_person_stock.setVisibility(View.GONE);
                            ll_loading_result.setVisibility(View.VISIBLE);
                            iv_loading_result.setImageResource(R.mipmap.no_data);
                            tv_loading_result.setText(getString(R.string.noData));
                        } else {
                            // The check value and type are handed over before the list is set.
                            mAdapter.setValue(checkValue, type);
                            mAdapter.setList(listModels);
                            ll_loading_result.setVisibility(View.GONE);
                            cl_title_person_stock.setVisibility(View.VISIBLE);
                            //fallAndRiseMark 为 1 时按涨幅升序，为 -1 时按涨幅降序
                            if ("1".equals(fallAndRiseMark)) {
                                QuotesListAdapter.stockSort = StockSort.ROSE_UP;
                            } else if ("-1".equals(fallAndRiseMark)) {
                                QuotesListAdapter.stockSort = StockSort.ROSE_DOWN;
                            }
                            // Any other mark keeps the current sort state. The list is then
                            // ordered by that state and only the rise header arrow is refreshed;
                            // the price arrow keeps whatever icon it had.
                            sortStockQuotationInfo(mAdapter.getList());
                            setRadioDrawableRight();
                        }
                    } else {
                        // A successful response without a detail model is shown as a load failure.
                        cl_title_person_stock.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.load_failed);
                        tv_loading_result.setText(getString(R.string.load_failed));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both arrows are refreshed after either click, so the header that is not driving the sort
        // falls back to the neutral icon.
        switch (v.getId()) {
            case R.id.tv_stock_price_title:
                onStockPriceTitleClick();
                setPriceDrawableRight();
                setRadioDrawableRight();
                break;
            case R.id.tv_stock_radio_title:
                onStockRadioTitleClick();
                setPriceDrawableRight();
                setRadioDrawableRight();
                break;
        }
    }

    /**设置PriceTittle的点击事件*/
    private void onStockPriceTitleClick() {
        // Toggles between the two price states. Example: PRICE_DOWN becomes PRICE_UP, PRICE_UP
        // becomes PRICE_DOWN, and any other state, such as ROSE_UP or DEFAULT, starts at
        // PRICE_DOWN.
        StockSort stockSort = mAdapter.getStockSort();
        if (stockSort == StockSort.PRICE_DOWN) {
            mAdapter.setStockSort(StockSort.PRICE_UP);
        } else if (stockSort == StockSort.PRICE_UP) {
            mAdapter.setStockSort(StockSort.PRICE_DOWN);
        } else {
            mAdapter.setStockSort(StockSort.PRICE_DOWN);
        }
        sortStockQuotationInfo(mAdapter.getList());
    }

    /**设置RadioTittle的点击事件*/
    private void onStockRadioTitleClick() {
        // Same toggle for rise: ROSE_DOWN to ROSE_UP, ROSE_UP to ROSE_DOWN, anything else to
        // ROSE_DOWN.
        StockSort stockSort = mAdapter.getStockSort();
        if (stockSort == StockSort.ROSE_DOWN) {
            mAdapter.setStockSort(StockSort.ROSE_UP);
        } else if (stockSort == StockSort.ROSE_UP) {
            mAdapter.setStockSort(StockSort.ROSE_DOWN);
        } else {
            mAdapter.setStockSort(StockSort.ROSE_DOWN);
        }
        sortStockQuotationInfo(mAdapter.getList());
    }

    private void setPriceDrawableRight() {
        StockSort stockSort = mAdapter.getStockSort();
        int index;
        // Example: with PRICE_UP the price header gets the up icon (index 0), while
        // setRadioDrawableRight maps the same state to index 2, the neutral icon.
        if (stockSort == StockSort.PRICE_UP) index = 0;
        else if (stockSort == StockSort.PRICE_DOWN) index = 1;
        else index = 2;
        tv_stock_price_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[index], null);
    }

    private void setRadioDrawableRight() {
        StockSort stockSort = mAdapter.getStockSort();
        int index;
        if (stockSort == StockSort.ROSE_UP) index = 0;
        else if (stockSort == StockSort.ROSE_DOWN) index = 1;
        else index = 2;
        tv_stock_radio_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[index], null);
    }

    //排序
    private void sortStockQuotationInfo(List<StockListModel> stockQuotationInfos) {
        // Nothing to order on an empty list, and the adapter is not reset.
        if (stockQuotationInfos.isEmpty()) return;
        StockSort stockSort = mAdapter.getStockSort();
        if (stockSort == StockSort.PRICE_UP) {
            // Argument 1 is paired with the UP states and 2 with the DOWN states for both
            // comparators.
            Collections.sort(stockQuotationInfos, new QuotesListPriceComparator(1));
        } else if (stockSort == StockSort.PRICE_DOWN) {
            Collections.sort(stockQuotationInfos, new QuotesListPriceComparator(2));
        } else if (stockSort == StockSort.ROSE_UP) {
            Collections.sort(stockQuotationInfos, new QuotesListRoseComparator(1));
        } else if (stockSort == StockSort.ROSE_DOWN) {
            Collections.sort(stockQuotationInfos, new QuotesListRoseComparator(2));
        } else if (stockSort == StockSort.DEFAULT) {
            // Restores the original order. Each stock's code must map to a decimal integer string
            // in the adapter's default-index map, because parseInt is applied to every lookup
            // before sorting by that index.
            HashMap<String, String> mapDefaultIndex = mAdapter.getMapDefaultIndex();
            for (StockListModel stockQuotationInfo : stockQuotationInfos) {
                stockQuotationInfo.setDefaultIndex(Integer.parseInt(mapDefaultIndex.get(stockQuotationInfo.getStockCode())));
            }
            Collections.sort(stockQuotationInfos, new QuotesListDefaultIndexComparator());
        }
        // The list is sorted in place and then handed back so the adapter shows the new order.
        mAdapter.setList(stockQuotationInfos);
    }
}
