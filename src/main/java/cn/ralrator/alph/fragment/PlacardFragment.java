/*
 * Shows announcement data for one stock as two lists, important matters and announcements, each
 * fed by its own RecyclerView adapter. setData supplies the stock code and names, and both
 * onCreateView and refreshData start an AnnounmentAyncTask that reports back through the
 * fragment's handler. doMessage unpacks the status and the parcelable response from the message
 * bundle and hands a successful result to setInfoData, which fills both lists, toggles the empty
 * text and the check-more button, and records minId. Taps open the detail, important-matter and
 * full announcement list screens, carrying the stock code and the label built from the name and
 * display code.
 */
package cn.ralrator.alph.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.ImportantMatterActivity;
import cn.ralrator.alph.activity.NewsDetailActivity;
import cn.ralrator.alph.activity.PostListActivity;
import cn.ralrator.alph.adapter.PlacardAdapter;
import cn.ralrator.alph.adapter.PostAdapter;
import cn.ralrator.alph.asynctask.AnnounmentAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.model.AnnounmentModel;
import cn.ralrator.alph.model.ImportMatterModel;
import cn.ralrator.alph.response.AnnounmentResponse;

import java.util.ArrayList;
import java.util.List;

//公告（告示牌）
public class PlacardFragment extends BaseFragment implements View.OnClickListener {
    //告示牌数据列表
    private List<ImportMatterModel> importMatter;

    private RelativeLayout layout_placard_notice;
    //重要事项和告示牌的list
    private RecyclerView lv_important, lv_placard;
    private TextView btn_check_more;
    private LinearLayout ll_placard_ads, ll_placard_notice;
    private ProgressBar placard_progress;
    private TextView tv_nodata;

    private PlacardAdapter placardAdapter;
    private PostAdapter postAdapter;
    private LinearLayoutManager layoutManager;

    //必要的参数
    private String stockCode="";
    private String stockName;
    private String stockCodeShow="";
    /**
     * Label of the form name(displayCode), sent to the detail and list screens; e.g. name "A" with
     * display code "001" gives "A(001)".
     */
    private String stockInfo;
    //公告列表id，用于加载更多
    private String minId = "";
    //公告汇总列表（下半部分）
    private List<AnnounmentModel> allList = new ArrayList<AnnounmentModel>();
    private boolean canLoadMore = false;
    private boolean isLoadingMore = false;

