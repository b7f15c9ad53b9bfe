/*
 * Follows an opened push notification for product column 101 into AlphaProductActivity and through
 * its pool list, item detail, history tab, discipline screen and info screen. It checks both the
 * shown texts and the ids sent in each request. Each next screen is opened through Screens.open
 * and read with Screens.texts. The second test checks that an info hot line without a 010 number
 * starts nothing when called.
 */
package cn.ralrator.alph.features;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.AlphaProductActivity;
import cn.ralrator.alph.activity.AlphaProductDetailActivity;
import cn.ralrator.alph.activity.AlphaProductInfoActivity;
import cn.ralrator.alph.asynctask.AlphaOperationActivity;
import cn.ralrator.alph.service.NotificationReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed product column opens AlphaProductActivity: product info, stock pool → item detail, history, discipline, info. */
@RunWith(RobolectricTestRunner.class)
public class AlphaProductTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Test
    public void pushedColumnShowsItsPoolDetailHistoryAndDiscipline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers a running process named after the app's package in the activity manager's
        // shadow. The notification below is opened with that process list in place.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // The JSON extra carries type 4 and column 101, and the stock pool request below must
        // carry the same column id.
        new NotificationReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"4\",\"columnId\":\"101\"}"));
        AlphaProductActivity product = Screens.open(AlphaProductActivity.class);
        List<String> shown = Screens.texts(product);
        // Pool rows show name and code on two lines, joined by a newline within one text.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("阿尔法精选", "当前持仓", "历史战绩", "贵州茅台\n600519", "五粮液\n000858", "中国平安\n601318")));
        assertEquals("101", StandInBackend.server.lastRequest("api_stockpool_list").get("columnId").getAsString());

        ((RecyclerView) product.findViewById(R.id.rv_alpha_stock_today)).getChildAt(1).performClick();
        List<String> detail = Screens.texts(Screens.open(AlphaProductDetailActivity.class));
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("贵州茅台 600519", "买入价", "1712.00", "白酒龙头资金回流，1712元买入，仓位20%。")));
        assertEquals("3001", StandInBackend.server.lastRequest("api_stockpool_detail").get("stockPoolId").getAsString());

        ((RadioGroup) product.findViewById(R.id.rg_title_alpha_product)).getChildAt(1).performClick();
        StandInBackend.settle();
        shown = Screens.texts(product);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("五粮液 000858", "招商银行 600036")));

        Toolbar toolbar = product.findViewById(R.id.toolbar);
        // Menu actions run through the toolbar's menu, which dispatches to the activity's item
        // handler the way a tap would.
        toolbar.getMenu().performIdentifierAction(R.id.action_alpha_operation, 0);
        // The discipline rules come as one text with line breaks between them.
        assertTrue(Screens.texts(Screens.open(AlphaOperationActivity.class)).contains("单只个股仓位不超过20%\n跌破止损位坚决离场\n盈利超过15%分批止盈"));
        toolbar.getMenu().performIdentifierAction(R.id.action_alpha_info, 0);
        shown = Screens.texts(Screens.open(AlphaProductInfoActivity.class));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("阿尔法精选", "服务时长：360天", "以上内容仅供参考，不构成投资建议。")));
    }

    @Test
    public void infoWithAHotLineThatHasNo010NumberOpensAndDialsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlphaProductInfoActivity.class)
                .putExtra(AlphaProductInfoActivity.INTENT_HOT_LINE, "客服热线：400-800-1234");
        AlphaProductInfoActivity info = Robolectric.buildActivity(AlphaProductInfoActivity.class, intent).setup().get();
        assertEquals("客服热线：400-800-1234", ((TextView) info.findViewById(R.id.tv_phone_product_info)).getText().toString());
        // Called directly with a null view instead of through a click.
        info.callHotLine(null);
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
