/*
 * Opens the quotes page through the Quotes helper and checks that its index cards and ranking rows
 * show the backend's names and values.
 */
package cn.ralrator.alph.quotes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.MainActivity;

import static org.junit.Assert.assertTrue;

/** Market overview: the 行情 page under the 自选 tab shows the three indices and the rankings. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void quotesPageShowsIndicesAndRankings() throws Exception {
        MainActivity main = Quotes.quotesPage();
        // Passing the texts as the message makes a failure print everything that was on screen,
        // which shows which expected label is missing.
        assertTrue(Quotes.texts(main).toString(), Quotes.texts(main).containsAll(Arrays.asList(
                "上证指数", "3154.55", "深证成指", "创业板指", "62%", "涨幅榜", "贵州茅台", "1712.00")));
    }
}
