/*
 * Shows the details of one video and a list of recommended videos, both loaded by id through a
 * VideoPlayAsyncTask whose reply comes back through the handler into doMessage. A successful reply
 * fills the header texts and image, stores the play url and state, and rebuilds the recommended
 * list, which sits inside a ScrollView at its full height. Tapping a recommended row starts a new
 * request with that row's id. requestedVideoId holds the id asked for last, and videoId takes it
 * over only when a reply succeeds. The play button opens the stored url in WebViewActivity and
 * reports a play count for videoId with the stored state.
 */
package cn.ralrator.alph.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravio.library.utils.GlideUtils;
import cn.ralrator.alph.R;
import cn.ralrator.alph.adapter.RecommendVideoListAdapter;
import cn.ralrator.alph.asynctask.CountPlayTimesAsyncTask;
import cn.ralrator.alph.asynctask.VideoPlayAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.model.VideoModel;
import cn.ralrator.alph.response.WatchVideoResponse;
import cn.ralrator.alph.utils.Utils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class VideoInfoActivity extends BaseActivity implements DialogInterface.OnCancelListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = "VideoPlayActivity";

    private ImageView playButton;
    private ImageView backIv;
    private RelativeLayout videoImgLayout;
    private ScrollView sv;

    private TextView videoName;
    private TextView videoAuthor;
    private TextView openTime;
    private TextView videoIntroduction;
    private ImageView videoImg;

    private ListView recommendVideoList;

    /**
     * Reused across loads: it is cleared and refilled from each successful reply, then handed to
     * the adapter.
     */
    ArrayList<VideoModel> videoList = new ArrayList<VideoModel>();

    RecommendVideoListAdapter adapter;
    private String videoId;
    /**
     * The id of the last request sent; doMessage copies it into videoId only when that load
     * succeeds.
     */
    private String requestedVideoId;
    /**
     * Both come from the last successful reply; url stays null until then, so the play button does
     * nothing before the first load.
     */
    private String state;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_play_layout);

        // This id starts as the one from the launching intent; a recommended item that loads replaces
        // it, and it is what the play count reports.
        videoId = getIntent().getStringExtra("videoId");
        videoImgLayout = findViewById(R.id.paly_video_layout);
        videoImg = findViewById(R.id.play_video_view);
        playButton = findViewById(R.id.video_play_icon);
        playButton.setOnClickListener(this);
        backIv = findViewById(R.id.video_back_icon);
        backIv.setOnClickListener(this);
        sv = findViewById(R.id.recommend_video_sv);
        videoName = findViewById(R.id.video_name);
        videoAuthor = findViewById(R.id.master_name);
        openTime = findViewById(R.id.open_time);
        videoIntroduction = findViewById(R.id.video_introduction);

        adapter = new RecommendVideoListAdapter(this);
        recommendVideoList = findViewById(R.id.recommend_video_ist);
        recommendVideoList.setOnItemClickListener(this);
        recommendVideoList.setAdapter(adapter);

        showProgressDialog();
        requestService(videoId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scrolls back to the top on each resume so the video header is in view rather than the
        // recommended list.
        sv.smoothScrollTo(0, 0);
        MobclickAgent.onResume(this);

    }

    /**
     * Records the id before sending so doMessage can adopt it on success; each call shows the
     * dialog and starts a new task whose reply goes to the shared handler.
     */
    protected void requestService(String videoId) {
        requestedVideoId = videoId;
        showProgressDialog();
        VideoPlayAsyncTask request = new VideoPlayAsyncTask();
        request.setVideoId(videoId);
        request.setHandler(handler);
        request.execute();
    }

    /**
     * No handler is set, so whatever the count task returns is never seen by this screen.
     */
    protected void requestCountPlayService(String videoId, String state) {
        CountPlayTimesAsyncTask request = new CountPlayTimesAsyncTask();
        request.setVideoId(videoId);
        request.setState(state);
        request.execute();
    }

    @Override
    protected void doMessage(Message msg) {// 实现该方法用来处理线程发送过来的消息
        super.doMessage(msg);
        // Runs before any check, so every reply, failed or not, closes the progress dialog.
        dismissDialog();
        Bundle data = msg.getData();
        String status = data.getString("status");
        String statusInfo = data.getString("statusInfo");
        // With no status in the reply, only the connection-error toast is shown and the screen
        // keeps its current content.
        if (status == null) {
            Toast.makeText(VideoInfoActivity.this, R.string.tip_connect_io_exception, Toast.LENGTH_SHORT).show();
            return;
        }
        if (msg.what == CowboyHandlerKey.INDEX_RECOMMEND_VIDEO_LIST_ACTIVITY_HANDLER_KEY) {
            WatchVideoResponse response = data.getParcelable("recommendVideoList");
            if (response != null) {
                if (CowboyResponseStatus.CELL_SUCCESS_STATUS.equals(status)) {
                    // Only here does the displayed video become the requested one, so a failed
                    // request keeps play counts going to the video still on screen.
                    videoId = requestedVideoId;
                    state = response.getState();
                    url = response.getUrl();
                    videoName.setText(response.getVideoName());
                    videoAuthor.setText("讲师：" + response.getMaster());
                    // When the reply has a blank open time, the label keeps whatever text it had
                    // before.
                    if (!Utils.isStringBlank(response.getOpenTime())) {
                        openTime.setText("开课时间：" + response.getOpenTime());
                    }
                    videoIntroduction.setText(response.getMasterIntroduction());
                    GlideUtils.INSTANCE.setImage(this, response.getImg(), videoImg, R.mipmap.icon_ad);
                    List<VideoModel> videoList1 = response.getRecommendVideoList();
                    // Cleared even when the new list is null or empty, so old recommendations
                    // never stay after a successful load.
                    videoList.clear();
                    if (videoList1 != null && !videoList1.isEmpty()) {
                        int len = videoList1.size();
                        for (int i = 0; i < len; i++) {
                            videoList.add(videoList1.get(i));
                        }
                    }
                    adapter.setVideoList(videoList);
                    // The ListView is inside a ScrollView, so its height is set to the sum of its
                    // rows here, letting the whole list show without scrolling of its own.
                    fixListViewHeight(recommendVideoList);
                    // Setting the adapter again makes the ListView rebuild its rows from the new
                    // list.
                    recommendVideoList.setAdapter(adapter);
                    sv.smoothScrollTo(0, 0);
                } else {
                    Toast.makeText(VideoInfoActivity.this, statusInfo, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds every row through the adapter field, measures it with zero specs (unspecified size),
     * sums the heights and adds one divider between each pair; for example 3 rows of 100px with a
     * 2px divider give 300 + 2 × 2 = 304px.
     */
    private void fixListViewHeight(ListView listView) {

        // 如果没有设置数据适配器，则ListView没有子项，返回。
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int index = 0, len = adapter.getCount(); index < len; index++) {
            View listViewItem = adapter.getView(index, null, listView);
            // 计算子项View 的高度
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度

        listView.setLayoutParams(params);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoModel video;
        // Rows whose view has no tag are ignored; otherwise the model at that position supplies
        // the id to load.
        if (view.getTag() != null) {
            video = (VideoModel) adapter.getItem(position);
            requestService(video.getVideoId());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.video_back_icon:
                onBackPressed();
                break;

            case R.id.video_play_icon:
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(VideoInfoActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // Reported after the web page is started, using videoId and state from the last
                // successful load.
                requestCountPlayService(videoId, state);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
