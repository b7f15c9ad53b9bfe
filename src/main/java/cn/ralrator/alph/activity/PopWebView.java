/*
 * Shows a web page in a window sized like a popup, driven by extras in the launching intent: a
 * URL, a width, a height, a scaling ratio and a close-button flag. onCreate builds the views and
 * configures the bridge-enabled web view. It syncs cookies and loads the URL, then shrinks the
 * window to a size derived from the screen width. Page scripts drive the activity through JsApi,
 * which opens other screens, finishes this one or posts messages to the inherited handler that
 * doMessage handles. Page file inputs go through openFileChooser, which keeps the page's callback
 * until onActivityResult answers it.
 */
package cn.ralrator.alph.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.welravio.library.picture.activity.ImagePreviewActivity;
import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.LoginWithTokenAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.AppTypeModel;
import cn.ralrator.alph.model.RedirectInfo;
import cn.ralrator.alph.model.WebViewParamModel;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.utils.JumpEnum;
import cn.ralrator.alph.utils.MobileUtils;
import cn.ralrator.alph.utils.Utils;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.DWebView;

public class PopWebView extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * Camera output location chosen in openFileChooser; onActivityResult returns it when the
     * camera result comes back without data.
     */
    private Uri mCapturedImageURI = null;
    /**
     * Request code that lets onActivityResult recognise the chooser's result and ignore all
     * others.
     */
    private static final int FILECHOOSER_RESULTCODE = 2888;
    private DWebView webView;
    private ProgressBar progressBar;
    /**
     * Pending callback from the page's file input; it is set by openFileChooser and cleared once
     * answered, so the page gets at most one value per request.
     */
    private ValueCallback<Uri> mUploadMessage;
    private boolean needRelaod = false;
    /**
     * Window size in pixels, computed by adapterScreenSize and applied in onCreate.
     */
    private int activityWidth;
    private int activityHeight;
    private String showCloseBtn = "";
    private String vipHotline = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setWebView because it assigns the webView field that setWebView
        // configures.
        setContentView(R.layout.pop_webview_activity);
        // init view
        initView();
        setWebView();
        // The size is computed before the window attributes are read and rewritten below, so the
        // popup opens at the scaled size.
        adapterScreenSize();
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.height = activityHeight;
        wl.width = activityWidth;
        window.setAttributes(wl);
    }


    /**
     * 根据屏幕宽度适配图片比例广告尺寸
     */
    private void adapterScreenSize() {
        // Width and height are only used as an aspect ratio; the real width comes from the screen.
        // All three extras are required: a missing one makes the parse calls throw.
        String width = getIntent().getStringExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_WIDTH);
        String height = getIntent().getStringExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_HEIGHT);
        float scalingRatio = Float.parseFloat(getIntent().getStringExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_SCALING_RATIO)) / 100f;
        activityWidth = Integer.parseInt(width);
        activityHeight = Integer.parseInt(height);
        // Example: width "300", height "400", ratio "80", a 1080 px wide screen and density 3 give
        // realWidth 864 and height 864 / 300 * 400 + 38 * 3 = 1152 + 114 = 1266, so the window is
        // 864 x 1266.
        float realWidth = (getWindowManager().getDefaultDisplay().getWidth() * scalingRatio);
        // The extra 38 dp is added on top of the scaled content height, and the division is done
        // in float so small ratios are not truncated to zero.
        activityHeight = (int) (realWidth / activityWidth * activityHeight + 38 * CowboySetting.DISPLAY_METRICS_DENSITY);
        activityWidth = (int) (realWidth);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        webView = findViewById(R.id.webview);
        ImageView img_Back = findViewById(R.id.ic_back);
        showCloseBtn = getIntent().getStringExtra(CowboyTransDocument.TRANS_POP_ACTIVITY_SHOW_CLOSE);
        // Only the exact string "0" hides the close button; a missing extra or any other value
        // shows it.
        if ("0".equals(showCloseBtn)) {
            img_Back.setVisibility(View.GONE);
        } else {
            img_Back.setVisibility(View.VISIBLE);
        }
        img_Back.setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        // Tints the spinner with an opaque red-pink colour while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(0xffe94b4b, PorterDuff.Mode.SRC_IN);
        progressBar.setOnKeyListener(onKeyListener);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setWebView() {
        WebSettings webSetting = webView.getSettings();
        // Appends the network type, client version and channel to the default user agent, so pages
        // can tell they run inside this app.
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " NetType/" + MobileUtils.getNetworkState(this) + " cowboy-app-android Version/" + CowboySetting.CLIENT_VERSION + " channel/" + CowboySetting.CHANNEL);
        webSetting.setSaveFormData(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //滚动条
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setHorizontalScrollbarOverlay(true);
        webView.getSettings().setAllowContentAccess(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        //是否可以访问本地文件，默认可以
        webView.getSettings().setAllowFileAccess(true);
        //是否使用缓存
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebChromeClient(new MyWebViewChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        // Returning true consumes every long press, so the web view's default long-press behaviour
        // never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Exposes JsApi's annotated methods to page scripts under the default (null) namespace.
        webView.addJavascriptObject(new JsApi(), null);
        Intent intent = this.getIntent();
        String activityUrl = intent.getStringExtra("url");
        intent.getStringExtra("title");
        // Cookies are synced before the first load so the initial request already carries the
        // session for VALID_ID.
        Utils.synCookies(this, CowboySetting.VALID_ID);
        webView.loadUrl(activityUrl);
    }

    /**
     * Handles every navigation itself (shouldOverrideUrlLoading always returns true), shows the
     * progress bar while a page loads and swaps in a bundled error page on failure.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("https://wx.tenpay.com")) {
                //判断是否是微信支付的链接
                Map<String, String> extraHeaders = new HashMap<String, String>();
                // Pay pages on this host are reloaded with an explicit Referer header instead of a
                // plain load.
                extraHeaders.put("Referer", "https://referer.example");
                view.loadUrl(url, extraHeaders);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDismiss();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressDismiss();
            //请求服务器失败,
            webView.loadUrl("file:///android_asset/error.html");
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler sslErrorHandler, SslError error) {
            // Cancelling aborts any load whose certificate fails validation, so such pages never
            // display.
            sslErrorHandler.cancel();
        }
    }

    class MyWebViewChromeClient extends WebChromeClient {

        /**
         * Remembers the page callback, then offers a chooser: gallery images through GET_CONTENT,
         * plus a camera capture whose output goes to a timestamped JPEG under the public Pictures
         * directory in "AndroidExampleFolder".
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            try {
                File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES)
                        , "AndroidExampleFolder");
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }
                File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
                mCapturedImageURI = Uri.fromFile(file); // save to the private variable
                final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            } catch (Exception e) {
                e.printStackTrace();
                // If building the chooser fails, the page is answered with null at once so its
                // file input is released and not left waiting.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        }

        /**
         * The overloads for other signatures all route to the two-argument version.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            Toast.makeText(PopWebView.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage cmsg) {
            onConsoleMessage(cmsg.message(), cmsg.lineNumber(), cmsg.sourceId());
            return true;
        }

        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            Log.d("androidruntime", "Show console messages, Used for debugging: " + message);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE)
            return;
        // No pending callback means there is nothing to answer, for example after a failed chooser
        // already replied.
        if (null == mUploadMessage)
            return;

        Uri result = null;
        if (resultCode == RESULT_OK) {
            try {
                // Camera captures written to EXTRA_OUTPUT usually come back without data, so a
                // null intent selects mCapturedImageURI; a gallery pick supplies its URI in data.
                result = (data == null) ? mCapturedImageURI : data.getData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A cancelled or failed result still sends null, which the page needs before it can open a
        // new chooser.
        mUploadMessage.onReceiveValue(result);
        mUploadMessage = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first walks the web view's history; only when none is left does it close the
            // activity.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回webView的上一页面
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // When a dialog using this activity as its cancel listener is cancelled, the spinner is
        // hidden and the popup closes.
        progressBar.setVisibility(View.INVISIBLE);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {

        if (webView != null) {
            // The web view is detached from its parent before destroy; the cast requires its
            // parent in the layout to be a LinearLayout.
            LinearLayout viewParent = (LinearLayout) webView.getParent();
            if (viewParent != null) {
                viewParent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }


    /**
     * Hides the spinner when back is pressed while the progress bar has focus; it returns false so
     * the key still reaches the activity.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                progressDismiss();
            }
            return false;
        }
    };

    /**
     * Hides the spinner only if it is showing; it is called from the page callbacks and the key
     * listener.
     */
    protected void progressDismiss() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Methods page scripts call through the bridge. Each one takes its argument as an Object and
     * uses its string form, so a null argument makes most of them throw.
     */
    class JsApi {

        //用来添加Js与java中的方法的交互
        @JavascriptInterface
        public void showMessageDialog(Object msg) {
            Toast.makeText(getApplicationContext(), msg.toString(), Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public void enlargePicture(Object data) {
            ImagePreviewActivity.Companion.start(PopWebView.this, data.toString(), null);
        }

        @JavascriptInterface
        public void login(Object data) {
            //判断用户登录状态
            if (Utils.isStringBlank(CowboySetting.VALID_ID)) {
                //打开登录页面
                Intent intent = new Intent();
                intent.setClass(PopWebView.this, LoginActivity.class);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void openWebView(Object data) {
            Intent intent = new Intent();
            intent.setClass(PopWebView.this, PopWebView.class);
            // Copies all current extras so the new popup keeps the same size, ratio and
            // close-button settings; only the URL is replaced.
            intent.putExtras(getIntent());
            intent.putExtra("url", data.toString());
            startActivity(intent);
        }

        @JavascriptInterface
        public void needReload(Object data) {
            needRelaod = true;
        }

        @JavascriptInterface
        public void closeCurrentAndOpenWebView(Object data) {

            // Opens the target in the full WebViewActivity, then finishes this popup; the null
            // argument is ignored by finishCurrentActivity.
            Intent intent = new Intent();
            intent.setClass(PopWebView.this, WebViewActivity.class);
            intent.putExtra("url", data.toString());
            startActivity(intent);
            Object obj = null;
            finishCurrentActivity(obj);
        }

        @JavascriptInterface
        public void closeCurrentWebView(Object data) {
            finishWebView();
        }

        @JavascriptInterface
        public void finishCurrentActivity(Object data) {
            finishWebView();
        }

        @JavascriptInterface
        public void closeAllWebView(Object data) {
            finishWebView();
        }

        @JavascriptInterface
        public void autoLogin(Object data) {
            // The task runs with this activity's handler and the token from the page; doMessage
            // shows the statusInfo of LOGIN_BY_H5_INTERFACE messages as a toast.
            LoginWithTokenAsyncTask loginWithTokenAsyncTask = new LoginWithTokenAsyncTask(handler, data.toString());
            loginWithTokenAsyncTask.execute();

        }

        @JavascriptInterface
        public void localBrowserOpen(Object data) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(data.toString()));
            startActivity(intent);
        }

        @JavascriptInterface
        public void clearBrowseRecord(Object data) {
            // The history is cleared on the web view's own thread, because bridge calls can arrive
            // off the UI thread.
            webView.post(() -> webView.clearHistory());
        }

        @JavascriptInterface
        public void openVideoInfo(Object data) {

            if (data != null && !TextUtils.isEmpty(data.toString())) {
                Intent intent = new Intent();
                intent.setClass(PopWebView.this, VideoInfoActivity.class);
                intent.putExtra("videoId", data.toString());
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void openStockInfo(Object data) {
            Intent intent = new Intent();
            intent.setClass(PopWebView.this, StockSingleDetailActivity.class);
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, data.toString());
            startActivity(intent);
        }

        @JavascriptInterface
        public void clickEvent(Object data) {
            WebViewParamModel param = getParam(data);
            if (param != null) {
                setClickEvent(param.getEventId(), param.getEventMessage());
            }
        }

        @JavascriptInterface
        public void showNativePhone(Object data) {
            if (!TextUtils.isEmpty(data.toString())) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + data.toString()));
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void shareOpen(Object data) {
            handler.sendEmptyMessage(CowboyHandlerKey.H5_JS_JUMP_SHARE_ACT);

        }

        @JavascriptInterface
        public void openRedirectPage(Object data) {
            String pageInfo = data.toString();
            if (TextUtils.isEmpty(pageInfo)) return;
            AppTypeModel appTypeModel = null;
            try {
                // The payload is URL-decoded before JSON parsing; only the encoding exception is
                // caught here, so malformed JSON is not turned into a null model.
                appTypeModel = new Gson().fromJson(URLDecoder.decode(pageInfo, "UTF-8"), AppTypeModel.class);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (appTypeModel == null) return;
            RedirectInfo redirectInfo = appTypeModel.getRedirectInfo();
            // Pages flagged needLogin "1" open the login screen when no VALID_ID is stored,
            // passing redirectInfo along; otherwise JumpEnum navigates straight to the target.
            if ("1".equals(appTypeModel.getNeedLogin()) && ("".equals(CowboySetting.VALID_ID) || TextUtils.isEmpty(CowboySetting.VALID_ID))) {
                Intent intent = new Intent(PopWebView.this, LoginActivity.class);
                intent.putExtra("redirectInfo", redirectInfo);
                startActivity(intent);
            } else {
                JumpEnum.INSTANCE.skipActivity(redirectInfo, PopWebView.this, false);
            }
        }


    }

    /**
     * 通过 webview的js方法 结束当前界面
     */
    public void finishWebView() {
        finish();
    }

    /**********************************************************************
     * show loading
     ************************************************************************/
    private void showWaitDialog(String message) {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hiddenWaitDialog() {
        progressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Returns null for an empty payload, so clickEvent skips the event; otherwise Gson maps the
     * JSON onto WebViewParamModel.
     */
    private WebViewParamModel getParam(Object data) {
        String jsonStr = data.toString();
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, WebViewParamModel.class);
    }


    @Override
    protected void doMessage(Message msg) {
        // For CLICK_EVENT only the "id" from the bundle is reported as an analytics event; the
        // "code" entry is not read here.
        if (msg.what == CowboyHandlerKey.CLICK_EVENT) {
            MobclickAgent.onEvent(PopWebView.this, msg.getData().getString("id"));
        } else if (msg.what == CowboyHandlerKey.LOGIN_BY_H5_INTERFACE) {
            showToast(msg.getData().getString("statusInfo"));
        }
    }

    private void setClickEvent(String id, String value) {
        // Events with an empty id or an empty value are dropped before any message is sent.
        if (!(TextUtils.isEmpty(id) || TextUtils.isEmpty(value))) {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("code", value);
            Message message = handler.obtainMessage();
            message.what = CowboyHandlerKey.CLICK_EVENT;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}
