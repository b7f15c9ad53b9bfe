/*
 * Shows the app name and version and, when the global CowboySetting.isUpdate flag is set, asks the
 * server through AsyncUtil whether a newer version exists. The version reply and the download
 * progress messages from AppInnerDownLoder all arrive on the shared handler and are routed by
 * msg.what in doMessage. If an update is offered, showUpdateDialog builds an UpgradeDialog and
 * keeps the builder and the clicked dialog in fields. Later progress messages use those fields to
 * rewrite the button text or close the dialog, so they are only set after the dialog is shown and
 * its left button is pressed. Usage statistics are reported on resume and pause.
 */
package cn.ralrator.alph.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.constant.CowboyResponseStatus;
import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.customview.dialog.UpgradeDialog;
import cn.ralrator.alph.response.CheckNewVersionResponse;
import cn.ralrator.alph.utils.AppInnerDownLoder;
import cn.ralrator.alph.utils.AsyncUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 关于我们：应用名称与版本号；启动时发现新版本（CowboySetting.isUpdate）则在此提供升级，可关闭
 */
public class AboutActivity extends BaseActivity {

    private CheckNewVersionResponse checkNewVersionResponse;
    /**
     * Null until an update is offered; kept afterwards so progress messages can rewrite the left
     * button text.
     */
    private UpgradeDialog.Builder builderUpdate;
    /**
     * Assigned only when the left button is clicked, so the dismiss calls in doMessage depend on a
     * download having been started from the dialog.
     */
    private DialogInterface mDialog;
    private AppInnerDownLoder downLoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_dark_selector);
        toolbar.setTitle(R.string.about_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        TextView tv_about_version = findViewById(R.id.tv_about_version);
        tv_about_version.setText(getStrFormat(R.string.about_version, CowboySetting.CLIENT_VERSION));
        // Created before the check so the dialog's button listeners always have a downloader to
        // call.
        downLoder = new AppInnerDownLoder(this);
        if (CowboySetting.isUpdate) {
            AsyncUtil.INSTANCE.asyncAppUpdateCheck(handler);
        }
    }

    @Override
    protected void doMessage(Message msg) {
        super.doMessage(msg);
        Bundle data = msg.getData();
        // A missing status gives null, and the equals test then fails, so a failed check shows
        // nothing.
        if (msg.what == CowboyHandlerKey.GET_APP_VERSION && CowboyResponseStatus.SUCCESS_STATUS.equals(data.getString("status"))) {
            checkNewVersionResponse = data.getParcelable("checkNewVersionResponse");
            // The server's hasUpdate value must be exactly "1" to offer the upgrade; any other
            // value, or a missing response, leaves the page as it is.
            if (checkNewVersionResponse != null && "1".equals(checkNewVersionResponse.getHasUpdate())) {
                showUpdateDialog();
            }
        } else if (msg.what == CowboyHandlerKey.LOAD_SUCCESS_HANDLER_KEY) {
            // The progress percentage comes in msg.arg1, so 42 becomes "42%" inside the formatted
            // button text.
            builderUpdate.setLeftButtonText(getString(R.string.my_setting_version_update_progress, msg.arg1 + "%"));
        } else if (msg.what == CowboyHandlerKey.LOAD_FINISH_HANDLER_KEY) {
            // 下载发生错误
            mDialog.dismiss();
        } else if (msg.what == CowboyHandlerKey.LOAD_FAILED_HANDLER_KEY) {
            // 下载完成
            mDialog.dismiss();
            Runtime.getRuntime().exit(0);
        }
    }

    private void showUpdateDialog() {
        builderUpdate = new UpgradeDialog.Builder(this);
        builderUpdate.setTitle(R.string.my_setting_version_update_title);
        // The server's mustUpdate value is passed straight to the builder's isClose.
        builderUpdate.isClose(checkNewVersionResponse.getMustUpdate());
        builderUpdate.setMessage(checkNewVersionResponse.getUpgradePrompt());
        builderUpdate.setLeftButtonText(getString(R.string.my_setting_version_confirm_update));
        builderUpdate.setLeftButtonOnClickListener((dialog, which) -> {
            // Clearing the static flag stops later visits to this page in the same process from
            // checking again.
            CowboySetting.isUpdate = false;
            mDialog = dialog;
            // The saved file name is "hui" followed by the server version, so version "2.1" gives
            // "hui2.1".
            downLoder.downLoadApk(checkNewVersionResponse.getDownloadUrl(), "hui" + checkNewVersionResponse.getVersion());
            downLoder.setOnProgress(handler);
        });
        builderUpdate.setRightButtonOnClickListener((dialog, which) -> {
            dialog.dismiss();
            downLoder.downLoadNotification();
        });
        builderUpdate.create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
