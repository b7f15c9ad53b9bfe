/*
 * Builds the private-placement screen without an intent and checks the first stage it lists. It
 * then clicks the second button of its title radio group and opens the lock-up detail of one
 * listed stock. The detail screen is built from the intent that the row click started, read
 * through Picking.lastStarted.
 */
package cn.ralrator.alph.picking;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.IncreaseBreakDetailActivity;
import cn.ralrator.alph.activity.IncreaseStockActivity;

import static org.junit.Assert.assertTrue;

/** The private-placement page queries the first plan stage the server offers and lists its stocks; a lifted lock-up opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class IncreaseStockTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void listsPlacementsOfTheFirstStage() throws Exception {
        IncreaseStockActivity activity = Robolectric.buildActivity(IncreaseStockActivity.class).setup().get();
        // Settled after setup, so the texts are read once the requests started on creation have
        // completed.
        StandInBackend.settle();
        List<String> texts = Picking.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("定向增发", "三安光电", "2024-06-30")));

        ((RadioGroup) activity.findViewById(R.id.rg_title_alpha_product)).getChildAt(1).performClick();
        // The click above goes to child 1 of rg_title_alpha_product, the second button, and settle
        // lets the list it loads arrive.
        StandInBackend.settle();
        // The texts are read without being checked before the row is searched.
        Picking.texts(activity);
        View row = Picking.withText(activity.getWindow().getDecorView(), "隆基绿能");
        // The climb stops at the ancestor whose parent is the ListView, and that row is the one
        // clicked.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        IncreaseBreakDetailActivity detail = Robolectric.buildActivity(IncreaseBreakDetailActivity.class, Picking.lastStarted()).setup().get();
        StandInBackend.settle();
        texts = Picking.texts(detail);
        // The detail must show the lifted market value fields with "2.10%" and must not show 净资产.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("实际解禁市值", "解禁市值占比", "2.10%")) && !texts.contains("净资产"));
    }
}
