/*
 * Opens the main screen, switches to the second tab of its TabHost and checks the tool headers the
 * backend supplies, then clicks headers and checks which screen each one starts. A logged-in user
 * reaches each header's own screen, while a guest clicking a header is sent to the login screen.
 * The @After reset clears VALID_ID so one test's login does not carry into the next.
 */
package cn.ralrator.alph.picking;

import android.view.View;
import android.widget.TabHost;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.NewStockActivity;
import cn.ralrator.alph.activity.StockConditionActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.login.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 选股 tab shows the server's tool headers and opens the screen each header's type names. */
@RunWith(RobolectricTestRunner.class)
public class StockTabTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @After
    public void logout() {
        CowboySetting.VALID_ID = "";
    }

    /**
     * Shared setup for both tests. The main screen is built and settled before the tab switch, and
     * settled again after it so the headers loaded for the tab are on screen before any lookup.
     */
    private static MainActivity stockTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        StandInBackend.settle();
        Picking.lastStarted();
        return activity;
    }

    private static void clickHeader(MainActivity activity, String title) {
        View v = Picking.withText(activity.getWindow().getDecorView(), title);
        // Clicks must go to the stock_header container, so the loop walks up from the matching
        // text view to it.
        while (v.getId() != R.id.stock_header) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void headersOpenTheScreenOfTheirType() throws Exception {
        Picking.login("13800000031");
        MainActivity activity = stockTab();
        assertTrue(Picking.texts(activity).containsAll(java.util.Arrays.asList("条件选股", "新股申购", "今日特选")));
        clickHeader(activity, "条件选股");
        assertEquals(StockConditionActivity.class.getName(), Picking.started());
        clickHeader(activity, "新股申购");
        assertEquals(NewStockActivity.class.getName(), Picking.started());
    }

    @Test
    public void guestsAreSentToLogin() throws Exception {
        MainActivity activity = stockTab();
        Picking.texts(activity);
        clickHeader(activity, "新股申购");
        assertEquals(LoginActivity.class.getName(), Picking.started());
    }
}
