/*
 * Covers the home tab of MainActivity and the column list screens it links to, all fed by
 * StandInBackend. It checks which modules show, which screen and extras a row click starts, which
 * telemetry requests reach the server, the no-network background, and the play-count request sent
 * when a video starts. Lists are opened with a column id and a title extra. Rows are found by
 * their shown text and clicked through the nearest parent with a click listener. started()
 * consumes one intent from the activity's queue per call.
 */
package cn.ralrator.alph.content;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.ArticleListActivity;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.PdfActivity;
import cn.ralrator.alph.activity.ReportListActivity;
import cn.ralrator.alph.activity.VideoInfoActivity;
import cn.ralrator.alph.activity.VideoListActivity;
import cn.ralrator.alph.activity.WebViewActivity;
import cn.ralrator.alph.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home feed (and its no-network page), telemetry, article list, report list, videos and play counting. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    private static <T extends Activity> T open(Class<T> screen, String columnId, String title) throws Exception {
        // The column id chooses which list the server answers, and the tests pass the same ids the
        // home rows send, for example 5 for reports.
        Intent intent = new Intent().putExtra(HomeFragment.COLUMN_ID, columnId).putExtra(HomeFragment.TITLE, title);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandInBackend.settle();
        return activity;
    }

    private static List<String> texts(Activity activity) {
        return StandInBackend.shownTexts(activity.getWindow().getDecorView());
    }

    /** The shown view under root whose text is text. */
    private static View withText(View root, String text) {
        // Hidden views are skipped, so a title that also sits in a hidden part of the layout
        // cannot be picked. contentEquals compares against any CharSequence, including spanned
        // text.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // The search is depth-first in child order, so the first shown match in layout order
            // wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row (the nearest clickable parent) that shows text. */
    private static void clickRow(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, view);
        // The walk assumes some ancestor has a listener; above the root the parent is no longer a
        // View and the cast fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void homeShowsTheModulesAndOpensTheirLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("今日资讯", "研究报告", "五月宏观策略：稳增长发力 关注消费复苏")));
        clickRow(main, "研究报告");
        Intent list = started(main, ReportListActivity.class);
        // The report row passes column id 5 on to the list, the same id reportListOpensThePdf
        // opens with.
        assertEquals("5", list.getStringExtra(HomeFragment.COLUMN_ID));
    }

    @Test
    public void startTabsAndClicksAreReportedToTheStatsHost() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        // The start-up requests must already exist before any click; assertNotNull fails if
        // lastRequest found none.
        assertNotNull(StandInBackend.server.lastRequest("appinit"));
        assertNotNull(StandInBackend.server.lastRequest("appon"));
        clickRow(main, "研究报告");
        StandInBackend.settle();
        JsonObject event = StandInBackend.server.lastRequest("event");
        // The click event names the list type and carries the column id as its event id.
        assertEquals("PDF_LIST", event.get("Business-type").getAsString());
        assertEquals("5", event.get("Eventid").getAsString());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StandInBackend.settle();
        assertEquals("MY_PAGE", StandInBackend.server.lastRequest("pageon").get("Business-type").getAsString());
    }

    @Test
    public void homeShowsTheNoNetworkPageOnceTheNetworkGoes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline. The broadcast reaches the app's
        // connectivity receivers, and idling the main looper delivers it before MainActivity is
        // built.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = main.findViewById(R.id.recycler_home);
        // The no-network state is shown as the home list's background drawable, so the check is on
        // which resource that drawable was created from.
        assertEquals(R.mipmap.no_network, Shadows.shadowOf(list.getBackground()).getCreatedFromResId());
    }

    @Test
    public void articleListOpensTheArticle() throws Exception {
        ArticleListActivity list = open(ArticleListActivity.class, "3", "今日资讯");
        assertTrue(texts(list).contains("北向资金连续三日净流入"));
        clickRow(list, "北向资金连续三日净流入");
        // An article row opens its page in WebViewActivity with the article address as the url
        // extra.
        assertEquals("https://mact.stockdesk.example/app/hui/news/1002.html",
                started(list, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void reportListOpensThePdf() throws Exception {
        ReportListActivity list = open(ReportListActivity.class, "5", "研究报告");
        assertTrue(texts(list).contains("新能源行业周报：装机量稳步提升"));
        clickRow(list, "新能源行业周报：装机量稳步提升");
        // Report rows open PdfActivity instead, again passing the address in url.
        assertEquals("https://mact.stockdesk.example/app/hui/report/2002.pdf",
                started(list, PdfActivity.class).getStringExtra("url"));
    }

    @Test
    public void videoListAndPlayCounting() throws Exception {
        VideoListActivity list = open(VideoListActivity.class, "6", "投资视频");
        assertTrue(texts(list).contains("盘后复盘：板块轮动怎么看"));

        // Built directly with a video id rather than clicked from the list, so the detail fetch
        // depends only on that extra.
        VideoInfoActivity video = Robolectric.buildActivity(VideoInfoActivity.class,
                new Intent().putExtra("videoId", "3001")).setup().get();
        StandInBackend.settle();
        assertTrue(texts(video).contains("量化选股入门：均线与成交量"));
        video.findViewById(R.id.video_play_icon).performClick();
        assertEquals("https://mact.stockdesk.example/app/hui/video/3001.mp4",
                started(video, WebViewActivity.class).getStringExtra("url"));
        // The play-count request is read only after settling, after the player page has started.
        StandInBackend.settle();
        JsonObject count = StandInBackend.server.lastRequest("mobileService.php_addWatchTimes");
        assertNotNull(count);
        // The count request carries the same video id the screen was opened with.
        assertEquals("3001", count.get("videoId").getAsString());
        assertEquals("1", count.get("state").getAsString());
    }
}
