/*
 * Checks that a pool-history row is gated by a right the server holds per phone number. Each test
 * starts logged out, logs in through Account.quickLogin, opens SelectionStockActivity, switches to
 * its history tab and clicks the first row. The application's queue of started activities and its
 * latest popup window then show what the click did.
 */
package cn.ralrator.alph.account;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.SelectionStockActivity;
import cn.ralrator.alph.activity.StockSingleDetailActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paid pool-history row opens only for a user the test granted the right; otherwise it offers the purchase window. */
@RunWith(RobolectricTestRunner.class)
public class RightsTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Before
    public void loggedOut() {
        Account.logOutLocally();
    }

    /** Opens the pool history and taps its first stock row; returns the activity. */
    private static SelectionStockActivity tapHistoryRow() throws Exception {
        SelectionStockActivity activity = Robolectric.buildActivity(SelectionStockActivity.class).setup().get();
        StandInBackend.settle();
        Account.tap(activity.findViewById(R.id.tv_selection_history));
        StandInBackend.settle();
        assertTrue(Account.texts(activity).contains("五粮液"));
        // Searching inside fl_selection_history picks the row from the history list rather than
        // any other view that has the same id.
        View row = activity.findViewById(R.id.fl_selection_history).findViewById(R.id.itemStockHistory);
        row.performClick();
        return activity;
    }

    private static Intent lastStarted() {
        Intent last = null;
        // Drains the application's queue of started intents and keeps the last one. It returns
        // null when nothing started and leaves the queue empty, so each call sees only the starts
        // since the previous call.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    @Test
    public void lockedRowOpensOnlyAfterTheRightIsGranted() throws Exception {
        String phone = "13800000015";
        Account.quickLogin(phone);
        // Empties the queue of whatever the login started, so the null check below concerns only
        // the row tap.
        lastStarted();
        tapHistoryRow();
        PopupWindow offer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(offer.isShowing());
        assertNotNull(offer.getContentView().findViewById(R.id.btn_service_know));
        assertEquals(null, lastStarted());

        StandInBackend.server.grantRight(phone);
        // When the granted tap shows no new popup, getLatestPopupWindow still returns this one,
        // and the assertFalse below relies on it having been closed here.
        offer.dismiss();
        tapHistoryRow();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Intent opened = lastStarted();
        assertEquals(StockSingleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("000858", opened.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE));
    }
}
