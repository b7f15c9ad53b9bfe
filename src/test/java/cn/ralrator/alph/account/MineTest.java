/*
 * Robolectric tests of the Mine tab and account screens against StandInBackend. The tests check
 * the menu texts and gate orders behind login: logged out, menu item 0 leads to login; logged in,
 * it opens the orders. A nickname edit must come back on both the info screen and a rebuilt tab. A
 * session id the backend rejects must clear the session on an ordinary screen and on a tab.
 * Started screens are read from Robolectric's recorded Intents rather than run, except where a
 * test builds them itself.
 */
package cn.ralrator.alph.account;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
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
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.MyOrderActivity;
import cn.ralrator.alph.activity.PersonalNickNameActivity;
import cn.ralrator.alph.activity.UserInfoActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.login.view.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, nickname editing, forced logout on an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Before
    public void loggedOut() {
        Account.logOutLocally();
    }

    @Test
    public void mineTabShowsTheServerMenuAndGatesOrdersBehindLogin() throws Exception {
        MainActivity main = Account.mineTab();
        List<String> texts = Account.texts(main);
        // The expected texts cover both the login prompt and the menu entries.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("立即登录", "理性投资，从这里开始", "我的订单", "实名认证", "联系客服", "关于我们")));

        // Menu item 0 opens orders when logged in. Logged out, it must send the user to
        // LoginActivity instead.
        Account.tapMenu(main, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Account.quickLogin("13800000008");
        // The tab is rebuilt after login, so it shows the new nickname: 13800000008 gives 用户0008.
        main = Account.mineTab();
        assertEquals("用户0008", ((TextView) main.findViewById(R.id.tv_mine_nickname)).getText().toString());
        Account.tapMenu(main, 0);
        assertEquals(MyOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Account.tap(main.findViewById(R.id.layout_userInfo));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameChangeIsSavedByTheServerAndShown() throws Exception {
        Account.quickLogin("13800000009");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Account.tap(info.findViewById(R.id.rl_user_nick_name));
        // Started for a result. The edit screen is built from this Intent, and its result is
        // delivered back by hand.
        Intent toEdit = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(PersonalNickNameActivity.class.getName(), toEdit.getComponent().getClassName());

        PersonalNickNameActivity edit = Robolectric.buildActivity(PersonalNickNameActivity.class, toEdit).setup().get();
        Account.type(edit, R.id.et_nick_name, "价值投资者");
        Account.tap(edit.findViewById(R.id.tv_submit));
        StandInBackend.settle();
        // A finishing screen means the nickname was accepted.
        assertTrue(edit.isFinishing());
        shadowOf(info).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("价值投资者", ((TextView) info.findViewById(R.id.tv_user_nick_name)).getText().toString());

        // A newly built tab shows the name too, so the change outlives the info screen.
        MainActivity main = Account.mineTab();
        assertEquals("价值投资者", ((TextView) main.findViewById(R.id.tv_mine_nickname)).getText().toString());
    }

    @Test
    public void expiredSessionLogsOutOnAScreenAndOnTheWatchlistTab() throws Exception {
        expire();
        // MyOrderActivity's own request gets the rejection, and that alone must log the user out.
        Robolectric.buildActivity(MyOrderActivity.class).setup();
        StandInBackend.settle();
        assertLoggedOut();
        expire();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        StandInBackend.settle();
        assertLoggedOut();
    }

    private static void expire() {
        // Both the in-memory id and the persisted cookie are set, so every request carries the
        // rejected id.
        CowboySetting.VALID_ID = "expired0000";
        CowboySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).putString("cowboy_cookie", "expired0000");
    }

    private static void assertLoggedOut() {
        // Logged out means both copies are the empty string, not null.
        assertEquals("", CowboySetting.VALID_ID);
        assertEquals("", CowboySharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getString("cowboy_cookie"));
    }
}
