/*
 * Opens the network check screen and starts the check for the first domain in its list. It settles
 * the backend and then reads the result text and the latest toast. The domain shown in the list
 * and the prefix of the result must name the same address.
 */
package cn.ralrator.alph.features;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.netCheck.NetCheckActivity;
import cn.ralrator.alph.utils.JumpEnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Checking a domain shows its trace and reports it to the server. */
@RunWith(RobolectricTestRunner.class)
public class NetCheckTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void checkingADomainReportsTheResult() throws Exception {
        JumpEnum.INSTANCE.goNetCheckAct();
        NetCheckActivity check = Screens.open(NetCheckActivity.class);
        List<String> shown = Screens.texts(check);
        assertTrue(shown.toString(), shown.contains("域名检测") && shown.contains("api.stockapp.example"));

        RecyclerView urls = check.findViewById(R.id.rvNetCheckUrls);
        // The start view is looked up inside row 0 of the list, so the click targets the first
        // listed domain.
        urls.getChildAt(0).findViewById(R.id.tvNetCheckUrlStart).performClick();
        // Both checks below come after settle, so they see what the check and its report have
        // produced by then.
        StandInBackend.settle();
        TextView result = check.findViewById(R.id.tvCheckResultShow);
        // Only the prefix is compared, so the rest of the trace text may differ between runs.
        assertTrue(result.getText().toString(), result.getText().toString().startsWith("检测地址：api.stockapp.example"));
        // ShadowToast gives the most recent toast, so this reads the message shown after the
        // result was reported.
        assertEquals("网络检测结果反馈成功！", ShadowToast.getTextOfLatestToast());
    }
}
