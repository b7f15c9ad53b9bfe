/*
 * Opens the hot concept list with the extra type "1". It checks the list and what a click on a
 * sector starts, once logged in and once as a guest. Both tests share open and clickSector. The
 * After hook clears VALID_ID, so a login from one test does not carry into the next.
 */
package cn.ralrator.alph.picking;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.HotModuleListActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.investment.ConceptDetailsActivity;
import cn.ralrator.alph.login.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hot concepts listed as the market tab opens them; a sector opens its detail, for guests the login. */
@RunWith(RobolectricTestRunner.class)
public class HotModuleTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    /**
     * Runs after every test, so the guest test starts with an empty id whichever order the tests
     * run in.
     */
    @After
    public void logout() {
        CowboySetting.VALID_ID = "";
    }

    private static HotModuleListActivity open() throws Exception {
        // The intent carries type "1", and the title and sectors expected below belong to that
        // type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotModuleListActivity.class).putExtra("type", "1");
        HotModuleListActivity activity = Robolectric.buildActivity(HotModuleListActivity.class, intent).setup().get();
        // The backend is settled before returning, so callers see the list after its request has
        // completed.
        StandInBackend.settle();
        return activity;
    }

    private static void clickSector(HotModuleListActivity activity, String name) {
        // The walk climbs parents from the label to the view with id item_stock_info; if no
        // ancestor has that id, it ends in an exception and not a click.
        View row = Picking.withText(activity.getWindow().getDecorView(), name);
        while (row.getId() != R.id.item_stock_info) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    @Test
    public void listsSectorsAndOpensOne() throws Exception {
        // The login comes before open, so the screen is built with a logged-in user.
        Picking.login("13800000038");
        HotModuleListActivity activity = open();
        List<String> texts = Picking.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门概念", "人工智能", "科大讯飞", "固态电池")));
        clickSector(activity, "人工智能");
        // Only the class name of the intent's component is compared.
        Intent detail = Picking.lastStarted();
        assertEquals(ConceptDetailsActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void guestsAreSentToLogin() throws Exception {
        HotModuleListActivity activity = open();
        // The text list is read without being checked, the same step the logged-in test takes
        // before its click.
        Picking.texts(activity);
        clickSector(activity, "人工智能");
        // Here Picking.started is compared to a class name, while the logged-in test reads the
        // component of Picking.lastStarted.
        assertEquals(LoginActivity.class.getName(), Picking.started());
    }
}
