/*
 * Builds the dragon-tiger list screen and checks a branch and one of its stocks. It clicks the
 * stock name, then builds IndividualDetailActivity from the intent that click started and checks
 * the detail texts. Each build is followed by settle, so texts are read after loading.
 */
package cn.ralrator.alph.picking;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.IndividualDetailActivity;
import cn.ralrator.alph.activity.LongListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dragon-tiger list ranks branches with their recent stocks; a stock opens its listing detail. */
@RunWith(RobolectricTestRunner.class)
public class LongListTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void branchRankThenStockDetail() throws Exception {
        LongListActivity activity = Robolectric.buildActivity(LongListActivity.class).setup().get();
        StandInBackend.settle();
        List<String> texts = Picking.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("龙虎榜", "华泰证券上海武定路营业部", "科大讯飞")));

        // The stock name itself is clicked, not a row around it.
        Picking.withText(activity.getWindow().getDecorView(), "科大讯飞").performClick();
        Intent detail = Picking.lastStarted();
        assertEquals(IndividualDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is built from the captured intent, so it gets the extras the list put
        // there.
        IndividualDetailActivity individual = Robolectric.buildActivity(IndividualDetailActivity.class, detail).setup().get();
        StandInBackend.settle();
        texts = Picking.texts(individual);
        // The name with its code in brackets, the date, the listing reason and the branch must all
        // appear.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("科大讯飞(002230)", "2024-05-10", "日涨幅偏离值达7%的证券", "华泰证券上海武定路营业部")));
    }
}
