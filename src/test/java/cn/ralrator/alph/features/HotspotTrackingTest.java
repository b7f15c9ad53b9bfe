/*
 * Holds two tests on the hot-spot tracking screen. One checks its content and the width of its
 * columns, then the jump to the limit-up list. The other clears the login id and checks that
 * following a stock starts the login screen. Both navigate with JumpEnum before Screens.open picks
 * up the activity.
 */
package cn.ralrator.alph.features;

import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.hotspotTracking.HotspotTrackingActivity;
import cn.ralrator.alph.activity.hotspotTracking.RiseFallStockActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertTrue;

/** Hot-spot tracking columns → the limit-up list; following a stock needs a login. */
@RunWith(RobolectricTestRunner.class)
public class HotspotTrackingTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void columnsOpenTheLimitUpList() throws Exception {
        JumpEnum.INSTANCE.goHotspotTrackingAct();
        HotspotTrackingActivity hot = Screens.open(HotspotTrackingActivity.class);
        List<String> shown = Screens.texts(hot);
        assertTrue(shown.toString(), shown.contains("中科曙光") && shown.contains("算力需求升温")
                && shown.contains("浪潮信息") && shown.contains("数据来源于公开信息，仅供参考"));
        ViewGroup columns = hot.findViewById(R.id.rvHotTracking);
        int width = columns.getWidth();
        // The first column must fill the list's whole width. The width > 0 guard stops a list that
        // was never laid out from passing, since 0 == 0 would hold.
        assertTrue(columns.getChildAt(0).getWidth() + " of " + width, width > 0 && columns.getChildAt(0).getWidth() == width);

        // The tab is found by its label and not by an id, so a changed label breaks this step.
        Screens.withText(hot, "涨停分析").performClick();
        RiseFallStockActivity riseFall = Screens.open(RiseFallStockActivity.class);
        shown = Screens.texts(riseFall);
        assertTrue(shown.toString(), shown.contains("涨停分析") && shown.contains("拓维信息") && shown.contains("生态合作落地"));
    }

    @Test
    public void followingAStockAsksToLogIn() throws Exception {
        // An empty VALID_ID makes the user a guest, and it is set before the screen opens.
        CowboySetting.VALID_ID = "";
        JumpEnum.INSTANCE.goHotspotTrackingAct();
        HotspotTrackingActivity hot = Screens.open(HotspotTrackingActivity.class);
        Screens.withText(hot, "+关注").performClick();
        // The returned intent is unused; this call on Screens.started is the only check after the
        // click.
        Screens.started(LoginActivity.class);
    }
}
