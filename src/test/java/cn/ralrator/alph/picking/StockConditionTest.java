/*
 * Runs the condition picker from the first screen to the result list. The screen must show
 * categories, conditions and preset combinations, and a tapped condition opens an options popup
 * whose confirm raises the selected-count label to one. The check button then starts the result
 * screen, which is built from the captured intent so it queries with the chosen condition.
 */
package cn.ralrator.alph.picking;

import android.content.Intent;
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
import cn.ralrator.alph.activity.QueryResultActivity;
import cn.ralrator.alph.activity.StockConditionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick a condition and its option, then the result screen lists the stocks the server selected. */
@RunWith(RobolectricTestRunner.class)
public class StockConditionTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void pickConditionThenQuery() throws Exception {
        StockConditionActivity activity = Robolectric.buildActivity(StockConditionActivity.class).setup().get();
        StandInBackend.settle();
        List<String> texts = Picking.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("估值指标", "市盈率", "热门组合", "低估蓝筹")));

        Picking.withText(activity.getWindow().getDecorView(), "市盈率").performClick();
        PopupWindow options = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup is the options window the condition tap just opened. Confirming it
        // without touching the options is expected to keep the option that the result screen later
        // lists as 0-20倍.
        options.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(Picking.texts(activity).contains("已选择1条件"));

        activity.findViewById(R.id.tv_select_result_check).performClick();
        Intent query = Picking.lastStarted();
        assertEquals(QueryResultActivity.class.getName(), query.getComponent().getClassName());

        // Building the result screen from the intent the check button created is what carries the
        // picked condition across, as the condition line in its texts shows.
        QueryResultActivity result = Robolectric.buildActivity(QueryResultActivity.class, query).setup().get();
        StandInBackend.settle();
        texts = Picking.texts(result);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("市盈率\t\t0-20倍", "选出股票数：2", "工商银行", "招商银行")));
    }
}
