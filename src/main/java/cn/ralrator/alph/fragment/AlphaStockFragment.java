/*
 * Shows a product's stock pool as two lists, today's operations and current holdings. Both lists
 * are filled from one AlphaStockPoolAsyncTask response that reaches doMessage through the shared
 * handler. A header view inside the scroll area appears only once the page is scrolled past the
 * bottom of the first today row, whose position is measured lazily. Tapping a row in either list
 * opens the product detail screen for that row's stock pool id. A reusable AlertDialog holds
 * per-stock detail fields: popStockDetailDialog builds and clears it, and a stock pool detail
 * response fills its title and six labelled rows.
 */
package cn.ralrator.alph.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.AlphaProductDetailActivity;
import cn.ralrator.alph.adapter.AlphaStockPoolAdapter;
import cn.ralrator.alph.asynctask.AlphaStockPoolAsyncTask;
import cn.ralrator.alph.asynctask.AlphaStockPoolDetailAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.AlphaStockPool;
import cn.ralrator.alph.model.AlphaStockPoolDetail;
import cn.ralrator.alph.response.AlphaStockPoolDetailResponse;
import cn.ralrator.alph.response.AlphaStockPoolResponse;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AlphaStockFragment extends BaseFragment {
    private String productId;
    /**
     * Host activity captured in onCreate. It is used as the dialog's click-target context and for
     * resolving colors, while list setup uses mContext.
     */
    private Context context;

    private AlphaStockPoolAdapter adapterToday;
    private AlphaStockPoolAdapter adapterHold;

    private AlertDialog dialogStockInfo;
    private TextView tvStockInfoDialog;
    private TextView tvInPriceTitleDialog;
    private TextView tvInPriceDialog;
    private TextView tvInTimeTitleDialog;
    private TextView tvInTimeDialog;
    private TextView tvOutPriceTitleDialog;
    private TextView tvOutPriceDialog;
    private TextView tvOutTimeTitleDialog;
    private TextView tvOutTimeDialog;
    private TextView tvWinLossTitleDialog;
    private TextView tvWinLossDialog;
    private TextView tvPercentTitleDialog;
    private TextView tvPercentDialog;
    private TextView tvBottomInfo;
    private ConstraintLayout clHead;

    /**
     * Bottom edge, in pixels, of the first row in today's list; 0 means it has not been measured
     * yet.
     */
    private int rvHeadBottom = 0;

    private String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alpha_stock, container, false);
        findView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it requests the stock pool again, which refreshes
        // both lists.
        if(isVisibleToUser) {
            asyncTaskStockPool(productId);
        }
    }

    private void findView(View view) {
        initTodayRecyclerView((RecyclerView) view.findViewById(R.id.rv_alpha_stock_today));
        initHoldRecyclerView((RecyclerView) view.findViewById(R.id.rv_alpha_stock_hold));
        clHead = view.findViewById(R.id.cl_head_alpha_stock);
        tvBottomInfo = view.findViewById(R.id.tv_alpha_statement);

        NestedScrollView nsv = view.findViewById(R.id.nsv_alpha_stock);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                // Example: with rvHeadBottom at 120, scrollY 150 shows the header and scrollY 100
                // hides it. While rvHeadBottom is still 0, any positive scroll shows it. INVISIBLE
                // keeps the header's space in the layout.
                int headVisibility = scrollY > rvHeadBottom ? View.VISIBLE : View.INVISIBLE;
                clHead.setVisibility(headVisibility);
            }
        });
    }

    private void initTodayRecyclerView(RecyclerView recyclerView) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapterToday = new AlphaStockPoolAdapter(mContext);
        adapterToday.setTodayStock(true);
        recyclerView.setAdapter(adapterToday);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The value is measured once and then kept. If row 0 is not laid out,
                // findViewByPosition returns null, the value stays 0, and the next scroll tries
                // again.
                if(rvHeadBottom == 0) {
                    View view = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(0);
                    rvHeadBottom = view != null ? view.getBottom() : 0;
                }
            }
        });

        // Taps in both lists go to the same product detail screen.
        adapterToday.setOnStockPoolItemClickListener((itemView, pool) -> startActStockDetail(pool));
    }

    private void startActStockDetail(AlphaStockPool pool) {
        // A null pool does nothing; otherwise only the stock pool id is passed on.
        if(pool == null) {
            return;
        }
        String stockPoolId = pool.getStockPoolId();
        Intent intent = new Intent(mContext, AlphaProductDetailActivity.class);
        intent.putExtra(CowboyTransDocument.STOCK_POOL_ID, stockPoolId);
        startActivity(intent);
    }

    private void initHoldRecyclerView(RecyclerView recyclerView) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapterHold = new AlphaStockPoolAdapter(mContext);
        adapterHold.setTodayStock(false);
        recyclerView.setAdapter(adapterHold);

        adapterHold.setOnStockPoolItemClickListener(new AlphaStockPoolAdapter
                .OnStockPoolItemClickListener() {
            @Override
            public void OnStockPoolItemClick(View itemView, AlphaStockPool pool) {
                startActStockDetail(pool);
            }
        });
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle data = msg.getData();
        // Two keys are handled, the pool list response and the single pool detail response; any
        // other key goes only to the base class.
        if(msg.what == CowboyHandlerKey.ALPHA_STOCK_POOL) {
            dealWithStockPoolResponse(data);
        } else if(msg.what == CowboyHandlerKey.ALPHA_STOCK_POOL_DETAIL) {
            dealWithStockPoolDetailResponse(data);
        }
    }

    private void asyncTaskStockPool(String productId) {
        AlphaStockPoolAsyncTask asyncTask = new AlphaStockPoolAsyncTask(handler, productId);
        asyncTask.execute();
    }

    /**
     * Requests one pool's detail; the result fills the dialog fields through
     * dealWithStockPoolDetailResponse.
     */
    private void asyncTaskStockPoolDetail(String stockPoolId) {
        AlphaStockPoolDetailAsyncTask asyncTask = new AlphaStockPoolDetailAsyncTask(handler, stockPoolId);
        asyncTask.execute();
    }

    private void dealWithStockPoolResponse(Bundle data) {
        String statusInfo = data.getString("statusInfo");
        String status = data.getString("status");
        AlphaStockPoolResponse response = data.getParcelable("response");
        // A missing response or any non-success status shows the status text and keeps the current
        // rows.
        if(response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            showToast(statusInfo);
            return;
        }
        ArrayList<AlphaStockPool> operateList = response.getOperateList();
        // Both lists are replaced from the same response: the operate list feeds today's adapter
        // and the hold list feeds the holdings adapter.
        adapterToday.setModels(operateList);

        ArrayList<AlphaStockPool> holdList = response.getHoldList();
        adapterHold.setModels(holdList);
    }

    private void dealWithStockPoolDetailResponse(Bundle data) {
        String statusInfo = data.getString("statusInfo");
        String status = data.getString("status");
        AlphaStockPoolDetailResponse response = data.getParcelable("response");
        if(response == null || !CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
            showToast(statusInfo);
            return;
        }
        final String stockCode = response.getStockCode();
        final String stockName = response.getStockName();
        // The title reads the name followed by the code in parentheses. The listener captures both
        // values, so a tap opens the single-stock screen for this stock and replaces any earlier
        // listener.
        tvStockInfoDialog.setText(stockName + "(" + stockCode + ")");
        tvStockInfoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentActStockInfo = new Intent(context, StockSingleDetailActivity.class);
                intentActStockInfo.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode);
                intentActStockInfo.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                context.startActivity(intentActStockInfo);
            }
        });
        ArrayList<AlphaStockPoolDetail> stockDetailInfo = response.getStockDetailInfo();
        // The rows are filled only when exactly six entries arrive. They are mapped by index in a
        // fixed order, and only index 2 is formatted as a percent. Any other count leaves the
        // value fields as they were.
        if(stockDetailInfo != null && stockDetailInfo.size() == 6) {
            // set 进场价格
            setStockPoolDetailItem(tvInPriceTitleDialog, tvInPriceDialog, stockDetailInfo.get(0), false);
            // set 出场价格
            setStockPoolDetailItem(tvOutPriceTitleDialog, tvOutPriceDialog, stockDetailInfo.get(1), false);
            // set 盈反
            setStockPoolDetailItem(tvWinLossTitleDialog, tvWinLossDialog, stockDetailInfo.get(2), true);
            // set 进场时间
            setStockPoolDetailItem(tvInTimeTitleDialog, tvInTimeDialog, stockDetailInfo.get(3), false);
            // set 出场时间
            setStockPoolDetailItem(tvOutTimeTitleDialog, tvOutTimeDialog, stockDetailInfo.get(4), false);
            // set 持仓建议
            setStockPoolDetailItem(tvPercentTitleDialog, tvPercentDialog, stockDetailInfo.get(5), false);
        }
    }

    private void popStockDetailDialog() {
        // The dialog and its views are built once and cached; later calls reuse them.
        if(dialogStockInfo == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_stock_pool_pop, null);
            // 股票信息
            tvStockInfoDialog = view.findViewById(R.id.tv_title_stock_pool_pop);
            // 进场价格
            tvInPriceTitleDialog = view.findViewById(R.id.tv_in_price_spp);
            tvInPriceDialog = view.findViewById(R.id.tv_in_price_value_spp);
            // 进场时间
            tvInTimeTitleDialog = view.findViewById(R.id.tv_in_time_spp);
            tvInTimeDialog = view.findViewById(R.id.tv_in_time_value_spp);

            // 出场价格
            tvOutPriceTitleDialog = view.findViewById(R.id.tv_out_price_spp);
            tvOutPriceDialog = view.findViewById(R.id.tv_out_price_value_spp);
            // 出场时间
            tvOutTimeTitleDialog = view.findViewById(R.id.tv_out_time_spp);
            tvOutTimeDialog = view.findViewById(R.id.tv_out_time_value_spp);

            // 盈反
            tvWinLossTitleDialog = view.findViewById(R.id.tv_win_loss_spp);
            tvWinLossDialog = view.findViewById(R.id.tv_win_loss_value_spp);
            // 持仓建议
            tvPercentTitleDialog = view.findViewById(R.id.tv_percent_spp);
            tvPercentDialog = view.findViewById(R.id.tv_percent_value_spp);
            // Left and right insets of 20 dp, converted to pixels by Utils.dip2px.
            builder.setView(view, Utils.dip2px(20.0F), 0, Utils.dip2px(20.0F), 0);
            dialogStockInfo = builder.create();
            Window window = dialogStockInfo.getWindow();
            // Replaces the window's default background with a transparent one, so only the
            // inflated layout draws.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            dialogStockInfo.setCanceledOnTouchOutside(true);
        }
        // Clearing before show stops values from the previous stock from appearing until the new
        // detail arrives.
        clearPopDialog();
        dialogStockInfo.show();
    }

    /**
     * Empties the stock title and each value field but leaves the row titles, which the next
     * detail response overwrites.
     */
    private void clearPopDialog() {
        // 股票信息
        clearDetailItem(tvStockInfoDialog);
        // 进场价格
        clearDetailItem(tvInPriceDialog);
        // 出场价格
        clearDetailItem(tvOutPriceDialog);
        // 盈反
        clearDetailItem(tvWinLossDialog);
        // 进场时间
        clearDetailItem(tvInTimeDialog);
        // 出场时间
        clearDetailItem(tvOutTimeDialog);
        // 持仓建议
        clearDetailItem(tvPercentDialog);
    }

    private void clearDetailItem(TextView textView) {
        // Null fields are skipped, so clearing does nothing before the dialog's views exist.
        if(textView == null) {
            return;
        }
        textView.setText("");
    }

    /**
     * The title is always set from the detail. Content "--" uses the stock_balance color. A
     * formatted row is converted by Utils.formatDoubleDigitPercent and shown black when the result
     * contains 0.00; otherwise Utils.formatStockColorByValue picks the color from the raw,
     * unformatted content. Every other row is black.
     */
    private void setStockPoolDetailItem(TextView title, TextView content, AlphaStockPoolDetail detail,
                                        boolean isFormat) {
        title.setText(detail.getTitle());
        String c = detail.getContent();
        int color;
        if("--".equals(c)) {
            color = ContextCompat.getColor(context, R.color.stock_balance);
        } else if(isFormat) {
           c = Utils.formatDoubleDigitPercent(c);
            if(c.contains("0.00")) {
                color = Color.BLACK;
            } else {
                color = Utils.formatStockColorByValue(context, detail.getContent());
            }
        } else {
            color = Color.BLACK;
        }
        content.setTextColor(color);
        content.setText(c);
    }

    /**
     * Only a non-empty type triggers an immediate pool request; the id is kept either way for the
     * next visibility change.
     */
    public void setProductId(String productId, String type) {
        this.productId = productId;
        if(!TextUtils.isEmpty(type)) {
            asyncTaskStockPool(productId);
        }
    }

    /**
     * Ignored when the view does not exist yet or the statement is empty, so the current text
     * stays.
     */
    public void setsBottomInfo(String statement) {
        if(tvBottomInfo == null || TextUtils.isEmpty(statement)) {
            return;
        }
        tvBottomInfo.setText(statement);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is keyed by the simple class name and ended in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
