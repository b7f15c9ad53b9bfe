/*
 * Walks from list rows, the capital-flow map and the distribution chart to the screens they open,
 * checking each screen's texts and, where it matters, the request the backend last received. Each
 * step clicks a view, then open() takes the newest started intent, checks its target class and
 * builds that screen with it, so extras set by the click reach the new screen. The map is tapped
 * by drawing it once and sending a touch near its top left corner.
 */
package cn.ralrator.alph.quotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.AlphaActivity;
import cn.ralrator.alph.activity.GraphActivity;
import cn.ralrator.alph.activity.GraphDetailActivity;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.StockBaseActivity;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.stockview.activity.StockAnalysisListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Value, active and ranking lists, the capital-flow tree map, the rise/fall distribution, each opened from its row or tile. */
@RunWith(RobolectricTestRunner.class)
public class MarketToolsTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /** Opens the screen that the last click started, with the intent the program built. */
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        Intent started = null;
        // Drains the queue of started intents and keeps only the last one, so the newest start is
        // the one checked. If nothing was started, started stays null and the next line throws.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started = i;
        }
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        StandInBackend.settle();
        return activity;
    }

    @Test
    public void valueActiveAndRankingListsOpenFromTheirRows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockBaseActivity.class);
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, "600519");
        intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, "贵州茅台");
        // The diagnosis screen's fragments are taken by index: page 0 leads to the value list and
        // page 1 to the active list, per the titles asserted below.
        List<Fragment> pages = Robolectric.buildActivity(StockBaseActivity.class, intent).setup().get()
                .getSupportFragmentManager().getFragments();
        pages.get(0).getView().findViewById(R.id.gradeInfoLayout).performClick();
        List<String> value = Quotes.texts(open(StockAnalysisListActivity.class));
        assertTrue(value.toString(), value.containsAll(Arrays.asList("价值分析", "综合评分", "贵州茅台", "86.00", "五粮液")));
        pages.get(1).getView().findViewById(R.id.gradeInfoLayout).performClick();
        List<String> active = Quotes.texts(open(StockAnalysisListActivity.class));
        assertTrue(active.toString(), active.containsAll(Arrays.asList("活跃分析", "活跃度", "科大讯飞", "68.00")));

        MainActivity main = Quotes.quotesPage();
        main.findViewById(R.id.rvPersonStockQuoteFragment).findViewById(R.id.tv_item_quotes_more).performClick();
        List<String> ranking = Quotes.texts(open(StockAnalysisListActivity.class));
        assertTrue(ranking.toString(), ranking.containsAll(Arrays.asList("涨幅榜", "贵州茅台", "1712.00", "+1.27%", "中国平安")));
        // Beyond the visible rows, the request itself is checked: the more link on the first
        // ranking must send optionType 1.
        assertEquals("1", StandInBackend.server.lastRequest("quotation_stock_various_ranking_v2").get("optionType").getAsString());
    }

    @Test
    public void fundFlowMapOpensTheSectorsLeaderThenItsStocks() throws Exception {
        Quotes.quotesPage().findViewById(R.id.rl_home_alpha).performClick();
        tapFirstTile(open(AlphaActivity.class));
        AlphaActivity sector = open(AlphaActivity.class);
        // The sector screen is the same AlphaActivity class, told apart only by its intent: the
        // title extra and the industryId the fund request sent.
        assertEquals("酿酒行业", sector.getIntent().getStringExtra("title"));
        assertEquals("BK0477", StandInBackend.server.lastRequest("fund_stock_rank").get("industryId").getAsString());
        tapFirstTile(sector);
        assertEquals("贵州茅台", open(StockSingleDetailActivity.class).getIntent().getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME));
    }

    /** The map lays its tiles out when drawn; the largest inflow takes the top left corner. */
    private static void tapFirstTile(AlphaActivity map) {
        View tiles = map.findViewById(R.id.tree_map_view);
        // Bitmap.createBitmap rejects a zero width or height, so the map must already be laid out
        // with a real size when this runs.
        tiles.draw(new Canvas(Bitmap.createBitmap(tiles.getWidth(), tiles.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and the same point (2, 2) make a tap that lands in
        // the top-left tile.
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    @Test
    public void distributionOpensTheLimitUpStocks() throws Exception {
        Quotes.quotesPage().findViewById(R.id.rl_quotes_change).performClick();
        GraphActivity graph = open(GraphActivity.class);
        List<String> shown = Quotes.texts(graph);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("涨停", "62只", "0%~2%", "1365只")));
        // rl_graph_item is looked up from the activity root, so the first view with that id is
        // clicked. The detail screen's 涨停 title shows it is the limit-up bucket.
        graph.findViewById(R.id.rl_graph_item).performClick();
        shown = Quotes.texts(open(GraphDetailActivity.class));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("涨停", "科大讯飞", "+10.01%", "浪潮信息", "38.50")));
    }
}
