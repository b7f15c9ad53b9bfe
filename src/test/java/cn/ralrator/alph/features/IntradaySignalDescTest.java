/*
 * Opens the intraday signal explanation screen through two JumpEnum overloads and checks what each
 * one shows. The first passes three strings and a flag. The second passes two strings and a flag,
 * with the second string null.
 */
package cn.ralrator.alph.features;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.intradaysignal.IntradaySignalDescActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The signal explanation shows what its caller passed; without a text it says there is no data. */
@RunWith(RobolectricTestRunner.class)
public class IntradaySignalDescTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void showsTheSignalItWasGiven() throws Exception {
        // Three strings and false are passed, and each string must appear as a text on the screen.
        JumpEnum.INSTANCE.goIntradaySignalDescAct("主力抢筹", "盘中大单持续净买入", "信号仅反映当日资金动向", false);
        List<String> shown = Screens.texts(Screens.open(IntradaySignalDescActivity.class));
        assertTrue(shown.toString(), shown.contains("主力抢筹") && shown.contains("盘中大单持续净买入") && shown.contains("信号仅反映当日资金动向"));
    }

    @Test
    public void withoutATextSaysNoData() throws Exception {
        // The shorter overload is used here, with null as the second argument and true as the
        // flag.
        JumpEnum.INSTANCE.goIntradaySignalDescAct("主力抢筹", null, true);
        IntradaySignalDescActivity screen = Screens.open(IntradaySignalDescActivity.class);
        List<String> shown = Screens.texts(screen);
        // The no-data text is read from R.string.noData through the screen, so the check follows
        // the resource and not a hard-coded label.
        assertTrue(shown.toString(), shown.contains(screen.getString(cn.ralrator.alph.R.string.noData)));
        // The note passed in the other test must not show here.
        assertFalse(shown.toString(), shown.contains("信号仅反映当日资金动向"));
    }
}
