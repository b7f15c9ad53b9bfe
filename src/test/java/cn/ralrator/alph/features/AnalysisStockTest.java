package cn.ralrator.alph.features;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.stockview.activity.AnalysisSearchResultActivity;
import cn.ralrator.alph.stockview.activity.AnalysisStockActivity;

import static org.junit.Assert.assertTrue;

/** J52: stock analysis lists recent and hot searches; a stock opens its diagnosis. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisStockTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void hotStockOpensItsDiagnosis() throws Exception {
        AnalysisStockActivity analysis = Robolectric.buildActivity(AnalysisStockActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnalysisStockActivity.class)).setup().get();
        StandInBackend.settle();
        List<String> shown = Screens.texts(analysis);
        assertTrue(shown.toString(), shown.contains("最近搜索") && shown.contains("贵州茅台") && shown.contains("热门搜索"));

        ((View) Screens.withText(analysis, "宁德时代").getParent()).performClick();
        shown = Screens.texts(Screens.open(AnalysisSearchResultActivity.class));
        assertTrue(shown.toString(), shown.contains("宁德时代(300750)") && shown.contains("综合评分72分")
                && shown.contains("短期趋势偏强") && shown.contains("诊断结果仅供参考"));
    }
}
