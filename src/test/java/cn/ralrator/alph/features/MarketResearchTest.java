/*
 * Opens the market research screen and clicks two of its entries in turn. It checks the
 * short-strategy screen and the diamond screen that each click starts. The research activity is
 * kept, so the second click runs on the same instance after the first child screen has opened.
 */
package cn.ralrator.alph.features;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.marketResearch.MarketResearchActivity;
import cn.ralrator.alph.activity.marketResearch.ShortStrategyActivity;
import cn.ralrator.alph.activity.marketResearch.diamondTopBottom.DiamondActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertTrue;

/** Market research → short-term strategy and diamond top/bottom of the index. */
@RunWith(RobolectricTestRunner.class)
public class MarketResearchTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void researchOpensShortStrategyAndDiamond() throws Exception {
        JumpEnum.INSTANCE.goMarketResearchAct();
        MarketResearchActivity research = Screens.open(MarketResearchActivity.class);

        // The clicks go to views found by id on the research screen, and Screens.open then picks
        // up the screen that the click started.
        research.findViewById(R.id.tvShortStrategyMarketResearch).performClick();
        List<String> shown = Screens.texts(Screens.open(ShortStrategyActivity.class));
        // The expected texts include the index name with its code and the disclaimer line, so both
        // the header and the footer of the strategy page are checked.
        assertTrue(shown.toString(), shown.contains("短线策略：") && shown.contains("持股观望")
                && shown.contains("上证指数(000001)") && shown.contains("策略由模型生成，仅供参考"));

        // The second entry is clicked on the original research screen, not on the strategy screen
        // opened above.
        research.findViewById(R.id.tvDiamondMarketResearch).performClick();
        shown = Screens.texts(Screens.open(DiamondActivity.class));
        assertTrue(shown.toString(), shown.contains("钻石策略：") && shown.contains("钻石底") && shown.contains("底部信号出现"));
    }
}
