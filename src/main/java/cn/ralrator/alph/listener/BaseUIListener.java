/*
 * Turns the three outcomes of a share request into short toasts. Success and cancel show fixed
 * text, and an error shows the UiError's errorMessage.
 */
package cn.ralrator.alph.listener;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享结果回调
 */
public class BaseUIListener implements IUiListener {

    private Activity activity;

    public BaseUIListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        showToast("分享成功");
    }

    @Override
    public void onError(UiError error) {
        showToast(error.errorMessage);
    }

    @Override
    public void onCancel() {
        showToast("分享取消");
    }

    /**
     * runOnUiThread lets these callbacks arrive on any thread. On the UI thread the toast shows at
     * once; otherwise it is posted there.
     */
    private void showToast(String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
    }
}
