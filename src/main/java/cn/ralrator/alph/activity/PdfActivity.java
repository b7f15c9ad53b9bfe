/*
 * Shows a remote PDF, with an optional audio track played from a button in the toolbar area.
 * onCreate reads the title, url, audio and statistics extras, builds the views and calls loadFile.
 * loadFile downloads the PDF on a background thread and posts LOADING, LOAD_SUCCESS or LOAD_FAILED
 * to the handler. doMessage then dismisses the progress dialog and either shows the cached file or
 * a failure toast. The MediaPlayer, the play button's AnimationDrawable and the prepared flag are
 * shared state: a running animation means the user wants audio, and the lifecycle methods report
 * page views and pause, then release, the player.
 */
package cn.ralrator.alph.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.SuperFileView;
import cn.ralrator.alph.receiver.NetworkReceiver;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.utils.DownloadUtil;
import cn.jpush.android.api.JPluginPlatformInterface;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

public class PdfActivity extends BaseActivity implements View.OnClickListener {

    private SuperFileView superFileView;
    private String pdfUrl = "";
    private String audioUrl = "";
    private String title = "";
    /**
     * Intent extra key for the audio URL; callers must put the URL under this same key.
     */
    public final static String PDF_AUDIO = "audio";
    private ImageView iv_stock_play;
    private AnimationDrawable anim;
    private MediaPlayer mediaPlayer = null;
    /**
     * Set by the prepared listener; start() will not play before it because prepareAsync returns
     * before the player is ready.
     */
    private boolean prepared = false;

    /**
     * Message codes posted from the download thread to the handler; LOADING carries the progress
     * as an Integer in obj.
     */
    public final static int LOADING = 0;
    public final static int LOAD_FAILED = 1;
    public final static int LOAD_SUCCESS = 2;

    /**
     * 第三方推送服务
     */
    private JPluginPlatformInterface pHuaweiPushInterface;
    /**
     * The "PDF" default is replaced in onCreate by the "statistics" extra, which is null when the
     * extra is absent.
     */
    private String statisticsTitle = "PDF";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf);

        // Created first so that onStart, onStop and onActivityResult can forward to it.
        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        pdfUrl = intent.getStringExtra("url");
        audioUrl = intent.getStringExtra(PDF_AUDIO);
        statisticsTitle = intent.getStringExtra("statistics");

        initView();
        loadFile();
    }

    private void initView(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        iv_stock_play = findViewById(R.id.iv_stock_play);
        iv_stock_play.setOnClickListener(this);
        iv_stock_play.setVisibility(View.VISIBLE);
        iv_stock_play.setClickable(false);
        mediaPlayer = new MediaPlayer();
        // On completion the icon is reset to the play drawable, so the next click counts as a
        // fresh start; the drawable is re-read because setImageResource replaces it.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            if (anim != null && anim.isRunning()) {
                iv_stock_play.setImageResource(R.drawable.audio_play);
                anim = (AnimationDrawable) iv_stock_play.getDrawable();
                anim.stop();
            }
        });
        // Playback begins either here or in onClick, whichever comes later: if the user tapped
        // before preparation finished, the animation is still running and playback starts now; if
        // they tapped again to pause meanwhile, nothing plays.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (anim != null && anim.isRunning()) {
                start();
            }
        });
        // With no audio URL the button is removed from the layout; otherwise anim holds the
        // drawable that audio_play resolves to, which the cast requires to be an
        // AnimationDrawable.
        if (TextUtils.isEmpty(audioUrl)) {
            iv_stock_play.setVisibility(View.GONE);
        } else {
            iv_stock_play.setVisibility(View.VISIBLE);
            iv_stock_play.setClickable(true);
            iv_stock_play.setImageResource(R.drawable.audio_play);
            anim = (AnimationDrawable) iv_stock_play.getDrawable();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_stock_play:
                // Clicks do nothing while NetworkReceiver reports no network. The animation's
                // running state is the play/pause toggle: running means playing, so a click stops
                // both; otherwise it starts the animation, hands the URL to the player and tries
                // start, which only plays once prepared.
                if (NetworkReceiver.isNetworkAvailable) {
                    if (!TextUtils.isEmpty(audioUrl)) {
                        if (anim.isRunning()) {
                            anim.stop();
                            pause();
                        } else {
                            anim.start();
                            playUrl(audioUrl);
                            start();
                        }
                    }
                }
                break;
        }
    }

    private void loadFile(){
        showProgressDialog();
        // The listener callbacks run on this worker thread, so they only post messages and leave
        // UI work to doMessage. Files go under "/hui/cache", which getFile must use as well.
        new Thread(() -> DownloadUtil.get().download(pdfUrl, "/hui/cache", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                handler.sendEmptyMessage(LOAD_SUCCESS);
            }

            @Override
            public void onDownloading(int progress) {
                Message message = handler.obtainMessage(LOADING, progress);
                handler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed() {
                handler.sendEmptyMessage(LOAD_FAILED);
            }
        })).start();
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        switch (msg.what) {
            case LOADING:
                Integer progress = (Integer) msg.obj;
                break;
            case LOAD_SUCCESS:
                dismissDialog();
                setPdfView();
                break;
            case LOAD_FAILED:
                dismissDialog();
                showToast("加载失败");
                break;
            default:
                break;
        }
    }

    /**
     * The view is looked up only after a successful download, so superFileView stays null if
     * loading fails, which onDestroy checks. The path listener resolves the file only when
     * SuperFileView asks for it.
     */
    private void setPdfView(){
        superFileView = findViewById(R.id.superFileView);
        // 显示下载好的文件
        superFileView.setOnGetFilePathListener(mSuperFileView -> mSuperFileView.displayFile(getFile()));
        superFileView.show();
    }

    /**
     * Rebuilds the path the download wrote to: the directory from isExistDir plus the name
     * getNameFromUrl gives for the same pdfUrl. Returns null if isExistDir throws IOException.
     */
    private File getFile(){
        try {
            String dirPath = DownloadUtil.isExistDir("/hui/cache");
            String name = DownloadUtil.getNameFromUrl(pdfUrl);
            return new File(dirPath, name);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        // Page entry is reported on every resume and page exit in onStop with the same title, "0",
        // pdfUrl and "1" arguments, so each entry has a matching exit.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);

        //数据统计
        CowboyAgent.pageOn(this, statisticsTitle, "0", pdfUrl, "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Stopping the animation and pausing keeps audio from playing in the background; the
        // player is kept so it can resume, and is released only in onDestroy.
        super.onStop();
        pHuaweiPushInterface.onStop(this);
        if (anim != null) {
            anim.stop();
        }
        pause();

        //数据统计
        CowboyAgent.pageOff(this, statisticsTitle, "0", pdfUrl, "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop releases and nulls the player, and start and pause check for null, so lifecycle
        // calls after this do nothing to it.
        stop();
        // 销毁解绑相关资源
        if (null != superFileView) {
            superFileView.onStopDisplay();
        }
    }

    public void playUrl(String playUrl) {
        try {
            // Exceptions here are only logged; the prepared listener then does not fire for this
            // call, although the button animation keeps running.
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void start() {
        // Requires an existing, prepared player that is not already playing, so the calls from
        // onClick and the prepared listener cannot start it twice.
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    private void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //极光推送相关
    @Override
    protected void onStart() {
        super.onStart();
        pHuaweiPushInterface.onStart(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 10001 are forwarded to the push plugin; everything else
        // is left to the superclass.
        if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When CowboySetting.isActive is false, MainActivity is started before finishing, so back
        // leads into the app instead of out of it.
        if (!CowboySetting.isActive) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
