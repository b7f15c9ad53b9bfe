/*
 * Tests what MainActivity shows at launch, each case driven by a reply registered with
 * StandInBackend.answer before start(). The cases are the privacy-policy popup and its consent
 * request, an ad reply that opens PopPicActivity, forced and optional update dialogs, and a
 * basic-info reply that adds a trader tab and relabels the login button. The flags
 * "showPrivacyDialog" and "showTraderTab" live in a process-wide preferences object. consented()
 * sets the first flag so the policy popup is skipped, and @After resets both flags and the backend
 * after every test. The last test calls the in-app downloader directly to check where the update
 * package is written.
 */
package cn.ralrator.alph.content;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import cn.ralrator.alph.R;
import cn.ralrator.alph.StandInBackend;
import cn.ralrator.alph.activity.AboutActivity;
import cn.ralrator.alph.activity.MainActivity;
import cn.ralrator.alph.activity.PopPicActivity;
import cn.ralrator.alph.activity.trader.TraderFragment;
import cn.ralrator.alph.adapter.MainTabFragmentAdapter;
import cn.ralrator.alph.db.CowboySharedPreferences;
import cn.ralrator.alph.login.view.LoginActivity;
import cn.ralrator.alph.utils.AppInnerDownLoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Privacy consent, the ad pop-up, the update dialogs and the trader tab at the start. */
@RunWith(RobolectricTestRunner.class)
public class StartDialogsTest {

    @BeforeClass
    public static void backend() throws Exception {
        StandInBackend.start();
    }

    @After
    public void restore() throws Exception {
        // Runs after every test, so an answer() override set in one test does not shape the
        // replies in the next.
        StandInBackend.restore();
        // The app keeps one preferences object for the whole process, so it outlives a test.
        CowboySharedPreferences.getPreferences().putBoolean("showPrivacyDialog", false);
        // Undoes the flag that the basic-info test stores, so later launches start with four pages
        // again.
        CowboySharedPreferences.getPreferences().putBoolean("showTraderTab", false);
    }

    private static MainActivity start() throws Exception {
        // setup runs create, start and resume. settle then delivers the startup replies, so their
        // popups, dialogs and started activities exist when the test looks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.settle();
        return activity;
    }

    private static void consented() {
        // true means consent was already given, which is the same value that accepting the popup
        // stores, so no policy popup appears and the latest popup stays empty.
        CowboySharedPreferences.getPreferences().putBoolean("showPrivacyDialog", true);
    }

