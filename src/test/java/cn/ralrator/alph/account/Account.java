package cn.ralrator.alph.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.protocol.UserCenterProtocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Short routes for the account tests: typing, tapping, and logging in through LoginActivity's SMS tab. */
public final class Account {

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks like a user: only a clickable, shown view. */
    static void tap(View view) {
        // Fails before clicking, so a hidden or disabled control cannot be tapped by the tests.
        assertTrue("not shown", view.isShown());
        assertTrue("not clickable", view.isClickable());
        view.performClick();
    }

    /** Registers or logs in the phone through the quick-login tab; returns the session id. */
    public static String quickLogin(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.quick_mobile_et, phone);
        tap(login.findViewById(R.id.get_verification_bt));
        StandInBackend.settle();
        type(login, R.id.quick_captcha_et, StandInBackend.server.sentCode(phone));
        // Without the agreement checked the login is refused with a toast; see LoginTest.
        tap(login.findViewById(R.id.agree_login_agreement_check));
        tap(login.findViewById(R.id.quick_login_btn));
        StandInBackend.settle();
        // The latest toast becomes the failure message, naming the server's reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), login.isFinishing());
        // The session id is the app's global VALID_ID after login.
        return CowboySetting.VALID_ID;
    }

    /** Starts the app and opens the Mine tab. */
    static MainActivity mineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        StandInBackend.settle();
        return main;
    }

    static void tapMenu(MainActivity main, int position) {
        ListView menu = main.findViewById(R.id.lv_mine);
        // The row view is built by the adapter for the position, and the position also serves as
        // the item id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
    }

    /** Sets the password with the app's own protocol calls (SMS code, then reset). */
    static void setPassword(String phone, String password) throws Exception {
        UserCenterProtocol protocol = UserCenterProtocol.getInstance();
        protocol.getVerificationCodeForRegister(phone, "", "2");
        String status = protocol.resetPassword(phone, StandInBackend.server.sentCode(phone), password)
                .getResponseStatus().getStatus();
        assertEquals("10000", status);
    }

    /** Lays the window out again so lists bind the rows that arrived, then lists what it shows. */
    static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out again at the current window size, so adapter rows that arrived
        // after the first layout are bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return StandInBackend.shownTexts(root);
    }

    static void logOutLocally() {
        // Clears both the in-memory session and the stored one, so the next activity starts logged
        // out.
        CowboySetting.VALID_ID = "";
        CowboySharedPreferences prefs = CowboySharedPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.putString("cowboy_cookie", "");
        prefs.putString("user_phone", "");
    }
}
