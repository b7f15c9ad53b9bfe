/*
 * Shows a ranked list of individual stocks for one trade date, market and branch filter, and lets
 * the user re-sort it by price, change or net buy. Creating the view starts an init task. Its
 * reply, delivered through doMessage, supplies the trade dates and markets, picks the first of
 * each and starts a list task, whose reply fills the adapter and sorts it. Each later list request
 * reuses the fields tradeDate, prefixStr and specialBranch, which the date picker, the market
 * title and the radio group change before they issue a new task. The current sort order is kept in
 * the adapter, and header clicks cycle it, re-sort the models and refresh the three header icons.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.IndividualDetailActivity;
import cn.ralrator.alph.adapter.IndividualStockAdapter;
import cn.ralrator.alph.asynctask.IndividualAsyncTask;
import cn.ralrator.alph.asynctask.IndividualInitAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.customview.WheelView;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.MarketListModel;
import cn.ralrator.alph.model.RankStockModel;
import cn.ralrator.alph.response.StockIndividualResponse;
import cn.ralrator.alph.response.StockInitResponse;
import cn.ralrator.alph.activity.SearchActivity;
import cn.ralrator.alph.utils.StockIndividualDefaultIndexComparator;
import cn.ralrator.alph.utils.StockIndividualNetbuyComparator;
import cn.ralrator.alph.utils.StockIndividualPriceComparator;
import cn.ralrator.alph.utils.StockIndividualRoseComparator;
import cn.ralrator.alph.utils.StockSort;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * @描述 个股
 */
