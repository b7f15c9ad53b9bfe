/*
 * Opens the trade-detail screen for one stock, given as a code and a name, and checks its title
 * and a few values from its trade rows.
 */
package cn.ralrator.alph.features;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.stockview.activity.StockVolumeDetailActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertTrue;

/** The trade-by-trade list of a stock. */
@RunWith(RobolectricTestRunner.class)
public class StockVolumeDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void listsTheTrades() throws Exception {
        // Code and name are passed separately, and the name is expected in the title, followed by
        // 成交明细.
        JumpEnum.INSTANCE.goStockVolumeDetailAct("600519", "贵州茅台");
        List<String> shown = Screens.texts(Screens.open(StockVolumeDetailActivity.class));
        // A trade time and two prices from the reply must appear, so the first trades are rendered
        // and not only the title.
        assertTrue(shown.toString(), shown.contains("贵州茅台成交明细") && shown.contains("09:30:01")
                && shown.contains("1688.50") && shown.contains("1687.00"));
    }
}
