/*
 * Opens the curated-pool screen under Robolectric and checks that each pool's name, description
 * and stock count are drawn. It then switches to the history view and checks its rows. A click on
 * a locked history row must raise a popup and must not lead to another screen.
 */
package cn.ralrator.alph.picking;

import android.view.View;
import android.widget.PopupWindow;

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
import cn.ralrator.alph.activity.SelectionStockActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The curated pools, one tab each with its stocks, and a pool's history whose locked rows ask for the right. */
@RunWith(RobolectricTestRunner.class)
public class SelectionStockTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void poolsThenHistoryWithLockedRows() throws Exception {
        SelectionStockActivity activity = Robolectric.buildActivity(SelectionStockActivity.class).setup().get();
        // Every action that reaches the backend is followed by settle before the screen texts are
        // read.
        StandInBackend.settle();
        List<String> texts = Picking.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("基本面优选", "活跃资金", "财务稳健、估值合理的个股", "共有2只")));

        activity.findViewById(R.id.tv_selection_history).performClick();
        StandInBackend.settle();
        texts = Picking.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("基本面优选", "五粮液", "入选后最高涨幅")));

        View row = Picking.withText(activity.findViewById(R.id.fl_selection_history), "五粮液");
        // The label sits inside the row layout, so the loop climbs parents until it reaches the
        // view with the itemStockHistory id, the one that owns the click handler. If no ancestor
        // has that id, the loop fails with an exception at the top of the hierarchy.
        while (row.getId() != R.id.itemStockHistory) {
            row = (View) row.getParent();
        }
        row.performClick();
        PopupWindow right = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(right.isShowing());
        assertEquals(null, Picking.started());
    }
}
