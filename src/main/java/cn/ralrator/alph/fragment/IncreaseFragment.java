/*
 * Shows a list of stocks filtered by a chosen increase condition and optional filter selections,
 * loaded page by page through two async tasks. findView starts an init task whose response
 * supplies the condition and filter lists. Its first condition's code then drives the first query.
 * Query responses come back through doMessage on the handler, which fills the adapter or shows a
 * placeholder and decides whether the load-more footer appears. Scrolling to the bottom, picking a
 * condition in CustomIncreaseWindow or applying filters in IncreaseSelectWindow all reissue the
 * query using the shared code, selectModelList and pageNum fields.
 */
package cn.ralrator.alph.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.IncreaseAdapter;
import cn.ralrator.alph.asynctask.IncreaseInitAsyncTask;
import cn.ralrator.alph.asynctask.IncreaseQueryAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.dialog.CustomIncreaseWindow;
import cn.ralrator.alph.customview.dialog.IncreaseSelectWindow;
import cn.ralrator.alph.model.IncreaseCoditionModel;
import cn.ralrator.alph.model.IncreaseSelectModel;
import cn.ralrator.alph.model.SelectConditionModel;
import cn.ralrator.alph.model.StkPlanPosModel;
import cn.ralrator.alph.response.IncreaseInitResponse;
import cn.ralrator.alph.response.IncreaseQueryResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *  暴增个股
 *
 */