    @Test
    public void acceptedPrivacyIsSentAndNotAskedAgain() throws Exception {
        start();
        PopupWindow policy = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(StandInBackend.shownTexts(policy.getContentView()).contains("隐私政策"));
        policy.getContentView().findViewById(R.id.btnConfirm).performClick();
        StandInBackend.settle();
        assertFalse(policy.isShowing());
        // Accepting reports consent to the server, and lastRequest yields null when that request
        // was never sent.
        assertNotNull(StandInBackend.server.lastRequest("api_user_submitPricacyProtocal"));
        assertTrue(CowboySharedPreferences.getPreferences().getBoolean("showPrivacyDialog"));

        start();
        // The second launch opens no new popup, so the latest popup window is still the very
        // object from the first launch.
        assertSame(policy, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void adPopupOpensThePicture() throws Exception {
        consented();
        // show "1" with an image type and URL must make the activity start PopPicActivity with
        // that URL as the "url" extra.
        StandInBackend.answer("api_index_adalert", "{\"response\": {\"responseStatus\": {\"status\": \"10000\", \"statusInfo\": \"成功\"},"
                + " \"show\": \"1\", \"activityId\": \"88\", \"showType\": \"IMG\", \"alertUrl\": \"https://images.example/ad/88.png\","
                + " \"width\": \"300\", \"height\": \"400\", \"showWidthPrecent\": \"80\", \"redirectType\": \"\", \"showCloseBtn\": \"1\"}}");
        MainActivity activity = start();
        Intent popup = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PopPicActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("https://images.example/ad/88.png", popup.getStringExtra("url"));
    }

    @Test
    public void newerForcedVersionShowsTheUpdateDialog() throws Exception {
        consented();
        answerVersion("1");
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With mustUpdate "1" the dialog is not cancelable, so back or an outside tap cannot
        // dismiss it.
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertTrue(StandInBackend.shownTexts(dialog.getWindow().getDecorView()).contains("新版本2.0.0：优化行情刷新速度"));
    }

    @Test
    public void newerOptionalVersionIsOfferedOnTheAboutScreen() throws Exception {
        consented();
        answerVersion("0");
        start();
        // With mustUpdate "0", launching shows no dialog, and the same update is offered only once
        // AboutActivity asks for it.
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(AboutActivity.class).setup();
        StandInBackend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Shadows.shadowOf(dialog).isCancelable());
        assertTrue(StandInBackend.shownTexts(dialog.getWindow().getDecorView()).contains("新版本2.0.0：优化行情刷新速度"));
    }

    private static void answerVersion(String mustUpdate) throws Exception {
        // Every field except mustUpdate is fixed, so the two update tests differ in that one value
        // only.
        StandInBackend.answer("api_version", "{\"response\": {\"responseStatus\": {\"status\": \"10000\", \"statusInfo\": \"成功\"},"
                + " \"hasUpdate\": \"1\", \"mustUpdate\": \"" + mustUpdate + "\", \"version\": \"2.0.0\", \"downloadUrl\": \"https://download.example/hui2.0.0.apk\","
                + " \"upgradePrompt\": \"新版本2.0.0：优化行情刷新速度\"}}");
    }

    @Test
    public void basicInfoFlagAddsTheTraderTabAndLabelsTheLogin() throws Exception {
        // showStockOperation "1" is the flag expected to add the trader tab. The loginInfos entry
        // at position 4 supplies the text the login button shows later.
        StandInBackend.answer("api_basicinfo", "{\"response\": {\"responseStatus\": {\"status\": \"10000\", \"statusInfo\": \"成功\"},"
                + " \"pollingInfos\": [{\"position\": \"1\", \"interval\": 30}], \"showStockOperation\": \"1\","
                + " \"loginInfos\": [{\"position\": 4, \"content\": \"登录领取福利\", \"imgUrl\": \"\"}]}}");
        MainActivity activity = start();
        assertTrue(StandInBackend.shownTexts(activity.findViewById(android.R.id.tabs)).contains("操盘"));
        MainTabFragmentAdapter pages = (MainTabFragmentAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        // Five pages with the TraderFragment at index 2, so the extra tab sits in the middle.
        assertEquals(5, pages.getCount());
        assertTrue(pages.getItem(2) instanceof TraderFragment);
        // The flag is persisted, which is why @After has to reset it.
        assertTrue(CowboySharedPreferences.getPreferences().getBoolean("showTraderTab"));

        // The login screen is built after the basic-info reply, and its button must carry the
        // content from loginInfos.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("登录领取福利", ((TextView) login.findViewById(R.id.login_btn)).getText().toString());
    }

    @Test
    public void updatePackageIsKeptInTheAppsOwnFiles() throws Exception {
        // External storage is reported as mounted before the download starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppInnerDownLoder loader = new AppInnerDownLoder(RuntimeEnvironment.getApplication());
        // Progress is reported through this handler, and a main-looper handler keeps those
        // messages on the test thread.
        loader.setOnProgress(new Handler(Looper.getMainLooper()));
        File apk = loader.downloadFile("https://download.example/hui2.0.0.apk", "hui2.0.0");
        assertTrue(apk.exists());
        // Even with external storage mounted, the package lands in a "hui" folder under the app's
        // private files directory.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "hui"), apk.getParentFile());
    }
}
