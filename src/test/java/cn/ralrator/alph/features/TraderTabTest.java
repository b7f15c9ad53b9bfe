package cn.ralrator.alph.features;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.db.CowboySharedPreferences;

import static org.junit.Assert.assertFalse;

/** J44: the trader tab follows the server's basicinfo flag, not the value cached from an earlier start. */
@RunWith(RobolectricTestRunner.class)
public class TraderTabTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void serverFlagRemovesACachedTraderTab() throws Exception {
        CowboySharedPreferences.getPreferences().putBoolean("showTraderTab", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        assertFalse(CowboySharedPreferences.getPreferences().getBoolean("showTraderTab"));
        assertFalse(StandInBackend.shownTexts(main.getWindow().getDecorView()).contains("操盘"));
    }
}
