/*
 * Shows the detail of one news item, report or announcement for a stock, choosing the request
 * address and the visible views from the title passed in the Intent. AnnDetailAyncTask fetches the
 * detail through the inherited handler, and doMessage fills the text views or shows the shared
 * no-network or load-failed panel. For announcements a button downloads the linked original file
 * on a background thread; the download callbacks post to pdfHandler, which restores the button and
 * opens ViewTextActivity on success or shows a toast on failure. announcementLink is the state
 * shared by the fetch, the button and the download.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.AnnDetailAyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.AnnDetailModel;
import cn.ralrator.alph.receiver.NetworkReceiver;
import cn.ralrator.alph.response.AnnDetailResponse;
import cn.ralrator.alph.utils.DownloadUtil;

import com.umeng.analytics.MobclickAgent;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the Intent in onCreate; title also picks which kind of detail is loaded.
     */
    private String title;
    private String stockInfo;
    /**
     * Defaults to 0 when the Intent has no newsId extra, and is passed to the task as a string.
     */
    private long   newsId;
    /**
     * Set in setInfoData with http: turned into https:, and read by the download button and
     * pdfHandler; it stays null until a detail arrives.
     */
    private String announcementLink;

    /**-------变量声明以上--------**/
    private TextView  titleView;
    private ImageView backView;
    private TextView  tv_news_detail_title, tv_news_detail_from, tv_news_detail_time, tv_news_detail_content, tv_news_detail_look;
    private LinearLayout ll_news_detail;
    private View tv_news_detail_line;

    private LinearLayout ll_loading_result;
    private TextView tv_loading_result;
    private ImageView iv_loading_result;

    /**
     * Message codes handled by pdfHandler; LOADING carries the download progress in msg.obj.
     */
    public static final int LOADING = 0;
    public static final int LOAD_FAILED = 1;
    public static final int LOAD_SUCCESS = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        newsId = getIntent().getLongExtra("newsId", 0);
        title = getIntent().getStringExtra("title");
        stockInfo = getIntent().getStringExtra("stockInfo");
        initToolbar();
        initView();
    }

    private void initToolbar() {
        titleView = findViewById(R.id.tv_title); //Toolbar上的标题
        // The header is stockInfo, a dash, then title, so "A" and "B" give "A-B".
        titleView.setText(stockInfo + "-" + title);
        backView = findViewById(R.id.btn_back); //自定义 Toolbar 的 返回按钮
        backView.setOnClickListener(this);
    }

    private void initView() {
        tv_news_detail_look = findViewById(R.id.tv_news_detail_look);
        tv_news_detail_look.setOnClickListener(this);
        tv_news_detail_title = findViewById(R.id.tv_news_detail_title);
        tv_news_detail_from = findViewById(R.id.tv_news_detail_from);
        tv_news_detail_line = findViewById(R.id.tv_news_detail_line);
        tv_news_detail_time = findViewById(R.id.tv_news_detail_time);
        tv_news_detail_content = findViewById(R.id.tv_news_detail_content);
        ll_news_detail = findViewById(R.id.ll_news_detail);

        ll_loading_result = findViewById(R.id.ll_loading_result);
        tv_loading_result = findViewById(R.id.tv_loading_result);
        iv_loading_result = findViewById(R.id.iv_loading_result);

        // Only a title equal to one of these three strings starts a request; any other title loads
        // nothing and leaves the layout as inflated. Announcements alone show the view-original
        // button and hide the source and its separator line.
        if(getString(R.string.news_title).equals(title)) {
            tv_news_detail_look.setVisibility(View.GONE);
            getInfoData("https://f10.example/company/news/detail");
        } else if(getString(R.string.paper).equals(title)) {
            tv_news_detail_look.setVisibility(View.GONE);
            getInfoData("https://f10.example/company/report/detail");
        } else if(getString(R.string.placard).equals(title)) {
            tv_news_detail_look.setVisibility(View.VISIBLE);
            tv_news_detail_line.setVisibility(View.GONE);
            tv_news_detail_from.setVisibility(View.GONE);
            getInfoData("https://f10.example/company/announment/detail");
        }
    }

    private void getInfoData(String url){
        showProgressDialog();
        AnnDetailAyncTask annDetailAyncTask = new AnnDetailAyncTask();
        // The same task and id are used for all three kinds; only the url differs.
        annDetailAyncTask.setAnnounmentId(String.valueOf(newsId));
        annDetailAyncTask.setUrl(url);
        annDetailAyncTask.setHandler(handler);
        annDetailAyncTask.execute();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        dismissDialog();
        Bundle b = msg.getData();

        String status = b.getString("status");
        String statusInfo = b.getString("statusInfo");
        // A missing status shows the no-network panel whatever msg.what is.
        if (status == null) {
            ll_loading_result.setVisibility(View.VISIBLE);
            iv_loading_result.setImageResource(R.mipmap.no_network);
            tv_loading_result.setText(getString(R.string.no_network));
            return;
        }
        if (msg.what == CowboyHandlerKey.F10_ANNOUNMENT_DETAIL_HANDLER_KEY) {
            AnnDetailResponse annDetailResponse = b.getParcelable("response");
            if (annDetailResponse != null) {
                // ll_news_detail is made visible only on a successful response with a non-null
                // body.
                if (CowboyResponseStatus.SUCCESS_STATUS.equals(status)) {
                    ll_news_detail.setVisibility(View.VISIBLE);
                    setInfoData(annDetailResponse);
                } else {
                    ll_loading_result.setVisibility(View.VISIBLE);
                    iv_loading_result.setImageResource(R.mipmap.load_failed);
                    tv_loading_result.setText(getString(R.string.load_failed));
                }
            }
        }
    }

    private void setInfoData(AnnDetailResponse response) {
        AnnDetailModel detailModel = response.getDetail();
        if (detailModel != null) {
            String detailTitle = detailModel.getTitle();
            String rptDate = detailModel.getRptDate();
            String media = detailModel.getMedia();
            String content = detailModel.getContent();
            announcementLink = detailModel.getAnnouncementLink();
            if(!TextUtils.isEmpty(announcementLink)) {
                announcementLink = announcementLink.replace("http:", "https:");
            }
            // Null or empty fields are written as empty text rather than left as the layout had
            // them.
            tv_news_detail_title.setText(TextUtils.isEmpty(detailTitle) ? "" : detailTitle);
            tv_news_detail_from.setText(TextUtils.isEmpty(media) ? "" : media);
            tv_news_detail_time.setText(TextUtils.isEmpty(rptDate) ? "" : rptDate);
            tv_news_detail_content.setText(TextUtils.isEmpty(content) ? "" : content);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_news_detail_look:
                // An empty link does nothing. Disabling the button and changing its text blocks a
                // second download until pdfHandler restores it on success or failure.
                if(!TextUtils.isEmpty(announcementLink)) {
                    if (NetworkReceiver.hasNetWork(this)) {
                        tv_news_detail_look.setClickable(false);
                        tv_news_detail_look.setText("下载中...");
                        loadFile(announcementLink);
                    } else {
                        showToast(R.string.tip_connect_io_exception);
                    }
                }
                break;
        }
    }

    /**
     * Created while the activity is constructed, so it runs on that thread's looper; the download
     * thread reaches the views only through messages posted here.
     */
    Handler pdfHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case LOAD_SUCCESS:
                    dismissDialog();
                    tv_news_detail_look.setClickable(true);
                    tv_news_detail_look.setText("查看原文");
                    // pdfUrl and title go in a Bundle added with putExtras, while stockInfo is put
                    // straight on the Intent; the receiving activity sees all three as extras.
                    Intent intent = new Intent(NewsDetailActivity.this, ViewTextActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("pdfUrl", announcementLink);
                    mBundle.putString("title", title);
                    intent.putExtra("stockInfo", stockInfo);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                    break;
                case LOAD_FAILED:
                    dismissDialog();
                    tv_news_detail_look.setClickable(true);
                    tv_news_detail_look.setText("查看原文");
                    showToast("加载失败");
                    break;
                case LOADING:
                    // obtainMessage boxed the int progress into an Integer, so this cast matches.
                    int progress = (Integer) msg.obj;
                    break;
            }
        }
    };

    /**
     * The download and its callbacks run on a new thread; each outcome is posted to pdfHandler
     * instead of touching views here.
     */
    private void loadFile(String url){
        showProgressDialog();
        new Thread(() -> {
            DownloadUtil.get().download(url, "/hui/cache", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    Log.e("----", "下载完成");
                    pdfHandler.sendEmptyMessage(LOAD_SUCCESS);
                }

                @Override
                public void onDownloading(int progress) {
                    Log.e("----", "下载进度" + progress);
                    // The message is built from the inherited handler, but sendMessage makes
                    // pdfHandler its target, so it is handled there as LOADING.
                    Message message = handler.obtainMessage(LOADING, progress);
                    pdfHandler.sendMessage(message);
                }

                @Override
                public void onDownloadFailed() {
                    Log.e("----", "下载失败");
                    pdfHandler.sendEmptyMessage(LOAD_FAILED);
                }
            });
        }).start();
    }
}
