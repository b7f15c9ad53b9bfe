/*
 * Shows a stock screening screen. On creation it starts two background requests that report to the
 * same handler: one for the selectable filter conditions and one for a "hot" mixed group.
 * doMessage routes each reply by msg.what into either the conditions list or the mixed grid. The
 * conditions adapter hands the current selection back through a callback, which updates the count
 * label and enables the check button; clicking that button passes the selected models to
 * QueryResultActivity. Page visits are reported to two analytics agents in onResume and onPause.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.SelectAdapter;
import cn.ralrator.alph.adapter.StockMixedAdapter;
import cn.ralrator.alph.asynctask.ConditionAsyncTask;
import cn.ralrator.alph.asynctask.StockMixedInitAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.MyGridView;
import cn.ralrator.alph.customview.RecycleViewDivider;
import cn.ralrator.alph.model.ConditionsModel;
import cn.ralrator.alph.model.SelectResultModel;
import cn.ralrator.alph.model.StockMixedInit;
import cn.ralrator.alph.response.ConditionResponse;
import cn.ralrator.alph.response.StockMixedInitResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class StockConditionActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TextView tv_select_type;
    private TextView tv_empty_mixed;
    private MyGridView gv_stock_mixed;
    private StockMixedAdapter mixedAdapter;
    private NestedScrollView scrollView;
    private LinearLayout llHotSelect;

    /**
     * Log tag taken from the runtime class, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();
    private SelectAdapter mAdapter;
    private TextView tv_select_num;
    private TextView tv_select_result_check;
    private RecyclerView recyclerView;
    /**
     * Latest selection handed over by the adapter callback; it is null until the first callback
     * arrives and is read by onClick.
     */
    private List<SelectResultModel> resultModels;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;
    /**
     * Bottom bar holding the count label and check button; it is hidden when the conditions
     * request fails or returns nothing.
     */
    private RelativeLayout bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_condition);

        // Both init methods run before the requests start, since doMessage writes into the views
        // they bind.
        initView();
        initRecyleView();
        // The dialog opened here is closed by the first reply that reaches doMessage, whichever of
        // the two requests it belongs to.
        showProgressDialog();
        getMixedInitData();//查询混合初始化
        // The two requests run independently, so their replies may arrive in either order.
        getDataFromService();
    }

    private void initView() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.stock_condition);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        tv_select_type = findViewById(R.id.tv_select_type);
        tv_empty_mixed = findViewById(R.id.tv_empty_mixed);
        gv_stock_mixed = findViewById(R.id.gv_stock_mixed);

        mixedAdapter = new StockMixedAdapter(this);
        gv_stock_mixed.setAdapter(mixedAdapter);

        scrollView = findViewById(R.id.scrollView);
        llHotSelect = findViewById(R.id.llHotSelect);
    }

    private void initRecyleView() {
        bottom = findViewById(R.id.bottom);
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        // The label starts at zero selected conditions; Html.fromHtml renders the count in red, in
        // the same format the selection callback uses.
        tv_select_num = findViewById(R.id.tv_select_num);
        //设置样式
        tv_select_num.setText(Html.fromHtml("已选择<font color='#cd413a'>0</font>条件"));

        tv_select_result_check = findViewById(R.id.tv_select_result_check);
        tv_select_result_check.setOnClickListener(this);

        // The check button starts disabled and unselected, and only the selection callback turns
        // it on.
        tv_select_result_check.setClickable(false);
        tv_select_result_check.setSelected(false);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // setHasFixedSize tells RecyclerView its size does not change with adapter content, and
        // the list's own nested scrolling is switched off.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        //运用适配器
        mAdapter = new SelectAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Rows are separated by an 8dp divider in the background colour, converted to pixels by
        // Utils.dip2px.
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, Utils.dip2px(8), R.color.bg_color));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter calls back with its full current selection. For example, 3 selected models
        // give the label "已选择3条件" with 3 in red, and any count above zero makes the button
        // clickable and selected, while a count of 0 disables it again.
        mAdapter.setCallBcack(selects -> {
            Log.e(TAG, "selects=" + selects.size());
            resultModels = selects;
            int count = selects.size();
            String content = "已选择<font color='#cd413a'>" + count + "</font>条件";
            tv_select_num.setText(Html.fromHtml(content));
            if (count > 0) {
                tv_select_result_check.setClickable(true);
                tv_select_result_check.setSelected(true);
            } else {
                tv_select_result_check.setClickable(false);
                tv_select_result_check.setSelected(false);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Does nothing unless a non-empty selection has been received from the adapter callback.
        if (null != this.resultModels && this.resultModels.size() != 0) {
            Intent intent = new Intent(this, QueryResultActivity.class);
            Bundle bundle = new Bundle();
            // The selection is sent under the key "select" as a parcelable list, so its elements
            // must be Parcelable SelectResultModel instances.
            bundle.putParcelableArrayList("select", (ArrayList<? extends Parcelable>) this.resultModels);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 获取筛选条件数据
     */
    private void getDataFromService() {
        ConditionAsyncTask conditionAsyncTask = new ConditionAsyncTask();
        conditionAsyncTask.setHandler(handler);
        // The task reports back through the shared handler, and its reply carries
        // CONDITION_HANDLER_KEY.
        conditionAsyncTask.execute();
    }

    /**
     * 混合初始化
     */
    private void getMixedInitData() {
        StockMixedInitAyncTask stockMixedInitAyncTask = new StockMixedInitAyncTask();
        stockMixedInitAyncTask.setHandler(handler);
        // Its reply carries STOCK_MIXED_INIT_HANDLER_KEY, which doMessage uses to tell it apart
        // from the conditions reply.
        stockMixedInitAyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // A reply without a status is treated as a network failure for the whole screen: the
        // scroll view is hidden and the no-network placeholder is shown, whichever request the
        // reply came from.
        if (status == null) {
            scrollView.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        if (msg.what == CowboyHandlerKey.CONDITION_HANDLER_KEY) {//筛选条件
            ConditionResponse conditionResponse = bundle.getParcelable("response");
            // A reply with a null response object is ignored, leaving the views as they are.
            if (conditionResponse != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    ArrayList<ConditionsModel> conditions = conditionResponse.getInitConditions();
                    // An empty or missing condition list counts as no data: the placeholder is
                    // shown, and the scroll view and bottom bar are hidden.
                    if (conditions == null || conditions.size() == 0) {
                        ll_loading_result.setVisibility(View.VISIBLE);
                        bottom.setVisibility(View.GONE);
                        scrollView.setVisibility(View.GONE);
                        iv_loading_result.setImageResource(R.mipmap.no_data);
                        tv_loading_result.setText(getString(R.string.noData));
                        return;
                    } else {
                        mAdapter.setList(conditions);
                        scrollView.setVisibility(View.VISIBLE);
                        ll_loading_result.setVisibility(View.GONE);
                        bottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any non-success status shows the load-failed placeholder in place of the
                    // conditions.
                    scrollView.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.GONE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        } else if (msg.what == CowboyHandlerKey.STOCK_MIXED_INIT_HANDLER_KEY) {//混合初始化
            StockMixedInitResponse mixedInitResponse = bundle.getParcelable("response");
            if (mixedInitResponse != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    // The hot section is shown as soon as the status is success, even if its grid
                    // turns out empty.
                    llHotSelect.setVisibility(View.VISIBLE);
                    ArrayList<StockMixedInit> conditions = mixedInitResponse.getInitConditions();
                    String hotGroup = mixedInitResponse.getHotGroup();

                    // An empty or null group name leaves the label blank.
                    tv_select_type.setText(TextUtils.isEmpty(hotGroup) ? "" : hotGroup);
                    if (conditions == null || conditions.size() == 0) {
                        tv_empty_mixed.setVisibility(View.VISIBLE);
                        tv_empty_mixed.setText(getString(R.string.noData));
                        gv_stock_mixed.setVisibility(View.GONE);
                        return;
                    } else {
                        mixedAdapter.setList(conditions);
                        tv_empty_mixed.setVisibility(View.GONE);
                        gv_stock_mixed.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-success status only switches the empty label to the no-network text;
                    // the grid's visibility is left unchanged.
                    tv_empty_mixed.setVisibility(View.VISIBLE);
                    tv_empty_mixed.setText(getString(R.string.no_network));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with pageOff in onPause under the same page name and arguments.
        CowboyAgent.pageOn(this, "CONDITIONS", "", "", "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, "CONDITIONS", "", "", "1");
    }
}
