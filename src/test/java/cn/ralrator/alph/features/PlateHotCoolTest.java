package cn.ralrator.alph.features;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.plateTemperature.PlateHotCoolActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertTrue;

/** J49: plate temperature asks the server and shows its failure text when the reply is not a success. */
@RunWith(RobolectricTestRunner.class)
public class PlateHotCoolTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void showsTheServerFailure() throws Exception {
        JumpEnum.INSTANCE.goPlateHotCoolAct();
        PlateHotCoolActivity plate = Screens.open(PlateHotCoolActivity.class);
        assertTrue(Screens.texts(plate).toString(), Screens.texts(plate).contains("服务器异常"));
    }
}
