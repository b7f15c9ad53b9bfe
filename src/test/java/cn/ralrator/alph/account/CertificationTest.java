/*
 * Drives the identity-certification flow through Robolectric activities backed by StandInBackend,
 * which is started once for the class. Each step taps a view, builds the next screen from the
 * intent the previous one started, and calls StandInBackend.settle() so pending replies arrive
 * before anything is asserted. The main test keeps one AuthActivity controller alive across all
 * sub-screens and cycles it through pause and resume to refresh the statuses after each one
 * finishes. Every test begins logged out, so a session left by an earlier test cannot change which
 * screens open or which statuses come back.
 */
package cn.ralrator.alph.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.AuthActivity;
import cn.ralrator.alph.activity.AuthInfoActivity;
import cn.ralrator.alph.activity.BasicInfoActivity;
import cn.ralrator.alph.activity.RealNameActivity;
import cn.ralrator.alph.activity.RiskAssActivity;
import cn.ralrator.alph.activity.RiskAssQActivity;
import cn.ralrator.alph.activity.RiskAssResultActivity;
import cn.ralrator.alph.response.AuthResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's 实名认证 entry → real name → basic info → risk questionnaire → its result, kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Starting once per class is enough because every test here shares the same backend.
        StandInBackend.start();
    }

    @Before
    public void loggedOut() {
        // Runs before each test, so quickLogin below always starts from a clean local session.
        Account.logOutLocally();
    }

    /** Opens the screen that from started, as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // Robolectric does not launch activities on its own: getNextStartedActivity pops the
        // intent that from last passed to startActivity, and building with it gives the new screen
        // the same extras.
        T activity = Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
        // Delivers whatever the new screen requested while it was set up, so callers see its
        // loaded data.
        StandInBackend.settle();
        return activity;
    }

    /** Back on the certification page, which asks for the statuses again. */
    private static List<String> statuses(ActivityController<AuthActivity> auth) throws Exception {
        // Cycling pause and resume is what makes the page ask for the statuses again, and settle
        // then lets that reply land before the texts are read.
        auth.pause().resume();
        StandInBackend.settle();
        List<String> texts = Account.texts(auth.get());
        // Everything before the "认证信息" heading is dropped, so the list alternates label and
        // status. If the heading is missing, indexOf gives -1 and subList throws, which fails the
        // test.
        return texts.subList(texts.indexOf("认证信息"), texts.size());
    }

    private static View popup(int id) {
        // This only reaches a view in the most recently shown popup window, so it has to be called
        // while that popup is the latest one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void realNameBasicInfoAndQuestionnaireLeadToTheResult() throws Exception {
        Account.quickLogin("13800000010");
        Account.tapMenu(Account.mineTab(), 1);
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // On a fresh account all three entries start out unset.
        assertEquals(Arrays.asList("认证信息", "未认证", "基本信息", "未完善", "风险评估", "未评估"), statuses(auth));

        Account.tap(auth.get().findViewById(R.id.rl_realname));
        AuthInfoActivity realName = next(auth.get(), AuthInfoActivity.class);
        Account.type(realName, R.id.et_auth_name, "张三");
        Account.tap(realName.findViewById(R.id.ll_auth_ID));
        // Tapping the ID-type row opens a picker popup, and confirming it keeps the default type
        // before the number is typed.
        popup(R.id.btn_confirm).performClick();
        Account.type(realName, R.id.et_auth_id_num, "11010519491231002X");
        Account.tap(realName.findViewById(R.id.btn_auth_commit));
        // The commit is answered asynchronously, so the screen can only finish after settle
        // delivers the reply.
        StandInBackend.settle();
        assertTrue(realName.isFinishing());
        // The server's recorded request shows that the birthday was sent and matches the date held
        // in the typed ID number, even though no birthday was entered.
        assertEquals("1949-12-31", StandInBackend.server.lastRequest("api_user_certification_realName").get("birthday").getAsString());

        // The result is discarded, because the call is only there to refresh the page before the
        // next row is tapped.
        statuses(auth);
        Account.tap(auth.get().findViewById(R.id.rl_basic));
        BasicInfoActivity basic = next(auth.get(), BasicInfoActivity.class);
        Account.type(basic, R.id.et_basic_phone, "13800000010");
        Account.type(basic, R.id.et_basic_addr, "北京市朝阳区建国路1号");
        ListView records = basic.findViewById(R.id.lv_basic);
        // The row is built straight from the adapter rather than found among the ListView's
        // children, so its checkbox can be clicked without a layout pass.
        records.getAdapter().getView(0, null, records).findViewById(R.id.cb_basic_record).performClick();
        Account.tap(basic.findViewById(R.id.btn_stock_play));
        StandInBackend.settle();
        assertTrue(basic.isFinishing());

        statuses(auth);
        Account.tap(auth.get().findViewById(R.id.rl_evaluate));
        RiskAssActivity intro = next(auth.get(), RiskAssActivity.class);
        // The intro screen must already show the ID number from the real-name step, and the full
        // text list serves as the failure message.
        assertTrue(Account.texts(intro).toString(), Account.texts(intro).contains("证件号码：11010519491231002X"));
        Account.tap(intro.findViewById(R.id.btn_go));
        RiskAssQActivity questions = next(intro, RiskAssQActivity.class);
        ViewPager pages = questions.findViewById(R.id.vpager);
        for (int i = 0; i < 20; i++) {
            // GuideViewPagerAdapter adds each page at index 0, so question i is child 19 - i.
            ListView options = pages.getChildAt(19 - i).findViewById(R.id.lv_question);
            // Each of the first ten questions gets option 1 and each of the last ten gets option
            // 2, and this answer set is the one expected to produce the 稳健型 result below.
            options.getAdapter().getView(i < 10 ? 1 : 2, null, options).performClick();
        }
        StandInBackend.settle();
        // Both views are read from the latest popup, with the agreement clicked before the confirm
        // button.
        popup(R.id.cowboy_agreement).performClick();
        popup(R.id.btn_result_confirm).performClick();
        List<String> result = Account.texts(next(questions, RiskAssResultActivity.class));
        assertTrue(result.toString(), result.containsAll(Arrays.asList("稳健型", "本次评估结果有效期为两年。如您的财务状况或投资目标发生变化，请重新评估。")));

        // After all three steps, the real-name entry reads pending rather than done, while the
        // other two entries are complete.
        assertEquals(Arrays.asList("认证信息", "待认证", "基本信息", "已完善", "风险评估", "已评估"), statuses(auth));
        Account.tap(auth.get().findViewById(R.id.rl_basic));
        // Reopening the basic-info screen shows the address that was submitted, so the address
        // comes back from the server rather than from the earlier screen.
        assertEquals("北京市朝阳区建国路1号", ((EditText) next(auth.get(), BasicInfoActivity.class).findViewById(R.id.et_basic_addr)).getText().toString());
    }

    @Test
    public void savedRecordOfAnotherCertificateTypeOpensWithoutAGender() throws Exception {
        // The saved record uses certificate type "1" and an empty gender, and the screen must
        // still open and show the number.
        AuthResponse saved = new AuthResponse();
        saved.setCertificiteStatus("0");
        saved.setRealName("张三");
        saved.setCertificateType("1");
        saved.setCertificateNo("E12345678");
        saved.setGender("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthInfoActivity.class).putExtra("auth", saved);
        // Built directly with the "auth" extra, with no earlier screen and no backend call.
        AuthInfoActivity realName = Robolectric.buildActivity(AuthInfoActivity.class, intent).setup().get();
        assertEquals("E12345678", ((EditText) realName.findViewById(R.id.et_auth_id_num)).getText().toString());
    }

    @Test
    public void realNameIsNotSentWithoutTheCardPhotos() throws Exception {
        Account.quickLogin("13800000011");
        // Built without an intent and with no card photos chosen, so commit must be refused and
        // the screen stays open even after settle.
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        Account.type(realName, R.id.et_name, "张三");
        Account.type(realName, R.id.et_cardNo, "11010519491231002X");
        realName.findViewById(R.id.commit_btn).performClick();
        StandInBackend.settle();
        assertFalse(realName.isFinishing());
    }
}
