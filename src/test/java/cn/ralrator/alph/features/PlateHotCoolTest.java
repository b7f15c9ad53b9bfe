/*
 * Checks the plate temperature screen in two tests. The first is logged in: it lists plates and
 * clicks one, which must start the concept detail with concept id 311. The second replaces the
 * server's plate reply with a failure status, whose text must appear on screen.
 * StandInBackend.restore runs after each test, so the replaced reply does not reach the other
 * test.
 */
package cn.ralrator.alph.features;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.account.Account;
import cn.ralrator.alph.activity.plateTemperature.PlateHotCoolActivity;
import cn.ralrator.alph.constant.CowboyTransDocument;
import cn.ralrator.alph.investment.ConceptDetailsActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Plate temperature lists the server's plates and a plate opens its concept detail; a failed reply shows its text. */
@RunWith(RobolectricTestRunner.class)
public class PlateHotCoolTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @After
    public void restore() throws Exception {
        StandInBackend.restore();
    }

    @Test
    public void listsThePlatesAndOpensOne() throws Exception {
        // The login comes before the screen opens; the failure test does not log in.
        Account.quickLogin("13800000049");
        JumpEnum.INSTANCE.goPlateHotCoolAct();
        PlateHotCoolActivity plate = Screens.open(PlateHotCoolActivity.class);
        List<String> shown = Screens.texts(plate);
        assertTrue(shown.toString(), shown.contains("半导体") && shown.contains("北方华创") && shown.contains("白酒"));

        ((View) Screens.withText(plate, "半导体").getParent().getParent()).performClick();
        // The click above goes to the view two parent levels up from the label. The intent
        // returned here must carry the plate's concept id, 311 for this plate.
        Intent detail = Screens.started(ConceptDetailsActivity.class);
        assertEquals("311", detail.getStringExtra(CowboyTransDocument.RADAR_CONCEPT_ID));
    }

    @Test
    public void showsTheServerFailure() throws Exception {
        // The reply is keyed by the request name "quotation_channel_plate" and carries status 1500
        // with a statusInfo text. The screen is expected to show that text.
        StandInBackend.answer("quotation_channel_plate", "{\"response\": {\"responseStatus\": {\"status\": \"1500\", \"statusInfo\": \"服务器异常\"}}}");
        JumpEnum.INSTANCE.goPlateHotCoolAct();
        PlateHotCoolActivity plate = Screens.open(PlateHotCoolActivity.class);
        // Screens.texts is called twice, once for the failure message and once for the check.
        assertTrue(Screens.texts(plate).toString(), Screens.texts(plate).contains("服务器异常"));
    }
}
