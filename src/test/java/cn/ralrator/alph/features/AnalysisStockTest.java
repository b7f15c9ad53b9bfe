/*
 * Logs in, opens AnalysisStockActivity and checks its recent and hot search lists, then clicks one
 * hot stock twice. The first click shows a popup that spends the single free diagnosis, and
 * confirming it opens the result screen. The second click shows a used-up popup and starts
 * nothing.
 */
package cn.ralrator.alph.features;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.account.Account;
import cn.ralrator.alph.stockview.activity.AnalysisSearchResultActivity;
import cn.ralrator.alph.stockview.activity.AnalysisStockActivity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stock analysis lists recent and hot searches; a stock takes a free trial and opens its diagnosis, until the trial is used up. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisStockTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void hotStockUsesUpTheTrialForItsDiagnosis() throws Exception {
        Account.quickLogin("13800000016");
        AnalysisStockActivity analysis = Robolectric.buildActivity(AnalysisStockActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnalysisStockActivity.class)).setup().get();
        StandInBackend.settle();
        List<String> shown = Screens.texts(analysis);
        assertTrue(shown.toString(), shown.contains("最近搜索") && shown.contains("贵州茅台") && shown.contains("热门搜索"));

        // The name text sits inside the clickable item, so its parent takes the click, and the
        // same view is clicked again later.
        View stock = (View) Screens.withText(analysis, "宁德时代").getParent();
        stock.performClick();
        StandInBackend.settle();
        // The trial popup appears after the stock's request is answered, hence the settle() before
        // the latest popup is read.
        View trial = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shown = StandInBackend.shownTexts(trial);
        assertTrue(shown.toString(), shown.contains("本次诊断使用1次免费机会，剩余0次"));
        trial.findViewById(R.id.btnConfirm).performClick();
        // Confirming opens the diagnosis result, which must name the stock with its code and show
        // its score and disclaimer.
        shown = Screens.texts(Screens.open(AnalysisSearchResultActivity.class));
        assertTrue(shown.toString(), shown.contains("宁德时代(300750)") && shown.contains("综合评分72分")
                && shown.contains("短期趋势偏强") && shown.contains("诊断结果仅供参考"));

        // The same row again: with the free count now at 0, the latest popup must be the limit
        // message.
        stock.performClick();
        StandInBackend.settle();
        PopupWindow limit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shown = StandInBackend.shownTexts(limit.getContentView());
        assertTrue(shown.toString(), limit.isShowing() && shown.contains("免费诊断次数已用完"));
        // The refused tap must leave nothing started in the application's queue.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