public class IndividualStocksFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Simple class name, used as the page name for the analytics start and end calls in onResume
     * and onPause.
     */
    private String TAG = getClass().getSimpleName();
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    private TextView tv_stock_date;
    private IndividualStockAdapter mAdapter;
    private TextView tv_stock_name_title;
    private TextView tv_stock_price_title;
    private TextView tv_stock_radio_title;
    private TextView tv_stock_netbuy_title;
    private RadioGroup rg_stock_select;
    private RecyclerView recyclerView;

    /**
     * Icons by position: 0 is ascending, 1 is descending, 2 is unsorted. The three
     * setXxxDrawableRight methods rely on this order.
     */
    private Drawable[] drawablesStockSort;

    private ArrayList<String> tradeDates;
    private ArrayList<MarketListModel> marketList;
    private String tradeDate = "";
    /**
     * Market prefix sent with every list request. It is set from marketList on init and on each
     * market-title click.
     */
    private String prefixStr = "";
    /**
     * Branch filter for list requests. An empty string selects all branches, and the radio group
     * changes it.
     */
    private String specialBranch = "";
    private String prefixName = "";
    private PopupWindow mPopwindow;
    /**
     * Wheel selection waiting for confirmation. It is copied into tradeDate only when the confirm
     * button is pressed.
     */
    private String pendingTradeDate = "";

    /**
     * Position in marketList of the market now shown. Clicks on the name title advance it and wrap
     * it to 0.
     */
    private int index = 0;

    /**
     * True until the first successful list load, which is the only load that forces the
     * descending-change sort.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_individual_sotck, container, false);

        // Built before findView runs because the setXxxDrawableRight methods index into this
        // array.
        drawablesStockSort = new Drawable[]{
                ContextCompat.getDrawable(mContext, R.mipmap.stock_sort_up),
                ContextCompat.getDrawable(mContext, R.mipmap.stock_sort_down),
                ContextCompat.getDrawable(mContext, R.mipmap.stock_sort_default)
        };
        findView(rootView);
        // Started after the views are bound, because the init reply writes the date and market
        // into them.
        asyncTaskMyStockInit();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 控件初始化
     */
    private void findView(View rootView) {
        ll_loading_result = rootView.findViewById(R.id.ll_loading_result);
        tv_loading_result = rootView.findViewById(R.id.tv_loading_result);
        iv_loading_result = rootView.findViewById(R.id.iv_loading_result);
        rg_stock_select = rootView.findViewById(R.id.rg_stock_select);

        // The listener is attached before the first button is checked. If that button was not
        // already checked, the check below is reported to onCheckedChanged.
        rg_stock_select.setOnCheckedChangeListener(this);
        // The first child of the group is treated as the default branch option.
        RadioButton radioButton = (RadioButton) rg_stock_select.getChildAt(0);
        radioButton.setChecked(true);

        tv_stock_date = rootView.findViewById(R.id.tv_stock_date);

        tv_stock_date.setOnClickListener(this);

        tv_stock_name_title = rootView.findViewById(R.id.tv_stock_name_title);
        tv_stock_name_title.setOnClickListener(this);
        tv_stock_price_title = rootView.findViewById(R.id.tv_stock_price_title);
        tv_stock_price_title.setOnClickListener(this);
        tv_stock_radio_title = rootView.findViewById(R.id.tv_stock_radio_title);
        tv_stock_radio_title.setOnClickListener(this);
        tv_stock_netbuy_title = rootView.findViewById(R.id.tv_stock_netbuy_title);
        tv_stock_netbuy_title.setOnClickListener(this);
        recyclerView = rootView.findViewById(R.id.lv_individual_stocks);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list's size does not depend on its contents, so the RecyclerView can skip relayout
        // when items change.
        recyclerView.setHasFixedSize(true);
        mAdapter = new IndividualStockAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 1, R.color.line_color));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // A row click opens the detail screen with that row's stock name, code and three-day flag.
        mAdapter.setListener(new IndividualStockAdapter.OnPersonStockClickListener() {
            @Override
            public void OnItemClick(View v, RankStockModel item) {
                Intent intent = new Intent(mActivity, IndividualDetailActivity.class);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, item.getStockName());
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, item.getStockCode());
                // The detail screen receives the trade date currently held in the field, which
                // only changes on a confirmed date choice or init.
                intent.putExtra("selectDate",tradeDate);
                intent.putExtra("isThreeDay",item.isThreeDay());
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search_person_stock) {
            clickLayoutAddStock();
        }
        // Returns false even after handling search, so the click is not reported as consumed.
        return false;
    }

    @Override
    protected void doMessage(Message msg) {
        // Each task shows a progress dialog before it runs, so the dialog is closed here before
        // the message is dispatched by its what key.
        super.doMessage(msg);
        dismissDialog();
        Bundle bundle = msg.getData();
        if (msg.what == CowboyHandlerKey.STOCK_INDIVIDUAL_INIT_HANDLER_KEY) {
            dealWithStockInit(bundle);
        } else if (msg.what == CowboyHandlerKey.STOCK_INDIVIDUAL_HANDLER_KEY) {
            dealWithStockIndexInfo(bundle);
        }
    }


    /**
     * 处理初始化返回
     *
     * @param bundle
     */
    private void dealWithStockInit(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // A null status means no usable reply. The init result is dropped, nothing is shown and no
        // list request follows.
        if (status == null) {
            return;
        }
        StockInitResponse response = bundle.getParcelable("response");
        if (response != null) {
            tradeDates = response.getTradeDates();
            marketList = response.getMarketList();

            // The dates and markets are already stored in the fields. An empty list of either
            // stops here, before any default is chosen or a list request is made.
            if (tradeDates == null || tradeDates.size() == 0) {
                return;
            }
            if (marketList == null || marketList.size() == 0) {
                return;
            }
            // The first entry of each list becomes the default. For example, with dates [d1, d2]
            // and markets [m1, m2], the request uses d1 and m1's prefix.
            tradeDate = tradeDates.get(0);
            prefixName = marketList.get(0).getPrefixName();
            prefixStr = marketList.get(0).getPrefix();
            tv_stock_date.setText(tradeDate);
            tv_stock_name_title.setText(prefixName);
            asyncTaskMyStockList(tradeDate, prefixStr, specialBranch);
        }
    }

    /**
     * 个股列表数据处理
     *
     * @param bundle
     */
    private void dealWithStockIndexInfo(Bundle bundle) {
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");

        // A null status is shown as a network failure: the list is hidden and the no-network
        // placeholder appears.
        if (status == null) {
            recyclerView.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        StockIndividualResponse response = bundle.getParcelable("response");
        if (response != null) {
            // A reply with a non-success status returns here and leaves the current list and
            // placeholder as they were.
            if(!CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                return;
            }
            ArrayList<RankStockModel> modelProdList = response.getStocks();
            // A successful reply with no stocks shows the no-data placeholder instead of the list.
            if (modelProdList == null || modelProdList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_data);
                tv_loading_result.setText(getString(R.string.noData));
                return;
            }else{
                recyclerView.setVisibility(View.VISIBLE);
            }
            // The new models are stored first, then sorted in place, and sortStockQuotationInfo
            // hands them back to the adapter.
            mAdapter.setModels(modelProdList);
            ll_loading_result.setVisibility(View.GONE);
            // On the first load the sort is forced to descending change, and only the change
            // header's icon is refreshed.
            if(isFirst){
                mAdapter.stockSort = StockSort.ROSE_DOWN;
                sortStockQuotationInfo(mAdapter.getModels());
                setRadioDrawableRight();
                isFirst = false;
            }else{
                // Later loads keep the sort order the user last chose.
                sortStockQuotationInfo(mAdapter.getModels());
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stock_date:
                // Dates are known only after the init reply, so the picker cannot open before it
                // arrives.
                if (tradeDates == null || tradeDates.size() == 0) {
                    return;
                }
                // A new popup is built on every click, which resets pendingTradeDate to the first
                // date.
                initPopwindow(tradeDates);
                mPopwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_stock_name_title:
                if (marketList == null || marketList.size() == 0) {
                    return;
                }
                // Cycles through the markets. For example, with 3 markets, index 2 becomes 3,
                // exceeds 2 and wraps to 0.
                index++;
                if(index > marketList.size()-1){
                    index = 0;
                }
                prefixName = marketList.get(index).getPrefixName();
                prefixStr = marketList.get(index).getPrefix();
                tv_stock_name_title.setText(prefixName);
                // Reloads with the new market prefix and keeps the current date and branch.
                asyncTaskMyStockList(tradeDate, prefixStr, specialBranch);
                break;
            case R.id.tv_stock_price_title:
                onStockPriceTitleClick();
                // All three icons are refreshed, so the active column shows its direction and the
                // other two show the unsorted icon.
                setPriceDrawableRight();
                setRadioDrawableRight();
                setNetbuyDrawableRight();
                break;
            case R.id.tv_stock_radio_title:
                onStockRadioTitleClick();
                setPriceDrawableRight();
                setRadioDrawableRight();
                setNetbuyDrawableRight();
                break;
            case R.id.tv_stock_netbuy_title:
                onStockNetbuyTitleClick();
                setPriceDrawableRight();
                setRadioDrawableRight();
                setNetbuyDrawableRight();
                break;
        }
    }

    /**
     * 点击个股搜索
     */
    private void clickLayoutAddStock() {
        // An empty VALID_ID sends the user to the login screen. Otherwise the search screen opens.
        Intent intent = new Intent(mActivity, TextUtils.isEmpty(CowboySetting.VALID_ID) ? LoginActivity.class : SearchActivity.class);
        startActivity(intent);
    }

    /**
     * 个股初始化异步任务
     */
    private void asyncTaskMyStockInit() {
        // The dialog is closed in doMessage when the task's reply arrives.
        showProgressDialog();
        IndividualInitAsyncTask task = new IndividualInitAsyncTask();
        // The task reports through the fragment's handler, so its result reaches doMessage under
        // the init key.
        task.setHandler(handler);
        task.execute();
    }

    /**
     * 个股列表异步任务
     */
    private void asyncTaskMyStockList(String tradeDate, String prefixStr, String specialBranch) {
        showProgressDialog();
        IndividualAsyncTask task = new IndividualAsyncTask();
        // The task receives the values passed to this method, not the fields, so callers decide
        // which date, prefix and branch are sent.
        task.setHandler(handler);
        task.setTradeDate(tradeDate);
        task.setPrefixStr(prefixStr);
        task.setSpecialBranch(specialBranch);
        task.execute();
    }

    /**
     * 点击价格排序
     */
    private void onStockPriceTitleClick() {
        StockSort priceSort = mAdapter.getStockSort();
        // Price-down becomes price-up, and price-up becomes price-down. Any other current sort
        // becomes price-down, so the first click on this column sorts in descending order.
        if (priceSort == StockSort.PRICE_DOWN) {
            mAdapter.setStockSort(StockSort.PRICE_UP);
        } else if (priceSort == StockSort.PRICE_UP) {
            mAdapter.setStockSort(StockSort.PRICE_DOWN);
        }else{
            mAdapter.setStockSort(StockSort.PRICE_DOWN);
        }
        sortStockQuotationInfo(mAdapter.getModels());

    }

    /**
     * 点击涨跌排序
     */
    private void onStockRadioTitleClick() {
        // Same cycle for change: down and up swap, and any other sort becomes change-down.
        StockSort priceSort = mAdapter.getStockSort();
        if (priceSort == StockSort.ROSE_DOWN) {
            mAdapter.setStockSort(StockSort.ROSE_UP);
        } else if (priceSort == StockSort.ROSE_UP) {
            mAdapter.setStockSort(StockSort.ROSE_DOWN);
        }else{
            mAdapter.setStockSort(StockSort.ROSE_DOWN);
        }
        sortStockQuotationInfo(mAdapter.getModels());

    }

    /**
     * 点击净买入排序
     */
    private void onStockNetbuyTitleClick() {
        // Same cycle for net buy: down and up swap, and any other sort becomes net-buy-down.
        StockSort priceSort = mAdapter.getStockSort();
        if (priceSort == StockSort.NETBUY_DOWN) {
            mAdapter.setStockSort(StockSort.NETBUY_UP);
        } else if (priceSort == StockSort.NETBUY_UP) {
            mAdapter.setStockSort(StockSort.NETBUY_DOWN);
        }else{
            mAdapter.setStockSort(StockSort.NETBUY_DOWN);
        }
        sortStockQuotationInfo(mAdapter.getModels());

    }

    /**
     * 价格右侧排序图标
     */
    private void setPriceDrawableRight() {
        // Maps the shared sort state to an icon: price-up is 0, price-down is 1, and anything
        // else, including other columns' sorts, is 2.
        StockSort priceSort = mAdapter.getStockSort();
        int index ;
        if (priceSort == StockSort.PRICE_UP) {
            index = 0;
        } else if (priceSort == StockSort.PRICE_DOWN) {
            index = 1;
        } else {
            index = 2;
        }
        tv_stock_price_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[index], null);
    }

    /**
     * 涨跌右侧排序图标
     */
    private void setRadioDrawableRight() {
        // Chooses the change column's icon, using the same index mapping as the price column.
        StockSort priceSort = mAdapter.getStockSort();
        int index ;
        if (priceSort == StockSort.ROSE_UP) {
            index = 0;
        } else if (priceSort == StockSort.ROSE_DOWN) {
            index = 1;
        } else {
            index = 2;
        }
        tv_stock_radio_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[index], null);
    }

    /**
     * 净买入右侧排序图标
     */
    private void setNetbuyDrawableRight() {
        // Chooses the net-buy column's icon, using the same index mapping as the price column.
        StockSort priceSort = mAdapter.getStockSort();
        int index ;
        if (priceSort == StockSort.NETBUY_UP) {
            index = 0;
        } else if (priceSort == StockSort.NETBUY_DOWN) {
            index = 1;
        } else {
            index = 2;
        }
        tv_stock_netbuy_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawablesStockSort[index], null);

    }

    /**
     * 个股列表排序
     *
     * @param modelProdList
     */
    private void sortStockQuotationInfo(ArrayList<RankStockModel> modelProdList) {

        // An empty list returns early, without sorting or handing the list back to the adapter.
        if (modelProdList.isEmpty()) {
            return;
        }

        StockSort sort = mAdapter.getStockSort();
        if (sort == StockSort.PRICE_UP) {
            // Each ascending sort passes 1 to its comparator and each descending sort passes 2, so
            // all three comparators take the same direction argument.
            Collections.sort(modelProdList, new StockIndividualPriceComparator(1));
        } else if (sort == StockSort.PRICE_DOWN) {
            Collections.sort(modelProdList, new StockIndividualPriceComparator(2));
        } else if (sort == StockSort.ROSE_UP) {
            Collections.sort(modelProdList, new StockIndividualRoseComparator(1));
        } else if (sort == StockSort.ROSE_DOWN) {
            Collections.sort(modelProdList, new StockIndividualRoseComparator(2));
        } else if (sort == StockSort.NETBUY_UP) {
            Collections.sort(modelProdList, new StockIndividualNetbuyComparator(1));
        } else if (sort == StockSort.NETBUY_DOWN) {
            Collections.sort(modelProdList, new StockIndividualNetbuyComparator(2));
        } else if (sort == StockSort.DEFAULT) {
            // DEFAULT order comes from the adapter's map of stock code to index string. Each
            // model's index is parsed to an int and stored before the list is sorted by it.
            HashMap<String, String> mapDefaultIndex = mAdapter.getMapDefaultIndex();
            for (RankStockModel person : modelProdList) {
                person.setDefaultIndex(Integer.parseInt(mapDefaultIndex.get(person.getStockCode())));

            }
            Collections.sort(modelProdList, new StockIndividualDefaultIndexComparator());
        }
        // The list was sorted in place, and it is handed back so the adapter holds the new order.
        mAdapter.setModels(modelProdList);
    }

    /**
     * 特殊席位机构选择
     * @param group
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.btn_stock_all:
                // An empty branch requests all branches with the current date and market.
                specialBranch = "";
                asyncTaskMyStockList(tradeDate, prefixStr, specialBranch);
                break;
            case R.id.btn_stock_agency:
                // The second button's label text is sent as the branch value in the request.
                RadioButton radioButton = (RadioButton) rg_stock_select.getChildAt(1);
                specialBranch = radioButton.getText().toString();
                asyncTaskMyStockList(tradeDate, prefixStr, specialBranch);
                break;
        }
    }

    /**
     * 日期选择popwindow
     * @param tradeList
     */
    private void initPopwindow(final ArrayList<String> tradeList) {
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        final View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_select_item, null, false);
        // Full screen width and content height. The popup is shown at the bottom of the screen by
        // onClick.
        mPopwindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setAnimationStyle(R.style.pop_select_anim);
        mPopwindow.setOutsideTouchable(true);
        // With focus, outside touches and a background drawable set, a tap outside the popup
        // dismisses it.
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new ColorDrawable(0));
        // Dims the whole activity window to half opacity while the picker is open. The dismiss
        // listener restores it to full opacity.
        setBackgroundAlpha(0.5f);
        // Any touch that reaches the popup root's own listener closes the window. Returning false
        // leaves the event unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismssWindow();
                return false;
            }
        });
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
        final TextView btnCancel = popView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismssWindow();

            }
        });
        final TextView btnConfirm = popView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed first, and the chosen date is then applied and reloaded with
                // the current market and branch.
                dismssWindow();
                // The pending value holds the last value reported by the wheel, or the first date
                // if the wheel was not moved.
                tradeDate = pendingTradeDate;
                tv_stock_date.setText(tradeDate);
                asyncTaskMyStockList(tradeDate, prefixStr, specialBranch);
            }
        });

        WheelView wv = popView.findViewById(R.id.wheel);
        wv.setOffset(2);
        wv.setItems(tradeList);
        // The wheel starts on the first date, which matches the initial value of pendingTradeDate
        // set below.
        wv.setSeletion(0);
        // Opening the picker resets the pending date to the first date; tradeDate is only
        // changed on confirm, so cancelling keeps the shown date.
        pendingTradeDate = tradeList.get(0);
        // Each wheel movement overwrites the pending date with the item now selected.
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                pendingTradeDate = item;
            }
        });

    }


    /**
     * Clears mPopwindow after dismissing it. Later calls find it null or hidden and do nothing.
     */
    private void dismssWindow() {
        if (mPopwindow != null && mPopwindow.isShowing()) {
            mPopwindow.dismiss();
            mPopwindow = null;
            setBackgroundAlpha(1f);
        }
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // The alpha applies to the activity's whole window: 0.5 dims it behind the picker, and 1
        // restores it.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

}