public class IncreaseFragment extends BaseFragment implements View.OnClickListener,
        CustomIncreaseWindow.OnDismissListener, IncreaseSelectWindow.OnDismissListener {

    /**
     * Used as the page name for the analytics page start and end calls, so it is the runtime
     * simple class name.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * Page-size threshold: a response with more rows than this is taken to mean further pages may
     * exist.
     */
    private static final int DEFAULT_ITEM_NUM = 8;

    private int fragmentType;

    private TextView tvCondition;

    private TextView tvFilter;

    private ListView listView;

    private ArrayList<StkPlanPosModel> stkPlanPos = new ArrayList<>();

    /**
     * Gates the scroll listener so a bottom-of-list scroll only requests another page while the
     * last response was larger than DEFAULT_ITEM_NUM.
     */
    private boolean isLoadMore = false;

    /**
     * Footer row inflated once and reused; it is added after a large first page and removed
     * whenever the condition or filters change.
     */
    private View footer;

    private ProgressBar progressBar;

    private TextView loadmore_text;

    /**
     * Background view made visible while either popup window is open and hidden again on selection
     * or dismissal.
     */
    private View bg_pop;

    private CustomIncreaseWindow customIncreaseWindow;

    private ArrayList<IncreaseCoditionModel> increaseConditions;


    private ArrayList<SelectConditionModel> selectConditions;

    private IncreaseAdapter increaseAdapter;

    /**
     * Condition code sent as the query prefix; set to the first condition's code after init, then
     * replaced by whatever sendResult receives.
     */
    private String code;

    /**
     * Position of the condition last chosen through sendResult, handed back to the condition
     * window each time it is reopened.
     */
    private int index = 0;

    /**
     * Page requested by the next query; starts at 1, is overwritten by the response's page number
     * after each successful non-empty page, and reset to 1 when the condition or filters change.
     */
    private int pageNum = 1;

    /**
     * Stays null until the filter window returns a selection, and is passed to every query as it
     * stands.
     */
    private List<IncreaseSelectModel> selectModelList;

    private LinearLayout ll_loading_result;

    private TextView tv_loading_result;

    private ImageView iv_loading_result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.increase_stock_fragment, container, false);
        findView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page interval matches the fragment's
        // visible time.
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
     * Starts the init request before any views are looked up; the list is only filled later, when
     * its response reaches doMessage.
     */
    private void findView(View view) {
        requestIncreaseInit();
        customIncreaseWindow = new CustomIncreaseWindow(mActivity, this);
        increaseSelectWindow = new IncreaseSelectWindow(mActivity, this);
        tvCondition = view.findViewById(R.id.tv_stock_increase_condition);
        tvCondition.setOnClickListener(this);
        tvFilter = view.findViewById(R.id.tv_stock_increase_filter);
        tvFilter.setOnClickListener(this);
        listView = view.findViewById(R.id.lv_quotes_list);
        // Inflated without a parent so it can be attached and detached from the list freely.
        footer = LayoutInflater.from(mContext).inflate(R.layout.listview_footer,
                null);
        footer.setBackgroundColor(Color.WHITE);
        progressBar = (ProgressBar) footer
                .findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = (TextView) footer
                .findViewById(R.id.pull_to_refresh_loadmore_text);
        bg_pop=view.findViewById(R.id.bg_pop);
        ll_loading_result = view.findViewById(R.id.ll_loading_result);
        tv_loading_result = view.findViewById(R.id.tv_transaction_loading);
        iv_loading_result = view.findViewById(R.id.img_transaction_loading);
        increaseAdapter = new IncreaseAdapter(mContext);
        listView.setAdapter(increaseAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The count includes the footer when attached, so with 9 rows plus footer the
                // count is 10 and the request fires once position 9 is visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == (view.getCount() - 1)
                        && isLoadMore) {
                    requestIncreaseQuery(code, selectModelList);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Its result arrives in doMessage under the init handler key and supplies the condition and
     * filter lists.
     */
    private void requestIncreaseInit() {
        IncreaseInitAsyncTask increaseInitAsyncTask = new IncreaseInitAsyncTask();
        increaseInitAsyncTask.setHandler(handler);
        increaseInitAsyncTask.execute();
    }

    /**
     * Each call builds a new task with the current pageNum, so callers must set pageNum before
     * calling; results come back through the shared handler.
     */
    private void requestIncreaseQuery(String code, List<IncreaseSelectModel> selectConditionList){
        IncreaseQueryAsyncTask increaseQueryAsyncTask = new IncreaseQueryAsyncTask();
        increaseQueryAsyncTask.setHandler(handler);
        increaseQueryAsyncTask.setIncreasePrefix(code);
        increaseQueryAsyncTask.setSelectConditionList(selectConditionList);
        increaseQueryAsyncTask.setPageNum(pageNum);
        increaseQueryAsyncTask.execute();
    }
    @Override
    protected void doMessage(Message message) {
        super.doMessage(message);
        dismissDialog();
        Bundle bundle = message.getData();

        // A missing status is treated as a connection failure: a first-page query shows the
        // no-network placeholder, a load-more shows a toast, and an init message is dropped
        // without effect.
        String status = bundle.getString("status");
        bundle.getString("statusInfo");
        if (status == null) {
            if (message.what == CowboyHandlerKey.CONDITION_INCREASE_QUERY_HANDLER_KEY) {
                listView.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(mActivity.getString(R.string.no_network));
            } else if (message.what == CowboyHandlerKey.CONDITION_INCREASE_QUERY_MORE_HANDLER_KEY ) {
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        }

        // Init only proceeds when status is success and both lists are non-empty; otherwise no
        // query is ever sent and both header buttons stay inert.
        if (message.what == CowboyHandlerKey.CONDITION_INCREASE_INIT_HANDLER_KEY) {
            IncreaseInitResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    increaseConditions = response.getIncreaseConditions();
                    selectConditions = response.getSelectConditions();
                    if (Utils.isListEmpty(increaseConditions) || Utils.isListEmpty(selectConditions))
                        return;
                    // The first condition is the default, matching index's initial value of 0.
                    code = increaseConditions.get(0).getCode();
                    requestIncreaseQuery(code, selectModelList);
                }
            }
        } else if (message.what == CowboyHandlerKey.CONDITION_INCREASE_QUERY_HANDLER_KEY) {
            IncreaseQueryResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    // Replaces the list reference with the response's list, so later pages are
                    // appended to this same list.
                    stkPlanPos = response.getStkPlanPos();
                    if (stkPlanPos != null && stkPlanPos.size() != 0) {
                        listView.setVisibility(View.VISIBLE);
                        ll_loading_result.setVisibility(View.GONE);
                        increaseAdapter.setList(stkPlanPos);
                        pageNum = response.getPageNum();
                    }else {
                        listView.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(mActivity.getString(R.string.noData));
                    }
                    // Example: 9 rows exceeds 8, so the footer is added and scrolling can load
                    // more; 8 rows or fewer removes it and disables loading.
                    if (stkPlanPos != null && stkPlanPos.size() > DEFAULT_ITEM_NUM) {
                        isLoadMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadmore_text.setText(mActivity.getString(R.string.adding));
                        listView.addFooterView(footer);
                    } else {
                        isLoadMore = false;
                        listView.removeFooterView(footer);
                    }
                } else {
                    listView.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(mActivity.getString(R.string.load_failed));
                }
            }
        } else if (message.what == CowboyHandlerKey.CONDITION_INCREASE_QUERY_MORE_HANDLER_KEY) {
            // A load-more response appends rather than replaces, then resubmits the whole
            // accumulated list to the adapter.
            IncreaseQueryResponse response = bundle.getParcelable("response");
            if (response != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    if (response.getStkPlanPos() != null)
                        stkPlanPos.addAll(response.getStkPlanPos());
                    increaseAdapter.setList(stkPlanPos);
                    pageNum = response.getPageNum();
                    // The footer stays attached here; a small final page only switches it to the
                    // end-of-data text and turns loading off.
                    if (!Utils.isListEmpty(response.getStkPlanPos()) && response.getStkPlanPos().size() > DEFAULT_ITEM_NUM) {
                        isLoadMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadmore_text.setText(mActivity.getString(R.string.adding));
                    } else {
                        progressBar.setVisibility(View.GONE);
                        loadmore_text.setText(mActivity.getString(R.string.tip_load_end_of_data));
                        isLoadMore = false;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stock_increase_condition:
                // Does nothing until init has delivered conditions.
                if (increaseConditions == null || increaseConditions.size() == 0)
                    return;
                // The view's selected state doubles as the open flag, so a second tap closes the
                // window it opened.
                if (tvCondition.isSelected()) {
                    tvCondition.setSelected(false);
                    customIncreaseWindow.dismissWindow();
                    bg_pop.setVisibility(View.GONE);
                } else {
                    tvCondition.setSelected(true);
                    // Deselects the other header so only one appears active while this window is
                    // shown.
                    tvFilter.setSelected(false);
                    bg_pop.setVisibility(View.VISIBLE);
                    customIncreaseWindow.setWindowData(increaseConditions, index);
                    customIncreaseWindow.showWindow(v);
                }
                break;
            case R.id.tv_stock_increase_filter:
                if (selectConditions == null || selectConditions.size() == 0)
                    return;
                if (tvFilter.isSelected()) {
                    tvFilter.setSelected(false);
                    bg_pop.setVisibility(View.GONE);
                    increaseSelectWindow.dismissWindow();
                } else {
                    tvFilter.setSelected(true);
                    tvCondition.setSelected(false);
                    bg_pop.setVisibility(View.VISIBLE);
                    increaseSelectWindow.setWindowData(selectConditions, selectModelList);
                    increaseSelectWindow.showWindow(v);
                }
                break;
            default:
                break;
        }
    }

    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * Restarts paging for the new condition: pageNum goes back to 1 and the footer is removed
     * before querying, and the current filters are kept.
     */
    @Override
    public void sendResult(IncreaseCoditionModel coditionModel, int index) {
        this.index = index;
        code = coditionModel.getCode();
        tvCondition.setText(coditionModel.getCodeName());
        pageNum = 1;
        listView.smoothScrollToPosition(0);
        listView.removeFooterView(footer);
        requestIncreaseQuery(code, selectModelList);
        bg_pop.setVisibility(View.GONE);
    }

    /**
     * Called when the condition window closes without a choice, so only the header state and
     * background are reset.
     */
    @Override
    public void onDismiss() {
        tvCondition.setSelected(false);
        bg_pop.setVisibility(View.GONE);
    }

    private IncreaseSelectWindow increaseSelectWindow;

    /**
     * Same restart as sendResult but keeps the current condition code and replaces the filter
     * list.
     */
    @Override
    public void selectResult(List<IncreaseSelectModel> list) {
        selectModelList = list;
        pageNum = 1;
        listView.smoothScrollToPosition(0);
        listView.removeFooterView(footer);
        requestIncreaseQuery(code, selectModelList);
        bg_pop.setVisibility(View.GONE);

    }

    /**
     * Resets only the filter header and background; the query and its filters are left unchanged.
     */
    @Override
    public void selectDismiss() {
        tvFilter.setSelected(false);
        bg_pop.setVisibility(View.GONE);

    }
}
