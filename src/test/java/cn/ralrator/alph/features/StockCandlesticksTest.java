/*
 * Opens the candlestick screen through JumpEnum with the argument "1". It checks that the listed
 * pool shows the bearish label and one stock by its name and its code.
 */
package cn.ralrator.alph.features;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.stockpicking.activity.StockCandlesticksActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertTrue;

/** The bearish candlestick screen lists its pattern's pool. */
@RunWith(RobolectricTestRunner.class)
public class StockCandlesticksTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void listsThePatternPool() throws Exception {
        // The expected bearish label and stock below belong to the argument "1".
        JumpEnum.INSTANCE.go2StockCandleStickAct("1");
        List<String> shown = Screens.texts(Screens.open(StockCandlesticksActivity.class));
        // Name and code are checked as separate texts, so each must be its own view on screen.
        assertTrue(shown.toString(), shown.contains("空头") && shown.contains("京东方A") && shown.contains("000725"));
    }
}
