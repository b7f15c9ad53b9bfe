/*
 * Robolectric tests of login against StandInBackend. They drive LoginActivity and the screens it
 * starts through the Account helpers, and read SMS and picture codes from the backend's records.
 * Robolectric only records started Intents, so each such screen is built by hand from its Intent,
 * and its result is passed back with receiveResult. Success is judged by the screen finishing and
 * CowboySetting.VALID_ID becoming non-empty. Each test uses its own phone number and starts logged
 * out, with the backend started once for the class.
 */
package cn.ralrator.alph.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.ResetPasswordActivity;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.login.view.LoginCaptchaInputActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login (picture captcha on the server's demand), SMS quick login/registration, reset password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @Before
    public void loggedOut() {
        Account.logOutLocally();
    }

    @Test
    public void quickLoginRegistersAfterTheAgreementIsChecked() throws Exception {
        String phone = "13800000005";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.type(login, R.id.quick_mobile_et, phone);
        Account.tap(login.findViewById(R.id.get_verification_bt));
        StandInBackend.settle();
        // Read from the backend's record of codes sent to this phone. null would mean no SMS
        // request arrived.
        String code = StandInBackend.server.sentCode(phone);
        assertNotNull(code);
        Account.type(login, R.id.quick_captcha_et, code);

        // The first attempt is made with the agreement box unchecked, so it must be refused with a
        // toast and no session.
        Account.tap(login.findViewById(R.id.quick_login_btn));
        StandInBackend.settle();
        assertEquals("请先阅读并勾选同意用户注册服务协议", ShadowToast.getTextOfLatestToast());
        assertTrue(CowboySetting.VALID_ID.isEmpty());

        // The tap checks the agreement box, and the code typed earlier is then accepted.
        Account.tap(login.findViewById(R.id.agree_login_agreement_check));
        Account.tap(login.findViewById(R.id.quick_login_btn));
        StandInBackend.settle();
        assertTrue(login.isFinishing());
        assertFalse(CowboySetting.VALID_ID.isEmpty());
        // The session id is also persisted as cowboy_cookie. The new account is named 用户 plus the
        // phone's last four digits: 13800000005 gives 用户0005.
        assertEquals(CowboySetting.VALID_ID, CowboySharedPreferences.getInstance(login).getString("cowboy_cookie"));
        assertEquals("用户0005", CowboySetting.NICK_NAME);
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        String phone = "13800000006";
        // Quick login creates the account. Logging out locally then drops only the app's session,
        // so the backend still knows the user.
        Account.quickLogin(phone);
        Account.logOutLocally();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.tap(login.findViewById(R.id.rbLoginByPwd));
        Account.type(login, R.id.username_et, phone);
        Account.tap(login.findViewById(R.id.forget_bt));
        ShadowActivity.IntentForResult toReset = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ResetPasswordActivity.class.getName(), toReset.intent.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, toReset.intent).setup().get();
        Account.tap(reset.findViewById(R.id.get_verification_bt));
        // Asking for an SMS code first opens the picture-captcha screen, which is answered with
        // the backend's captcha for this phone.
        Intent toCaptcha = shadowOf(reset).getNextStartedActivityForResult().intent;
        LoginCaptchaInputActivity captcha = Robolectric.buildActivity(LoginCaptchaInputActivity.class, toCaptcha).setup().get();
        StandInBackend.settle();
        Account.type(captcha, R.id.et_captcha, StandInBackend.server.captchaCode(phone));
        Account.tap(captcha.findViewById(R.id.btn_captcha_confirm));
        // The captcha result is handed back to the reset screen. settle then lets the SMS request
        // go through, so sentCode has a value below.
        shadowOf(reset).receiveResult(toCaptcha, Activity.RESULT_OK, shadowOf(captcha).getResultIntent());
        StandInBackend.settle();

        Account.type(reset, R.id.reset_pwd_ed, "secret66");
        Account.type(reset, R.id.reset_captcha_et, StandInBackend.server.sentCode(phone));
        Account.tap(reset.findViewById(R.id.reset_psw_btn));
        StandInBackend.settle();
        assertTrue(reset.isFinishing());
        // The reset screen's result is delivered to the login screen, which fills in the new
        // password, as the next assertion checks.
        shadowOf(login).receiveResult(toReset.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());

        assertEquals("secret66", ((EditText) login.findViewById(R.id.psw_et)).getText().toString());
        Account.tap(login.findViewById(R.id.login_btn));
        StandInBackend.settle();
        assertTrue(login.isFinishing());
        assertFalse(CowboySetting.VALID_ID.isEmpty());
    }

    @Test
    public void passwordLoginAsksForThePictureCodeAfterThreeFailures() throws Exception {
        String phone = "13800000004";
        Account.quickLogin(phone);
        // A known password is set so that a correct login can be tried after the failures.
        Account.setPassword(phone, "secret44");
        Account.logOutLocally();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.tap(login.findViewById(R.id.rbLoginByPwd));
        Account.type(login, R.id.username_et, phone);
        // Three wrong passwords, each answered with the same toast. The screen stays open.
        for (int i = 0; i < 3; i++) {
            Account.type(login, R.id.psw_et, "wrong00" + i);
            Account.tap(login.findViewById(R.id.login_btn));
            StandInBackend.settle();
        }
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // A fresh login screen still gets the captcha demand, so the demand comes from the
        // server's reply and not from the first screen's state.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Account.tap(login.findViewById(R.id.rbLoginByPwd));
        Account.type(login, R.id.username_et, phone);
        Account.type(login, R.id.psw_et, "secret44");
        Account.tap(login.findViewById(R.id.login_btn));
        StandInBackend.settle();
        // The correct password alone is not enough. The picture-code field appears and login_btn
        // is not clickable until a code is entered.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_pic_verification).getVisibility());
        assertFalse(login.findViewById(R.id.login_btn).isClickable());
        Account.type(login, R.id.login_captcha_pic_et, StandInBackend.server.captchaCode(phone));
        Account.tap(login.findViewById(R.id.login_btn));
        StandInBackend.settle();
        assertTrue(login.isFinishing());
        assertFalse(CowboySetting.VALID_ID.isEmpty());
    }
}