    /**
     * Call before the view is created: onCreateView fetches with the current stockCode
     * immediately.
     */
    public void setData(String stockCode, String stockName, String stockCodeShow) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.stockCodeShow = stockCodeShow;
        stockInfo = stockName + "(" + stockCodeShow + ")";
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Resets minId before fetching, as onCreateView does.
        minId = "";
        getInfoData(minId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.placard_tab_layout, container, false);
        initView(root);
        minId = "";
        getInfoData(minId);
        // Rebuilt after the fetch starts; if setData was never called this yields "null()", since
        // stockName is null and stockCodeShow is empty.
        stockInfo = stockName + "(" + stockCodeShow + ")";
        return root;
    }

    private void initView(View root) {
        layout_placard_notice = root.findViewById(R.id.layout_placard_notice);
        layout_placard_notice.setOnClickListener(this);
        lv_important = root.findViewById(R.id.lv_important);
        lv_placard = root.findViewById(R.id.lv_placard);
        btn_check_more = root.findViewById(R.id.btn_check_more);
        btn_check_more.setOnClickListener(this);
        ll_placard_ads = root.findViewById(R.id.ll_placard_ads);
        ll_placard_notice = root.findViewById(R.id.ll_placard_notice);
        placard_progress = root.findViewById(R.id.placard_progress);
        tv_nodata = root.findViewById(R.id.tv_nodata);

        // Both managers end up vertical; lv_placard also has auto-measure on and takes no part in
        // nested scrolling.
        LinearLayoutManager linearLayoutManager_HORIZONTAL = new LinearLayoutManager(mActivity);
        layoutManager = new LinearLayoutManager(mActivity);//垂直
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        lv_important.setLayoutManager(linearLayoutManager_HORIZONTAL);//重要资讯
        lv_placard.setLayoutManager(layoutManager);//公告信息
        linearLayoutManager_HORIZONTAL.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_important.setHasFixedSize(true);
        lv_placard.setHasFixedSize(true);
        lv_important.setItemAnimator(new DefaultItemAnimator());
        lv_placard.setItemAnimator(new DefaultItemAnimator());
        lv_placard.setNestedScrollingEnabled(false);
        placardAdapter = new PlacardAdapter(mActivity);
        lv_important.setAdapter(placardAdapter);
        postAdapter = new PostAdapter(mActivity);
        lv_placard.setAdapter(postAdapter);
        postAdapter.setOnClickItemListener(new PostAdapter.OnClickItemListener() {
            @Override
            public void onClictItem(AnnounmentModel announmentModel) {
                // An announcement tap opens the detail screen with that item's detail id, the
                // placard title and the stock label.
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("newsId", announmentModel.getDetailId());
                intent.putExtra("title", mContext.getString(R.string.placard));
                intent.putExtra("stockInfo", stockInfo);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch, so for any other id it is left unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The important-matter screen gets the raw code and name, while the full list opened
            // from btn_check_more gets the code and the combined label.
            case R.id.layout_placard_notice:
                intent.setClass(mActivity, ImportantMatterActivity.class);
                intent.putExtra("stockCode", stockCode);
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, stockName);
                startActivity(intent);
                break;
            case R.id.btn_check_more:
                intent.setClass(mActivity, PostListActivity.class);
                intent.putExtra("stockCode", stockCode);
                intent.putExtra("stockInfo", stockInfo);
                startActivity(intent);
                break;
        }
    }

    private void getInfoData(String minId) {
        // Shown here and hidden in doMessage on every reply, success or not.
        placard_progress.setVisibility(View.VISIBLE);
        AnnounmentAyncTask task = new AnnounmentAyncTask();
        task.setStockCode(stockCode);
        task.setMinId(minId);
        task.setUrl("https://f10.example/company/announment");
        // Results come back as messages to this handler and are read in doMessage.
        task.setHandler(handler);
        task.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        // Hidden before any check, so a failed or empty reply never leaves it spinning.
        placard_progress.setVisibility(View.GONE);

        // A missing status is treated as a connection failure and nothing else is read.
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
            return;
        }

        // For both the first-page and more keys, setInfoData runs only when a response is present
        // and status equals SUCCESS_STATUS; a present response with another status shows
        // statusInfo, and a null response shows nothing.
        if (msg.what == CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY) {
            AnnounmentResponse newsResponse = bundle.getParcelable("response");
            if (newsResponse != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    setInfoData(msg.what, newsResponse);
                } else {
                    showToast(statusInfo);
                }
            }
        } else if (msg.what == CowboyHandlerKey.F10_ANNOUNMENT_MORE_HANDLER_KEY) {
            AnnounmentResponse newsResponse = bundle.getParcelable("response");
            if (newsResponse != null) {
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    setInfoData(msg.what, newsResponse);
                } else {
                    showToast(statusInfo);
                }
            }
        }
    }

    /**
     * 处理返回的数据
     */
    private void setInfoData(int type, AnnounmentResponse announmentResponse) {
        // importMatter is replaced for every type, but the views change only for the first-page
        // key.
        importMatter = announmentResponse.getImportMatter();
        List<AnnounmentModel> announment = announmentResponse.getAnnounment();
        if (type == CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY) {
            allList.clear();
            // The empty text shows only when both lists are null or empty.
            if ((importMatter == null || importMatter.size() == 0) && (announment == null || announment.size() == 0)) {
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText(mActivity.getString(R.string.empty_post));
            } else {
                tv_nodata.setVisibility(View.GONE);
            }
            if (announment != null && announment.size() != 0) {
                ll_placard_ads.setVisibility(View.VISIBLE);
                // minId takes the last item's detail id; e.g. 20 items ending with id 9876 give
                // "9876", and because the count is at least 20 the check-more button shows, while
                // 19 items hide it.
                minId = String.valueOf(announment.get(announment.size() - 1).getDetailId());
                allList.addAll(announment);
                postAdapter.setList(allList, false);
            }
            if (announment != null && announment.size() >= 20) {
                btn_check_more.setVisibility(View.VISIBLE);
            } else {
                btn_check_more.setVisibility(View.GONE);
            }
            postAdapter.notifyDataSetChanged();

            // With no important matters, only layout_placard_notice is hidden; otherwise both
            // wrappers are shown and the adapter gets the new list.
            if (importMatter == null || importMatter.size() == 0) {
                layout_placard_notice.setVisibility(View.GONE);
            } else {
                ll_placard_notice.setVisibility(View.VISIBLE);
                layout_placard_notice.setVisibility(View.VISIBLE);
                placardAdapter.setList(importMatter);
                placardAdapter.notifyDataSetChanged();
            }
        }
    }

}
