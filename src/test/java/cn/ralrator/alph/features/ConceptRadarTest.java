/*
 * Walks from the capacity radar screen into a concept's detail by clicking the first row of the
 * radar list. It then moves the detail's pager to its second page and checks the stocks shown
 * there. Each screen is picked up through Screens.open after the navigation that starts it, and
 * its texts are gathered with Screens.texts.
 */
package cn.ralrator.alph.features;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.investment.CapacityRadarActivity;
import cn.ralrator.alph.investment.ConceptDetailsActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertTrue;

/** Capability radar → a concept's detail with its tabs and its stocks. */
@RunWith(RobolectricTestRunner.class)
public class ConceptRadarTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void radarOpensTheConceptDetail() throws Exception {
        JumpEnum.INSTANCE.goCapacityRadarAct();
        CapacityRadarActivity radar = Screens.open(CapacityRadarActivity.class);
        List<String> shown = Screens.texts(radar);
        // shown.toString() is the failure message, so a failed check prints every text found on
        // screen.
        assertTrue(shown.toString(), shown.contains("资金异动雷达") && shown.contains("算力概念资金流入"));

        RecyclerView changes = radar.findViewById(R.id.rvCapacityRadar);
        // Clicking child 0 needs the list to have laid out at least one row; with no rows,
        // getChildAt(0) returns null.
        changes.getChildAt(0).performClick();
        ConceptDetailsActivity concept = Screens.open(ConceptDetailsActivity.class);
        shown = Screens.texts(concept);
        assertTrue(shown.toString(), shown.contains("算力租赁需求增长，板块午后走强")
                && shown.contains("资金流向") && shown.contains("成分个股") && shown.contains("涨停机会"));

        ViewPager pages = concept.findViewById(R.id.vpConceptDetails);
        // Index 1 is the second page.
        pages.setCurrentItem(1);
        // Settle runs before the texts are read again, so the request from the page change has
        // completed.
        StandInBackend.settle();
        shown = Screens.texts(concept);
        assertTrue(shown.toString(), shown.contains("中科曙光") && shown.contains("服务器龙头"));
    }
}
