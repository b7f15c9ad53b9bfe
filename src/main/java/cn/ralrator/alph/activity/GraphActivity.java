/*
 * Shows the up/down distribution as a four-column grid of bars, refetched each time the screen
 * resumes. requestGraph starts a GraphAsyncTask that posts its reply to the shared handler.
 * doMessage then either fills GraphAdapter or replaces the grid with a no-network, no-data or
 * load-failed panel. Tapping a bar opens GraphDetailActivity with that bar's name and distribution
 * type, and the header icon opens an explanatory page.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.GraphAdapter;
import cn.ralrator.alph.asynctask.GraphAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.customview.GridSpacingItemDecoration;
import cn.ralrator.alph.model.GraphBarPoint;
import cn.ralrator.alph.response.GraphResponse;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.ActivityUtils;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GraphActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_loading_result;
    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private RecyclerView recyclerView;
    private GraphAdapter graphAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        CowboyAgent.pageOn(this, "UP_AND_DOWN_DISTRIBUTION", "", "", "1");
        // Fetching here rather than in onCreate means that coming back from GraphDetailActivity or
        // the explanation page reloads the grid.
        requestGraph();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Page tracking is opened in onResume and closed here in onStop, so both calls must use
        // the same page key.
        CowboyAgent.pageOff( this,"UP_AND_DOWN_DISTRIBUTION", "", "","1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        //初始化toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.stock_raise_fall);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);
        ImageView headIcon = findViewById(R.id.iv_head_icon);
        headIcon.setVisibility(View.VISIBLE);
        headIcon.setImageResource(R.mipmap.icon_new_stock);

        headIcon.setOnClickListener(this);
        initRecyleView();
    }

    private void initRecyleView() {
        recyclerView = findViewById(R.id.recycler_view);
        // The grid has 4 columns, and the decoration is built with the same count and a 16dp gap
        // converted to pixels, so a change to the column count must be made in both places.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dip2px(16), true));
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        graphAdapter = new GraphAdapter(this);
        recyclerView.setAdapter(graphAdapter);
        // The bar's type name becomes the detail screen's toolbar title, and its distribution
        // value is sent as the detail request's type. The extra keys must match the ones
        // GraphDetailActivity reads in onCreate.
        graphAdapter.setListener(p -> {
            Intent intent = new Intent(GraphActivity.this, GraphDetailActivity.class);
            intent.putExtra("title", p.getTypeName());
            intent.putExtra("type", p.getChgratioDistribution());
            startActivity(intent);
        });
    }

    private void requestGraph() {
        // The progress dialog stays up until doMessage dismisses it when the task replies.
        showProgressDialog();
        // A new task is built for each request because an AsyncTask instance can be executed only
        // once.
        GraphAsyncTask getGraphAsyncTask = new GraphAsyncTask();
        getGraphAsyncTask.setHandler(handler);
        getGraphAsyncTask.setUrl("https://f10.example/quotation/distribution");
        getGraphAsyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        // The dialog is dismissed first, so it closes on every reply, including replies with an
        // unexpected what.
        dismissDialog();
        super.doMessage(msg);
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // A missing status is treated as a network failure: the grid is hidden and the no-network
        // panel is shown whatever msg.what is.
        if (status == null) {
            recyclerView.setVisibility(View.GONE);
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        if (msg.what == CowboyHandlerKey.GRAPH_HANDLER_KEY) {
            GraphResponse response = data.getParcelable("response");
            // Only a success status with a parsed response reaches the list; any other status, or
            // a null response, shows the load-failed panel.
            if (CowboyResponseStatus.SUCCESS_STATUS.equals(status) && response != null) {
                ArrayList<GraphBarPoint> dstributionList = response.getDstributionList();
                // A null or empty list shows the no-data panel instead of an empty grid.
                if (dstributionList == null || dstributionList.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.no_data);
                    tv_loading_result.setText(getString(R.string.noData));
                } else {
                    // The adapter gets the list before the grid is shown, and the result panel is
                    // hidden so an earlier failure message does not stay on top.
                    graphAdapter.setList(dstributionList);
                    recyclerView.setVisibility(View.VISIBLE);
                    ll_loading_result.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                ll_loading_result.setVisibility(View.VISIBLE);
                iv_loading_result.setImageResource(R.mipmap.load_failed);
                tv_loading_result.setText(getString(R.string.load_failed));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The head icon is the only view registered with this listener, so any click here opens
        // the explanatory page.
        ActivityUtils.skipActivity(this, "https://mact.example/app/hui/2017/HU-1110/zhangDieFenBuShuoMing.html", "", "", "");
    }
}
