/*
 * Drives the moving-average settings screen twice in one test. The first instance is edited and
 * then taken down through pause, stop and destroy. A second instance is built afterwards and only
 * it is read back, so the assertions depend on that lifecycle order.
 */
package cn.ralrator.alph.features;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.stockinfo.activity.AverageLineSettingActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertEquals;

/** The moving-average periods are saved on leaving and shown again; an empty one falls back to its default. */
@RunWith(RobolectricTestRunner.class)
public class AverageLineSettingTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void periodsAreSavedAndReadBack() {
        // Each build takes the intent returned by Screens.started for this class, so the JumpEnum
        // navigation call has to come before it.
        JumpEnum.INSTANCE.goAverageSettingActivity();
        ActivityController<AverageLineSettingActivity> first = Robolectric.buildActivity(AverageLineSettingActivity.class,
                Screens.started(AverageLineSettingActivity.class)).setup();
        // Period 2 is checked before editing, so the "13" written below is known to be a change
        // and not the value already there.
        assertEquals("10", line(first.get(), R.id.etAverageLine2).getText().toString());
        // Field 1 is emptied rather than changed, so the re-opened screen must show the fallback
        // "5" for it.
        line(first.get(), R.id.etAverageLine1).setText("");
        line(first.get(), R.id.etAverageLine2).setText("13");
        // Taking the first screen down is the step that ends the edit; the second screen sees only
        // what was kept through this.
        first.pause().stop().destroy();

        JumpEnum.INSTANCE.goAverageSettingActivity();
        AverageLineSettingActivity again = Robolectric.buildActivity(AverageLineSettingActivity.class,
                Screens.started(AverageLineSettingActivity.class)).setup().get();
        assertEquals("5", line(again, R.id.etAverageLine1).getText().toString());
        assertEquals("13", line(again, R.id.etAverageLine2).getText().toString());
        // Period 4 is never touched, so its "30" shows that an untouched field keeps its value
        // across the round trip.
        assertEquals("30", line(again, R.id.etAverageLine4).getText().toString());
    }

    /**
     * findViewById is generic, so EditText is inferred from the return type; an unknown id returns
     * null and the caller fails on getText.
     */
    private static EditText line(AverageLineSettingActivity screen, int id) {
        return screen.findViewById(id);
    }
}
