/*
 * Lists stocks matching a chosen process condition and sort order, with two header text views
 * opening a shared popup to change either choice and a list that loads further pages on scroll.
 * Loading runs in two stages: findView starts an init task whose reply in doMessage supplies both
 * condition lists, and the first code of each is then used for the first query. Query replies
 * either replace the list or append to it depending on msg.what, and pageNum, isLoadMore and the
 * footer view together decide whether reaching the bottom sends another query. Choices made in the
 * popup come back through sendResult, which resets paging and queries again.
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
import cn.ralrator.alph.adapter.IncreaseBreakAdapter;
import cn.ralrator.alph.asynctask.IncreaseBreakInitAsyncTask;
import cn.ralrator.alph.asynctask.IncreaseBreakQueryAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.dialog.CustomIncreaseWindow;
import cn.ralrator.alph.model.IncreaseCoditionModel;
import cn.ralrator.alph.model.StkPlanPosModel;
import cn.ralrator.alph.response.IncreaseInitResponse;
import cn.ralrator.alph.response.IncreaseQueryResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class IncreaseBreakFragment extends BaseFragment implements View.OnClickListener,
        CustomIncreaseWindow.OnDismissListener {

    private String TAG = getClass().getSimpleName();

    private int fragmentType;
    private TextView tvCondition, tvFilter;
    private ListView listView;
    private LinearLayout ll_loading_result;
    private IncreaseBreakAdapter increaseAdapter;
    private ImageView iv_loading_result;
    private TextView tv_loading_result;

    // popupwindow对象
    private CustomIncreaseWindow customIncreaseWindow;
    // 存储涨停过程定义列表
    private ArrayList<IncreaseCoditionModel> lockProcessConditions;
    // 存储涨停排序定义列表
    private ArrayList<IncreaseCoditionModel> sortConditions;
    // 存储所选涨停排序定义的code值
    private String codeLasted;
    // 存储所选涨停过程定义的code值
    private String codeProgress;
    // 标识popupWindow列表开关的,用于区分点击是否为点击哪个textview
    private String type;

    private ProgressBar progressBar;
    /**
     * Page size threshold: a reply with more than 8 items turns on load-more, so 9 items shows the
     * footer while exactly 8 removes it.
     */
    private static final int DEFAULT_ITEM_NUM = 8;
    private View footer;
    /**
     * Starts empty and is replaced by each full query's list; load-more replies are appended to
     * whatever it holds at that moment.
     */
    private ArrayList<StkPlanPosModel> showIssueds = new ArrayList<>();
    private TextView loadmore_text;
    private boolean isLoadMore = false;
    /**
     * Sent with every query; reset to 1 when a popup choice changes, and otherwise taken from the
     * page number a successful reply reports.
     */
    private int pageNum = 1;
    private View bg_pop;
    /**
     * Passed to the popup together with the matching list when it opens, and updated in sendResult
     * when a new entry is picked.
     */
    private int indexLasted = 0;//排序定义索引
    private int indexProgress = 0;//过程定义索引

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
     * 参数初始化
     *
     * @param view
     */
    private void findView(View view) {
        // The condition lists stay null until the init reply arrives, so the header clicks in
        // onClick return early until then.
        requestIncreaseInit();
        customIncreaseWindow = new CustomIncreaseWindow(mActivity, this);
        tvCondition = view.findViewById(R.id.tv_stock_increase_condition);
        tvCondition.setText(R.string.increase_latest);
        tvCondition.setOnClickListener(this);
        tvFilter = view.findViewById(R.id.tv_stock_increase_filter);
        tvFilter.setText(R.string.increase_progress);
        tvFilter.setOnClickListener(this);
        bg_pop = view.findViewById(R.id.bg_pop);
        ll_loading_result = view.findViewById(R.id.ll_loading_result);
        tv_loading_result = view.findViewById(R.id.tv_loading_result);
        iv_loading_result = view.findViewById(R.id.iv_loading_result);
        listView = view.findViewById(R.id.lv_quotes_list);

        // Inflated once and reused; doMessage adds or removes this same view as the load-more
        // indicator.
        footer = LayoutInflater.from(mContext).inflate(R.layout.listview_footer, null);
        footer.setBackgroundColor(Color.WHITE);
        progressBar = footer.findViewById(R.id.pull_to_refresh_load_progress);
        loadmore_text = footer.findViewById(R.id.pull_to_refresh_loadmore_text);

        increaseAdapter = new IncreaseBreakAdapter(mContext);
        listView.setAdapter(increaseAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last item in view and isLoadMore is
                // set; with the footer attached the count includes it, so the footer itself must
                // come into view. The current codes and pageNum are sent unchanged.
                if (scrollState == SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1 && isLoadMore) {
                    requestIncreaseQuery(codeProgress, codeLasted);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 初始化涨停过程定义
     */
    private void requestIncreaseInit() {
        IncreaseBreakInitAsyncTask increaseBreakInitAsyncTask = new IncreaseBreakInitAsyncTask();
        increaseBreakInitAsyncTask.setHandler(handler);
        increaseBreakInitAsyncTask.execute();
    }


    /**
     * 涨停查询
     *
     * @param lockProcessCode 涨停过程定义code值
     * @param sortCode        排序定义code值
     */
    private void requestIncreaseQuery(String lockProcessCode, String sortCode) {
        // Each call builds a new task carrying both condition codes and the current pageNum; its
        // reply reaches doMessage under one of the query keys.
        IncreaseBreakQueryAsyncTask increaseBreakQueryAsyncTask = new IncreaseBreakQueryAsyncTask();
        increaseBreakQueryAsyncTask.setHandler(handler);
        increaseBreakQueryAsyncTask.setLockProcessCondition(lockProcessCode);
        increaseBreakQueryAsyncTask.setSortCondition(sortCode);
        increaseBreakQueryAsyncTask.setPageNum(pageNum);
        increaseBreakQueryAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A null status counts as a network failure: a first-page query reply swaps the list for
        // the no-network panel, a load-more reply only shows a toast, and an init reply shows
        // nothing.
        if (status == null) {
            if (msg.what == CowboyHandlerKey.CONDITION_INCREASE_BREAK_QUERY_HANDLER_KEY) {
                listView.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.no_network);
                tv_loading_result.setText(mActivity.getString(R.string.no_network));
            } else if (msg.what == CowboyHandlerKey.CONDITION_INCREASE_BREAK_QUERY_MORE_HANDLER_KEY) {
                showToast(R.string.tip_connect_io_exception);
            }
            return;
        } else {
            if (msg.what == CowboyHandlerKey.CONDITION_INCREASE_BREAK_INIT_HANDLER_KEY) {
                IncreaseInitResponse response = data.getParcelable("response");
                if (null != response && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    lockProcessConditions = response.getLockProcessConditions();
                    sortConditions = response.getSortConditions();
                    // If either list is empty no query is sent, so the list stays unfilled and the
                    // headers keep ignoring taps.
                    if (Utils.isListEmpty(lockProcessConditions) || Utils.isListEmpty(sortConditions)) {
                        return;
                    }
                    // Defaults to the first entry of each list, matching indexLasted and
                    // indexProgress starting at 0.
                    codeProgress = lockProcessConditions.get(0).getCode();
                    codeLasted = sortConditions.get(0).getCode();
                    requestIncreaseQuery(codeProgress, codeLasted);
                }
            } else if (msg.what == CowboyHandlerKey.CONDITION_INCREASE_BREAK_QUERY_HANDLER_KEY) {
                IncreaseQueryResponse response = data.getParcelable("response");
                if (null != response) {
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        showIssueds = response.getShowIssueds();
                        // An empty or null page shows the no-data panel and keeps the previous
                        // pageNum; a non-empty one replaces the adapter data and takes the reply's
                        // page number.
                        if (null == showIssueds || showIssueds.size() == 0) {
                            listView.setVisibility(View.GONE);
                            ll_loading_result.setVisibility(View.VISIBLE);
                            iv_loading_result.setImageResource(R.mipmap.no_data);
                            tv_loading_result.setText(mActivity.getString(R.string.noData));
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            ll_loading_result.setVisibility(View.GONE);
                            increaseAdapter.setList(showIssueds);
                            pageNum = response.getPageNum();
                        }

                        // Footer decision, e.g. a reply of 12 items sets isLoadMore, shows the
                        // spinner with the adding text and attaches the footer, while 5 items
                        // clears isLoadMore and detaches it.
                        if (null != showIssueds && showIssueds.size() > DEFAULT_ITEM_NUM) {
                            isLoadMore = true;
                            progressBar.setVisibility(View.VISIBLE);
                            loadmore_text.setText(mActivity.getString(R.string.adding));
                            listView.addFooterView(footer);
                        } else {
                            isLoadMore = false;
                            listView.removeFooterView(footer);
                        }
                    } else {
                        // A reply whose status is not the success value shows the load-failed
                        // panel; a null response leaves the screen as it was.
                        listView.setVisibility(View.GONE);
                        ll_loading_result.setVisibility(View.VISIBLE);
                        iv_loading_result.setImageResource(R.mipmap.load_failed);
                        tv_loading_result.setText(mActivity.getString(R.string.load_failed));
                    }
                }
            } else if (msg.what == CowboyHandlerKey.CONDITION_INCREASE_BREAK_QUERY_MORE_HANDLER_KEY) {
                IncreaseQueryResponse response = data.getParcelable("response");
                if (null != response && CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    // Appends the new page to showIssueds and hands the grown list back to the
                    // adapter.
                    if (response.getShowIssueds() != null)
                        showIssueds.addAll(response.getShowIssueds());
                    increaseAdapter.setList(showIssueds);
                    pageNum = response.getPageNum();
                    // Load-more judges only the size of the newly returned page: more than 8 keeps
                    // isLoadMore, otherwise the footer stays attached but shows the end-of-data
                    // text without the spinner.
                    if (!Utils.isListEmpty(response.getShowIssueds()) && response.getShowIssueds().size() > DEFAULT_ITEM_NUM) {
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
                // Records which header opened the popup so sendResult knows whether the pick is a
                // sort or a process condition; it is set even when the click then returns early.
                type = "0";
                if (sortConditions == null || sortConditions.size() == 0)
                    return;
                // Tapping the already selected header closes the popup and the dim background;
                // otherwise this header is selected, the other deselected, and the popup gets the
                // sort list with the current sort index.
                if (tvCondition.isSelected()) {
                    tvCondition.setSelected(false);
                    bg_pop.setVisibility(View.GONE);
                    customIncreaseWindow.dismissWindow();
                } else {
                    tvCondition.setSelected(true);
                    tvFilter.setSelected(false);
                    bg_pop.setVisibility(View.VISIBLE);
                    customIncreaseWindow.setWindowData(sortConditions, indexLasted);
                    customIncreaseWindow.showWindow(v);
                }
                break;
            case R.id.tv_stock_increase_filter:
                type = "1";
                if (lockProcessConditions == null || lockProcessConditions.size() == 0)
                    return;
                // Same toggle as the sort header, but the popup gets the process list and
                // indexProgress.
                if (tvFilter.isSelected()) {
                    tvFilter.setSelected(false);
                    bg_pop.setVisibility(View.GONE);
                    customIncreaseWindow.dismissWindow();

                } else {
                    tvFilter.setSelected(true);
                    tvCondition.setSelected(false);
                    bg_pop.setVisibility(View.VISIBLE);
                    customIncreaseWindow.setWindowData(lockProcessConditions, indexProgress);
                    customIncreaseWindow.showWindow(v);
                }
                break;
            default:
                break;
        }
    }


    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    public void sendResult(IncreaseCoditionModel model, int index) {
        int typeIndex = -1;
        switch (type) {
            case "0":
                typeIndex = 0;
                break;
            case "1":
                typeIndex = 1;
                break;
        }
        switch (typeIndex) {
            case 0:
                indexLasted = index;
                codeLasted = model.getCode();
                tvCondition.setText(model.getCodeName());
                break;
            case 1:
                indexProgress = index;
                tvFilter.setText(model.getCodeName());
                codeProgress = model.getCode();
                break;
            default:
                break;
        }
        // Paging restarts at 1, the list scrolls to the top and the footer is removed before
        // querying with both current codes.
        pageNum = 1;
        listView.smoothScrollToPosition(0);
        listView.removeFooterView(footer);
        requestIncreaseQuery(codeProgress, codeLasted);
        bg_pop.setVisibility(View.GONE);

    }

    @Override
    public void onDismiss() {
        tvCondition.setSelected(false);
        tvFilter.setSelected(false);
        bg_pop.setVisibility(View.GONE);
    }
}
