/*
 * Shows the first page of news or report items for one stock, with a button that opens the full
 * list. setData must run before the view is created, since it supplies the stock code, name,
 * display code and type. The type picks the endpoint and empty-state text, and is also passed on
 * as the screen title. getInfoData starts a task with the stock code, endpoint and minId cursor,
 * and the handler reply reaches doMessage. doMessage hides the progress bar and hands successful
 * responses to setInfoData, which replaces the shown items and decides whether the more button
 * appears.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.activity.NewsDetailActivity;
import cn.ralrator.alph.activity.NewsListActivity;
import cn.ralrator.alph.adapter.NewsAdapter;
import cn.ralrator.alph.asynctask.AnnounmentAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.AnnounmentModel;
import cn.ralrator.alph.response.AnnounmentResponse;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements View.OnClickListener {




    private ProgressBar news_progress;
    private TextView tv_nodata;
    private NewsAdapter newsAdapter;
    /**
     * Holds the items on screen, and is cleared and refilled on each successful reply, so pages
     * never accumulate here.
     */
    private ArrayList<AnnounmentModel> allList = new ArrayList<>();
    private TextView btn_check_more;
    /**
     * Paging cursor sent with each request: "" asks for the first page, and after a reply it holds
     * the detail id of the last item received.
     */
    private String minId = "";
    private String type;
    private String stockCode = "" ;
    private String stockName;
    private String stockCodeShow = "";
    private String stockInfo;

    /**
     * The label is built as name(code), so name "ABC" with display code "600000" gives
     * "ABC(600000)".
     */
    public void setData(String stockCode, String stockName,String stockCodeShow, String type){
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.stockCodeShow = stockCodeShow;
        this.type = type;
        this.stockInfo = stockName +"(" +stockCodeShow +")";
    }

    /**
     * Resets the cursor and reloads the first page, choosing the news endpoint when type equals
     * the fixed literal and the report endpoint otherwise.
     */
    public void refreshData(){
            minId = "";
            if ("资讯".equals(type)) {
                getInfoData("https://f10.stockdata.example/company/news", minId);
            } else {
                getInfoData("https://f10.stockdata.example/company/report", minId);
            }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View newsLayout = inflater.inflate(R.layout.news_tab_layout, container, false);
        initView(newsLayout);
        initRecyleView(newsLayout);
        // Codes starting with "zs" never load here; stockCode defaults to "" so this check does
        // not throw when setData was not called. A new view starts again from the first page.
        minId = "";
        if(!stockCode.startsWith("zs")){
            if (mContext.getString(R.string.news_title).equals(type)) {
                getInfoData("https://f10.stockdata.example/company/news", minId);
            } else {
                getInfoData("https://f10.stockdata.example/company/report", minId);
            }
        }
        // Rebuilt from the current fields so detail and list screens get a label matching the
        // latest setData.
        stockInfo = stockName +"(" +stockCodeShow +")";
        return newsLayout;
    }

    private void initView(View newsLayout) {
        news_progress = newsLayout.findViewById(R.id.news_progress);
        tv_nodata = newsLayout.findViewById(R.id.tv_nodata);
        btn_check_more = newsLayout.findViewById(R.id.btn_check_more);
        btn_check_more.setOnClickListener(this);
    }

    private void initRecyleView(View newsLayout) {
        RecyclerView recyclerView = newsLayout.findViewById(R.id.recyleView_news);
        // With nested scrolling off, the RecyclerView does not dispatch nested scroll events to a
        // scrolling parent.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        newsAdapter = new NewsAdapter(mActivity);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());



       // A null announcement opens nothing. Otherwise the detail screen gets the item's detail id,
       // the type as its title and the stock label.
       newsAdapter.setOnItemClickListener(new NewsAdapter.OnClick() {
            @Override
            public void setOnItemClick(AnnounmentModel announcement) {
            Intent intent = new Intent();
                   if (announcement != null) {
                       intent.setClass(mActivity, NewsDetailActivity.class);
                       intent.putExtra("newsId", announcement.getDetailId());
                       intent.putExtra("title", type);
                       intent.putExtra("stockInfo", stockInfo);
                       startActivity(intent);
                   }

            }
       } );
    }

    /**
     * The parameter named type holds the endpoint and shadows the field, so setUrl receives it
     * while the stock code comes from the field. The progress bar stays visible until doMessage
     * runs.
     */
    private void getInfoData(String type, String minId) {
        if (null != news_progress) {
            news_progress.setVisibility(View.VISIBLE);
        }
        AnnounmentAyncTask infoAyncTask = new AnnounmentAyncTask();
        infoAyncTask.setStockCode(stockCode);
        infoAyncTask.setUrl(type);
        infoAyncTask.setMinId(minId);
        infoAyncTask.setHandler(handler);
        infoAyncTask.execute();
    }

    /**
     * The progress bar is hidden on every reply before any checks. A null status gives a
     * connection toast, a failure status toasts statusInfo, and a missing response changes nothing
     * else.
     */
    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle bundle = msg.getData();
        String status = bundle.getString("status");
        String statusInfo = bundle.getString("statusInfo");
        if (null != news_progress) {
            news_progress.setVisibility(View.GONE);
        }
        if (status == null) {
            showToast(R.string.tip_connect_io_exception);
        } else {
            if (msg.what == CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY) {
                AnnounmentResponse announmentResponse = bundle.getParcelable("response");
                if (announmentResponse != null) {
                    if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                        setInfoData(msg.what, announmentResponse);
                    } else {
                        showToast(statusInfo);
                    }
                }
            }
        }
    }

    private void setInfoData(int whatKey, AnnounmentResponse announmentResponse) {
        List<AnnounmentModel> announcementModels = announmentResponse.getAnnounment();
        if (whatKey == CowboyHandlerKey.F10_ANNOUNMENT_HANDLER_KEY) {
            allList.clear();
            if (null != announcementModels && announcementModels.size() != 0) {
                // With items whose detail ids are 9, 7 and 5, minId becomes "5".
                minId = String.valueOf(announcementModels.get(announcementModels.size() - 1).getDetailId());
                allList.addAll(announcementModels);
                if (newsAdapter == null) return;
                newsAdapter.setList(allList, false);
                tv_nodata.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
                if (mContext.getString(R.string.news_title).equals(type)) {
                    tv_nodata.setText(mActivity.getString(R.string.empty_news));
                } else {
                    tv_nodata.setText(mActivity.getString(R.string.empty_report));
                }
            }

            // At least 20 items shows the more button, so 20 shows it and 19 hides it.
            if(announcementModels != null && announcementModels.size() >= 20){
                btn_check_more.setVisibility(View.VISIBLE);
            } else{
                btn_check_more.setVisibility(View.GONE);

            }
            newsAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Only btn_check_more registers this listener, and it opens the full list with the type, stock
     * code and label.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mActivity, NewsListActivity.class);
        intent.putExtra("title",type);
        intent.putExtra("stockCode", stockCode);
        intent.putExtra("stockInfo", stockInfo);
        startActivity(intent);
    }
}
