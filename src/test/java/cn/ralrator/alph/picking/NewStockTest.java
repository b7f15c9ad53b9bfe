/*
 * Builds the new-share calendar, finds the row of one IPO and clicks it through the ListView's
 * item click. It then checks the class and the stock code of the intent that was started.
 */
package cn.ralrator.alph.picking;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.NewStockActivity;
import cn.ralrator.alph.activity.PurchaseDetailActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The new-share calendar lists the server's IPOs; a row opens its subscription details. */
@RunWith(RobolectricTestRunner.class)
public class NewStockTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void listsIposAndOpensDetails() throws Exception {
        NewStockActivity activity = Robolectric.buildActivity(NewStockActivity.class).setup().get();
        StandInBackend.settle();
        List<String> texts = Picking.texts(activity);
        assertTrue(texts.toString(), texts.contains("华海诚科") && texts.contains("诺瓦星云"));

        View row = Picking.withText(activity.getWindow().getDecorView(), "华海诚科");
        // The climb stops at the ListView's direct child, which is the view getPositionForView
        // expects.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        // performItemClick goes through the list's OnItemClickListener with the row's position,
        // passing 0 as the row id.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent detail = Picking.lastStarted();
        assertEquals(PurchaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent must carry 732135 as TRANS_ELEMENT_STOCK_CODE, the code of the clicked IPO.
        assertEquals("732135", detail.getStringExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE));
    }
}
