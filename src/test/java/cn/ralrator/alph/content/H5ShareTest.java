/*
 * Tests the web container screen by calling its JavaScript bridge object through reflection, the
 * same way page script would, and then checking which activity that call started. Each test builds
 * a fresh WebViewActivity for a fixed page URL and title. js() requires a bridge reply with code 0
 * and settles the backend before the caller reads getNextStartedActivity. The tests cover opening
 * stock detail and login, a redirect that needs login first, the share sheet whose two targets
 * report failure through toasts, and which links the WebViewClient hands to an outside browser.
 */
package cn.ralrator.alph.content;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.model.RedirectInfo;
import cn.ralrator.alph.share.MyShareActivity;
import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The H5 container's JS bridge, sharing from it (no WeChat or QQ here: both report failure). */
@RunWith(RobolectricTestRunner.class)
public class H5ShareTest {

    /**
     * The share test compares shareUrl against this constant, so the page is expected to pass its
     * own URL to the share screen.
     */
    private static final String PAGE = "https://mact.stockdesk.example/app/hui/news/1001.html";

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    private WebViewActivity page() {
        Intent intent = new Intent().putExtra("url", PAGE).putExtra("title", "资讯");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Calls the app the way the page's dsbridge.js does: _dsbridge.call(method, {"data": arg}). */
    private static void js(WebViewActivity page, String method, String arg) throws Exception {
        DWebView web = page.findViewById(R.id.web_view);
        // DWebView wraps an inner WebView, and "_dsbridge" is looked up on the shadow of that
        // inner view.
        Object bridge = Shadows.shadowOf((WebView) web.getView()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets invoke succeed even when the bridge's class is not public.
        call.setAccessible(true);
        // arg is placed raw inside a JSON string literal, so it must not contain quotes or
        // backslashes. This is why the redirect test URL-encodes its JSON, which turns each quote
        // into %22.
        String result = (String) call.invoke(bridge, method, "{\"data\":\"" + arg + "\"}");
        // A reply without "code":0 fails, and the message shows the method name together with the
        // raw reply.
        assertTrue(method + " -> " + result, result.contains("\"code\":0"));
        StandInBackend.settle();
    }

    private static Intent started(WebViewActivity page, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so successive calls check successive starts
        // in order, and null means the bridge call launched nothing.
        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pageOpensStockAndLogin() throws Exception {
        WebViewActivity page = page();
        js(page, "openStockInfo", "600519");
        assertEquals("600519", started(page, StockSingleDetailActivity.class).getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE));
        // An empty argument still sends {"data":""}.
        js(page, "login", "");
        started(page, LoginActivity.class);
    }

    @Test
    public void redirectNeedingLoginGoesToLoginFirst() throws Exception {
        WebViewActivity page = page();
        // needLogin "1" plus a target class means login must open first and carry the target as a
        // RedirectInfo extra.
        String data = "{\"needLogin\":\"1\",\"redirectInfo\":{\"className\":\"cn.ralrator.alph.activity.MyOrderActivity\",\"paramsMap\":{}}}";
        js(page, "openRedirectPage", URLEncoder.encode(data, "UTF-8"));
        RedirectInfo after = (RedirectInfo) started(page, LoginActivity.class).getSerializableExtra("redirectInfo");
        assertEquals("cn.ralrator.alph.activity.MyOrderActivity", after.getClassName());
    }

    @Test
    public void shareReportsWeChatAndQqUnavailable() throws Exception {
        WebViewActivity page = page();
        js(page, "shareOpen", "");
        Intent share = started(page, MyShareActivity.class);
        assertEquals(PAGE, share.getStringExtra("shareUrl"));

        // The sheet is built from the started intent, so it receives the same shareUrl.
        MyShareActivity sheet = Robolectric.buildActivity(MyShareActivity.class, share).setup().get();
        sheet.findViewById(R.id.tvWX).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        // A second sheet is built because the first one has already finished.
        sheet = Robolectric.buildActivity(MyShareActivity.class, share).setup().get();
        sheet.findViewById(R.id.tvQQ).performClick();
        // Settling before the toast is read lets any queued work that posts the toast run first.
        StandInBackend.settle();
        assertEquals("QQ分享不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void linkToAnotherSiteOpensInTheBrowser() throws Exception {
        WebViewActivity page = page();
        WebView web = (WebView) ((DWebView) page.findViewById(R.id.web_view)).getView();
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // A link on the app's own host stays in the WebView (false). A link to any other host is
        // overridden (true) and turned into an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://ha.stockdesk.example/api/user/newrisk/view"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html"));
        Intent browser = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page.html", browser.getDataString());
    }
}
