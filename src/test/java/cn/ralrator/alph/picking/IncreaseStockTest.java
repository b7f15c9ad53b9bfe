package cn.ralrator.alph.picking;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.IncreaseStockActivity;

import static org.junit.Assert.assertTrue;

/** J40: the private-placement page queries the first plan stage the server offers and lists its stocks. */
@RunWith(RobolectricTestRunner.class)
public class IncreaseStockTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void listsPlacementsOfTheFirstStage() throws Exception {
        IncreaseStockActivity activity = Robolectric.buildActivity(IncreaseStockActivity.class).setup().get();
        StandInBackend.settle();
        List<String> texts = Picking.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("定向增发", "三安光电", "2024-06-30")));
    }
}
