/*
 * Builds MainActivity without a launching intent and settles the backend before checking. The
 * first test stores a true showTraderTab preference and expects the server's reply to clear it and
 * hide the tab label. The second replaces the api_basicinfo reply with showStockOperation "1",
 * switches to the third tab, and checks the recent-search list and what a click on one entry
 * starts. StandInBackend.restore undoes the replaced reply after each test.
 */
package cn.ralrator.alph.features;

import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.positionSystem.PositionLineActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.db.CowboySharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The trader tab follows the server's basicinfo flag, not the value cached from an earlier start; its recent searches open the stock. */
@RunWith(RobolectricTestRunner.class)
public class TraderTabTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @After
    public void restore() throws Exception {
        StandInBackend.restore();
    }

    @Test
    public void serverFlagRemovesACachedTraderTab() throws Exception {
        // The stored flag is written before MainActivity is built, so the screen starts with the
        // old true value.
        CowboySharedPreferences.getPreferences().putBoolean("showTraderTab", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        // Both the stored preference and the visible texts are checked, so the flag must be
        // cleared in storage and the tab label must be gone.
        assertFalse(CowboySharedPreferences.getPreferences().getBoolean("showTraderTab"));
        assertFalse(StandInBackend.shownTexts(main.getWindow().getDecorView()).contains("操盘"));
    }

    @Test
    public void recentSearchesShowSideBySideAndOpenTheStock() throws Exception {
        // A reply with status 10000 and showStockOperation "1" is the one this test uses to keep
        // the trader tab.
        StandInBackend.answer("api_basicinfo", "{\"response\": {\"responseStatus\": {\"status\": \"10000\", \"statusInfo\": \"成功\"},"
                + " \"showStockOperation\": \"1\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The setCurrentTab above selects index 2, the third tab, and settle follows it so the
        // tab's loading has completed before the list is read.
        StandInBackend.settle();
        RecyclerView recent = main.findViewById(R.id.rvSearchHistoryTrader);
        // Four entries are expected, and the fourth one's right edge must lie within the list
        // width, so they sit side by side without running past the edge.
        assertEquals(4, recent.getChildCount());
        assertTrue(recent.getChildAt(3).getRight() <= recent.getWidth());
        // Child 2 is the third entry, and its name is checked before the click, so the code
        // asserted next belongs to that stock.
        assertEquals("中国平安", ((TextView) recent.getChildAt(2).findViewById(R.id.tvStockNameTraderSearchHistoryItem)).getText().toString());

        recent.getChildAt(2).performClick();
        // The click must start PositionLineActivity with 601318 as TRANS_ELEMENT_STOCK_CODE.
        assertEquals("601318", Screens.started(PositionLineActivity.class).getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE));
    }
}
