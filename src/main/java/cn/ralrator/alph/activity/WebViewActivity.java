/*
 * Hosts one web page inside the app and bridges it to native screens. onCreate reads the url,
 * title and statistics extras, builds the views in initView, configures the DWebView in
 * setWebView, syncs the login cookie and only then loads url. Page script calls the JsApi methods;
 * those that touch views or statistics post a Message to handler, and doMessage applies it on the
 * main thread. The share fields are filled by the page and read by clickShareBtn. cookie and
 * needRelaod decide whether onResume reloads. The two upload callbacks hold a pending file pick
 * until onActivityResult or reSet answers it.
 */
package cn.ralrator.alph.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welravio.library.picture.activity.ImagePreviewActivity;
import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.LoginWithTokenAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.customview.NavigationBarUtil;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.AppTypeModel;
import cn.ralrator.alph.model.RedirectInfo;
import cn.ralrator.alph.model.WebViewParamModel;
import cn.ralrator.alph.share.MyShareActivity;
import cn.ralrator.alph.statistics.CowboyAgent;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.MobileUtils;
import cn.ralrator.alph.utils.Utils;
import cn.jpush.android.api.JPluginPlatformInterface;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    /**
     * Request code passed to startActivityForResult by both chooser paths; onActivityResult routes
     * a result to the upload callbacks only when it carries this code.
     */
    private static final int FILECHOOSER_RESULTCODE = 2888;
    /**
     * Bundle key written by setShareBtnVisibility and read back by doMessage, so both sides must
     * use this same constant.
     */
    private static final String SHARE_BTN_VISIBILITY = "visibility";
    private DWebView webView;
    /**
     * Non-null while a fullscreen custom view is attached to mLayout; onShowCustomView refuses a
     * second view while it is set, and onHideCustomView clears it.
     */
    private View nVideoView = null;
    private ProgressBar progressBarTop;
    private ImageView shareBt;
    /**
     * Set by JsApi.needReload from page script; onResume reloads url once when it is set and then
     * clears it.
     */
    private boolean needRelaod = false;
    private String url;
    /**
     * Login id the page was loaded with; onResume compares it with CowboySetting.VALID_ID to
     * reload after the login changed elsewhere.
     */
    private String cookie;
    /**
     * Overwritten in onCreate by the "statistics" extra, so it is null when the extra is absent;
     * unlike statisticsId it gets no fallback.
     */
    private String statisticsTitle = "HUI_CE_LUE";
    private String statisticsId = "0";

    /**
     * Single-Uri callback from the openFileChooser entry points; it is answered once and then set
     * to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Uri-array callback from onShowFileChooser; when both callbacks are set, onActivityResult
     * answers this one first.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private FrameLayout mLayout;
    private LinearLayout layoutError, layoutTitleWeb;
    private RelativeLayout rl_web_phone;
    private TextView tv_web_phone;
    /**
     * Filled by showNativePhoneBox; while it is empty, a tap on rl_web_phone does nothing.
     */
    private String vipHotline = "";
    private String title;
    private String shareTitle;
    private String shareContent;
    private String shareMasterHeader;
    /**
     * Starts as the page url and may be replaced by a page-supplied share url; clickShareBtn falls
     * back to url when it is empty.
     */
    private String mShareUrl;

    /**
     * A Handler built without a Looper binds to the creating thread's looper, here the main
     * thread. Bridge-thread and Timer-thread code therefore reach the views by sending messages to
     * it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebViewActivity.this.doMessage(msg);
        }
    };

    /**
     * Gets onStart, onStop and results for request code 10001 forwarded from this activity's
     * matching callbacks.
     */
    private JPluginPlatformInterface pHuaweiPushInterface;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.webview_activity);

        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());

        // Snapshot of the login id at load time, so that onResume can tell whether the login
        // changed while another screen was on top.
        cookie = CowboySetting.VALID_ID;
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        mShareUrl = url;
        title = intent.getStringExtra("title");
        statisticsTitle = intent.getStringExtra("statistics");
        statisticsId = intent.getStringExtra("statistics_id");
        // A missing or empty "statistics_id" extra becomes "0", and that value is sent with pageOn
        // and pageOff.
        if (TextUtils.isEmpty(statisticsId)) {
            statisticsId = "0";
        }

        // initView must run first because setWebView uses the webView it finds. The cookie sync
        // must come before loadUrl so that the first request already carries the login id.
        initView();
        setWebView();
        Utils.synX5Cookies(this, CowboySetting.VALID_ID);
        webView.loadUrl(url);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onBackPressed() {
        // The toolbar's navigation icon also ends up here. When CowboySetting.isActive is false,
        // MainActivity is started before this screen closes.
        super.onBackPressed();
        if (!CowboySetting.isActive)  //程序被清理 直接进入Main
            startActivity(new Intent(WebViewActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        pHuaweiPushInterface.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pHuaweiPushInterface.onStop(this);
    }

    /**
     * Looks up every view the other methods use. The share button starts INVISIBLE and appears
     * only when the page asks for it through shareVisibility.
     */
    private void initView() {
        layoutTitleWeb = findViewById(R.id.layout_title_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        // Without a "title" extra, for example for pages opened by JsApi.openWebView, the toolbar
        // shows the app name.
        toolbar.setTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.text_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        shareBt = findViewById(R.id.share);
        shareBt.setVisibility(View.INVISIBLE);
        shareBt.setImageResource(R.mipmap.ic_share_black_24dp);
        shareBt.setOnClickListener(this);
        webView = (DWebView) findViewById(R.id.web_view);
        progressBarTop = findViewById(R.id.progressBar);
        layoutError = findViewById(R.id.layoutError);
        layoutError.setOnClickListener(this);
        rl_web_phone = findViewById(R.id.rl_web_phone);
        rl_web_phone.setOnClickListener(this);
        tv_web_phone = findViewById(R.id.tv_web_phone);
        mLayout = findViewById(R.id.frameLayout);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setWebView() {
        // 初始化设置
        WebSettings webViewSettings = webView.getSettings();
        String userAgentString = webViewSettings.getUserAgentString();
        // Appends markers the page can read to detect the app. The result is "<default agent>
        // NetType/<network state> cowboy-app-hui-android Version/<CLIENT_VERSION>".
        webViewSettings.setUserAgentString(userAgentString + " NetType/" + MobileUtils.getNetworkState(this) + " cowboy-app-hui-android Version/" + CowboySetting.CLIENT_VERSION);
        webViewSettings.setSaveFormData(false); // 不保存表单数据
        webViewSettings.setTextZoom(100);
        webViewSettings.setJavaScriptEnabled(true);//支持js
        webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setScrollbarFadingEnabled(true);//实现滚动条能自动隐藏
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setHorizontalScrollbarOverlay(true);///覆盖的方式加入滚动条

        webViewSettings.setAllowContentAccess(true);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setSupportZoom(true);
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setBuiltInZoomControls(true);

        // 设置appCache缓存
        webViewSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webViewSettings.setAppCachePath(appCachePath);
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setAppCacheEnabled(true);

        webViewSettings.setPluginState(WebSettings.PluginState.ON); //插件

        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setDownloadListener(new MyWebViewDownLoadListener());


        webView.setWebChromeClient(new MyWebViewChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // Registers JsApi under the default namespace (null), so page script calls its methods by
        // their bare names.
        webView.addJavascriptObject(new JsApi(), null);

        // 隐藏X5内核插入的"QQ浏览器"标识
        getWindow().getDecorView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight,
                                                              oldBottom) -> {
            ArrayList<View> outView = new ArrayList<View>();
            getWindow().getDecorView().findViewsWithText(outView, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
            if (outView.size() > 0) {
                outView.get(0).setVisibility(View.GONE);
            }
        });
        // 设置X5内置的全屏
        enableX5FullscreenFunc();
    }

    /**
     * Hands a download URL to whichever app handles ACTION_VIEW for it, instead of downloading
     * inside this activity.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        // Each onResume pairs with the pageOff in onPause, using the same title, id, url and "1".
        super.onResume();
        MobclickAgent.onResume(this);
        CowboyAgent.pageOn(this, statisticsTitle, statisticsId, url, "1");
        // Reloads when the page asked for it, or when the page was loaded logged in and VALID_ID
        // has changed since. If cookie was empty at load, for example logged out and then logged
        // in on another screen, only needRelaod triggers a reload.
        if (needRelaod || (!TextUtils.isEmpty(cookie) && !cookie.equals(CowboySetting.VALID_ID))) {
            needRelaod = false;
            cookie = CowboySetting.VALID_ID;
            Utils.synCookies(this, CowboySetting.VALID_ID);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 10001 is handed to pHuaweiPushInterface. The chooser handling below runs
        // for every request code.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, intent);
        }
        // Any non-OK result releases the pending upload callbacks with null, so the page treats
        // the pick as cancelled.
        if (resultCode != -1) {  // -1为请求成功
            reSet();
            return;
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == uploadMessageAboveL)
                return;
            // A chooser that returns no Intent yields a null Uri for the single-Uri callback.
            Uri result = intent == null ? null : intent.getData();

            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Answers every pending upload callback with null and clears it, so no callback stays open
     * after a cancelled pick.
     */
    private void reSet() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }

        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Builds the Uri array for uploadMessageAboveL, reporting null unless the result is OK with
     * data. Several picks come back as ClipData, one Uri per item. When getDataString is non-null,
     * it replaces those results with a one-element array.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) { // back键
                //程序被清理 直接进入Main
                if (CowboySetting.isActive) {
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 统计，比如回退到其他Activity后，当前Activity结束,除了还是要结束pageOn外，还要结束pageOff
     */
    @Override
    protected void onPause() {
        // The page is reported off here as well as on in onResume, so each visible period of this
        // screen is counted once.
        super.onPause();
        MobclickAgent.onPause(this);
        CowboyAgent.pageOff(this, statisticsTitle, statisticsId, url, "1");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        WebViewActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutError:
                Utils.synCookies(this, CowboySetting.VALID_ID);
                webView.loadUrl(url);
                layoutError.setVisibility(View.GONE);
                break;
            case R.id.rl_web_phone:
                if (!TextUtils.isEmpty(vipHotline)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + vipHotline);
                    intent.setData(data);
                    // ACTION_CALL needs the CALL_PHONE permission; without it the tap is dropped
                    // and no permission is requested.
                    if (ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                }
                break;
            case R.id.share:
                clickShareBtn();
                break;
        }
    }

    /**
     * Decides which links stay in the WebView and turns failed loads into the tappable error
     * layout.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url1) {
            // The JS bridge (calls, login, pages) is for the site the app opened: a web link to
            // another site opens in the system browser instead.
            Uri link = Uri.parse(url1);
            // Links with any other scheme, such as tel: or a custom scheme, return false and stay
            // with the WebView.
            if (("http".equals(link.getScheme()) || "https".equals(link.getScheme())) && !isOwnSite(link.getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, link));
                return true;
            }
            return false;
        }

        /** The start page's host, or a host beside it under the same parent domain. */
        private boolean isOwnSite(String host) {
            String start = Uri.parse(url).getHost();
            if (host == null || start == null) {
                return false;
            }
            String parent = start.substring(start.indexOf('.') + 1);
            return host.equalsIgnoreCase(start) || (parent.contains(".") && host.toLowerCase().endsWith("." + parent.toLowerCase()));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
        }

        //载入页面完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        //        载入页面失败
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Hides the progress bar and shows the error layout; tapping that layout runs the
            // retry in onClick.
            progressBarTop.setVisibility(View.GONE);
            layoutError.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // A certificate error aborts the load rather than continuing it.
            sslErrorHandler.cancel();
        }
    }

    class MyWebViewChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 % the page's "getShareInfoByMeta" handler is asked for share data, each time
            // the progress reaches 100. The keys are read in order, so a missing key throws and
            // leaves the later fields unchanged. For example, a reply without "shareImg" updates
            // the title and content but keeps the old image and url.
            if (newProgress == 100) {
                progressBarTop.setVisibility(View.GONE);
                webView.callHandler("getShareInfoByMeta", (JSONObject data) -> {
                    try {
                        shareTitle = data.getString("shareTitle");
                        shareContent = data.getString("shareDescription");
                        shareMasterHeader = data.getString("shareImg");
                        mShareUrl = data.getString("shareUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            } else {
                progressBarTop.setVisibility(View.VISIBLE);
                progressBarTop.setProgress(newProgress);
            }
        }

        /**
         * Kept so that onHideCustomView can tell the web view that the fullscreen view was
         * dismissed.
         */
        private IX5WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onShowCustomView(View view,
                                     IX5WebChromeClient.CustomViewCallback customViewCallback) { //全屏播放按钮事件
            super.onShowCustomView(view, customViewCallback);
            // Only one custom view is shown at a time; a second request is answered at once as
            // hidden.
            if (nVideoView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            nVideoView = view;
            nVideoView.setVisibility(View.VISIBLE);
            this.customViewCallback = customViewCallback;
            mLayout.addView(nVideoView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            layoutTitleWeb.setVisibility(View.GONE);
            // Each step here (orientation, fullscreen flag, hidden title bar, mLayout) is undone
            // in onHideCustomView.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless onShowCustomView attached a view and stored its callback.
            if (nVideoView == null || customViewCallback == null)
                return;

            // Any exception from the callback is swallowed, so the layout and window restore below
            // still runs.
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }

            nVideoView.setVisibility(View.GONE);
            mLayout.removeView(nVideoView);
            nVideoView = null;
            mLayout.setVisibility(View.GONE);
            layoutTitleWeb.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the fullscreen bit set in onShowCustomView and keeps the other window
            // flags.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }


        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(WebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
            return true;
        }

        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            Log.d("androidruntime", "Show console messages, Used for debugging: " + message);
        }

        /**
         * All openFileChooser overloads end in the two-argument version, which ignores acceptType.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        /**
         * Offers an image picker, with a camera capture into
         * Pictures/AndroidExampleFolder/IMG_<millis>.jpg as an extra choice. The folder is created
         * when missing. The result comes back to onActivityResult under FILECHOOSER_RESULTCODE.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            try {
                File imageStorageDir = new File(
                        Environment
                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "AndroidExampleFolder");

                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }
                File file = new File(
                        imageStorageDir + File.separator + "IMG_"
                                + String.valueOf(System.currentTimeMillis())
                                + ".jpg");

                Uri imageUri = Uri.fromFile(file);

                final Intent captureIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");

                Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // A pending single-Uri callback is answered with null before the array callback takes
            // over.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            uploadMessageAboveL = filePathCallback;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");//限制文件类型
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            // Returning true tells the web view that this client owns filePathCallback and will
            // answer it.
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        destoryView();
        super.onDestroy();
    }

    /**
     * Hides the view now and destroys it after the zoom-controls timeout. The TimerTask runs on
     * the Timer's own thread, so it goes through handler, and doMessage calls destroy on the main
     * thread.
     */
    private void destoryView() {
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);

            // 等缩放控件超时后再销毁WebView
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            Timer timer = new Timer();
            TimerTask tt = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(CowboyHandlerKey.WEB_ACTIVITY_FINISH_HANDLER_KEY);
                }
            };
            timer.schedule(tt, timeout);
        }
    }

    /**
     * Methods the page calls by name through the bridge. Bridge calls arrive off the main thread,
     * which is why view changes go through handler or webView.post.
     */
    class JsApi {

        @JavascriptInterface
        public void showMessageDialog(Object msg) {
            Toast.makeText(getApplicationContext(), msg.toString(), Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void enlargePicture(Object picUrl) {
            ImagePreviewActivity.Companion.start(WebViewActivity.this, picUrl.toString(), null);
        }

        @JavascriptInterface
        public void login(Object token) {
            if (Utils.isStringBlank(CowboySetting.VALID_ID)) {
                Intent intent = new Intent();
                intent.setClass(WebViewActivity.this, LoginActivity.class);
                WebViewActivity.this.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openWebView(Object openUrl) {
            Intent intent = new Intent();
            intent.setClass(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("url", openUrl.toString());
            WebViewActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void needReload(Object fresh) {
            needRelaod = true;
        }

        @JavascriptInterface
        public void closeCurrentAndOpenWebView(Object openUrl) {
            Intent intent = new Intent();
            intent.setClass(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("url", openUrl.toString());
            WebViewActivity.this.startActivity(intent);
            finishCurrentActivity(null);
        }

        @JavascriptInterface
        public void closeCurrentWebView(Object returnmsg) {
            finishWebView();
        }

        @JavascriptInterface
        public void finishCurrentActivity(Object object) {
            finishWebView();
        }

        @JavascriptInterface
        public void closeAllWebView(Object Msg) {
            finishWebView();
        }

        @JavascriptInterface
        public void autoLogin(Object params) {
            LoginWithTokenAsyncTask task = new LoginWithTokenAsyncTask(handler, params.toString());
            task.execute();
        }

        @JavascriptInterface
        public void localBrowserOpen(Object msg) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(msg.toString()));
            WebViewActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void clearBrowseRecord(Object obj) {
            // clearHistory is a WebView call, so it is posted to the view's thread rather than run
            // on the bridge thread.
            webView.post(() -> webView.clearHistory());
        }

        @JavascriptInterface
        public void openVideoInfo(Object videoId) {
            if (videoId != null && !TextUtils.isEmpty(videoId.toString())) {
                Intent intent = new Intent();
                intent.setClass(WebViewActivity.this, VideoInfoActivity.class);
                intent.putExtra("videoId", videoId.toString());
                WebViewActivity.this.startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openStockInfo(Object stockCode) {
            Intent intent = new Intent();
            intent.setClass(WebViewActivity.this, StockSingleDetailActivity.class);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, stockCode.toString());
            WebViewActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void clickEvent(Object data) {
            WebViewParamModel webViewParamModel = getParam(data);
            if (webViewParamModel != null) {
                setClickEvent(webViewParamModel.getEventId(), webViewParamModel.getEventMessage());
            }
        }

        @JavascriptInterface
        public void showNativePhone(Object data) {
            if (TextUtils.isEmpty(data.toString())) {
                return;
            }
            // ACTION_DIAL only opens the dialer with the number filled in, so it needs no
            // permission, unlike ACTION_CALL in onClick.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri dataUri = Uri.parse("tel:" + data.toString());
            intent.setData(dataUri);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showNativePhoneBox(Object data) {
            String dataStr = data.toString();

            if (TextUtils.isEmpty(dataStr)) {
                return;
            }

            handler.postDelayed(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(dataStr);
                    String titleColor = jsonObject.getString("titleColor");
                    String backgroundColor = jsonObject.getString("backgroundColor");
                    vipHotline = jsonObject.getString("vipHotline");
                    if (rl_web_phone.getVisibility() == View.GONE) {
                        rl_web_phone.setVisibility(View.VISIBLE);
                    }
                    rl_web_phone.setBackgroundColor(Color.parseColor(backgroundColor));
                    tv_web_phone.setText(vipHotline);
                    tv_web_phone.setTextColor(Color.parseColor(titleColor));
                } catch (JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }, 1000);
        }

        @JavascriptInterface
        public void shareVisibility(Object data) {
            setShareBtnVisibility(data.toString());
        }

        @JavascriptInterface
        public void shareOpen(Object data) {
            handler.sendEmptyMessage(CowboyHandlerKey.H5_JS_JUMP_SHARE_ACT);
        }

        @JavascriptInterface
        public void shareSet(Object data) {
            WebViewParamModel webViewParamModel = getParam(data);
            if (webViewParamModel != null) {
                shareTitle = webViewParamModel.getTitle();
                shareContent = webViewParamModel.getDescription();
                shareMasterHeader = webViewParamModel.getHeadImg();
                mShareUrl = webViewParamModel.getShareUrl();
            }
        }

        @JavascriptInterface
        public void openRedirectPage(Object data){
            String dataStr = data.toString();
            if(TextUtils.isEmpty(dataStr)){
                return;
            }

            AppTypeModel appTypeModel = null;
            try {
                Gson gson = new Gson();
                appTypeModel = gson.fromJson(URLDecoder.decode(dataStr,"UTF-8"),AppTypeModel.class);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (appTypeModel == null) {
                return;
            }

            RedirectInfo redirectInfo = appTypeModel.getRedirectInfo();

            if("1".equals(appTypeModel.getNeedLogin()) && TextUtils.isEmpty(CowboySetting.VALID_ID)){
                Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                intent.putExtra("redirectInfo", redirectInfo);
                startActivity(intent);
            }else{
                JumpEnum.INSTANCE.skipActivity(redirectInfo,WebViewActivity.this,false);
            }
        }
    }

    private void setShareBtnVisibility(String visibility) {
        // Packs the page's visibility value into a message, so the icon changes on the main thread
        // in doMessage.
        Bundle mBundle = new Bundle();
        mBundle.putString(SHARE_BTN_VISIBILITY, visibility);
        Message msg = handler.obtainMessage();
        msg.what = CowboyHandlerKey.WEBVIEW_SHARE_BTN_VISIBILITY;
        msg.setData(mBundle);
        handler.sendMessage(msg);
    }

    /**
     * An empty string returns null without parsing; callers skip their work on null.
     */
    private WebViewParamModel getParam(Object data) {
        String dataStr = data.toString();
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(dataStr, WebViewParamModel.class);
    }

    public void finishWebView() {
        finish();
    }

    private void setClickEvent(String id, String mark) {
        // Nothing is sent unless both values are non-empty. Only "id" is read by doMessage; "code"
        // rides along in the bundle.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(mark)) {
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("id", id); // 事件编号
        mBundle.putString("code", mark); // 点击事件的标签

        Message msg = handler.obtainMessage();
        msg.what = CowboyHandlerKey.CLICK_EVENT;
        msg.setData(mBundle);
        handler.sendMessage(msg);
    }

    @Override
    protected void doMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (msg.what == CowboyHandlerKey.CLICK_EVENT) {
            MobclickAgent.onEvent(this, bundle.getString("id"));
        } else if (msg.what == CowboyHandlerKey.LOGIN_BY_H5_INTERFACE) {
            showToast(bundle.getString("statusInfo"));
        } else if (msg.what == CowboyHandlerKey.WEB_ACTIVITY_FINISH_HANDLER_KEY) {
            // Arrives from the Timer scheduled in destoryView, after the zoom-controls timeout.
            webView.destroy();
        } else if (msg.what == CowboyHandlerKey.WEBVIEW_SHARE_BTN_VISIBILITY) {
            String visibility = bundle.getString(SHARE_BTN_VISIBILITY);
            // "0" gives INVISIBLE, which keeps the icon's space in the layout; "1", "" or a
            // missing value give VISIBLE.
            shareBt.setVisibility((TextUtils.isEmpty(visibility) || !"0".equals(visibility)) ? View.VISIBLE : View.INVISIBLE);
        } else if (msg.what == CowboyHandlerKey.H5_JS_JUMP_SHARE_ACT) {
            clickShareBtn();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentorientation = getResources().getConfiguration().orientation;
        if (currentorientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            NavigationBarUtil.resetViewWidth(this, this.findViewById(android.R.id.content), false);
        } else if (currentorientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            NavigationBarUtil.resetViewWidth(this, this.findViewById(android.R.id.content), true);
        }
    }

    private void enableX5FullscreenFunc() {

        // These video settings apply only when the X5 extension is present; otherwise nothing is
        // set.
        if (webView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗；不设置默认true，
            data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放；不设置默认：1
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    /**
     * Builds the share screen's extras with fallbacks: an empty title becomes the page's own title
     * and an empty url becomes the start url. Content and image pass through unchanged, even when
     * null.
     */
    private void clickShareBtn() {
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = webView.getTitle();
        }

        if (TextUtils.isEmpty(mShareUrl)) {
            mShareUrl = url;
        }

        Intent intent = new Intent(this, MyShareActivity.class);
        intent.putExtra("shareUrl", mShareUrl);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("share_img_url", shareMasterHeader);
        startActivity(intent);
    }
}
