/*
 * Shows a bottom-anchored sheet that previews a bitmap and offers to share it to WeChat friends,
 * WeChat moments or QQ, or to save it. setWindowData stores the bitmap and starts a
 * BitmapAsyncTask, which posts two byte arrays back through the handler. The WeChat actions send
 * those arrays, while QQ sharing and saving use the bitmap itself. Each action closes the sheet,
 * and every dismissal nulls the popup, so setWindowData must run again before showWindow.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralrator.alph.R;
import cn.ralrator.alph.asynctask.BitmapAsyncTask;
import cn.ralrator.alph.constant.CowboyHandlerKey;
import cn.ralrator.alph.utils.BitmapUtils;
import cn.ralrator.alph.utils.ClickUitils;
import cn.ralrator.alph.utils.ShareUtils;
import cn.ralrator.alph.utils.Utils;

public class CustomShareWindow implements View.OnClickListener {


    private Activity context;
    private PopupWindow mPopwindow;
    /**
     * The bitmap last given to setWindowData, read by QQ sharing and by saving.
     */
    private Bitmap bitmap;

    /**
     * Both arrays stay null, or keep values from an earlier bitmap, until the handler receives the
     * task's message. The WeChat actions pass whatever they hold at tap time.
     */
    private byte[] bitmapQuality;

    private byte[] thumbData;

    private ShareUtils shareUtils;

    /**
     * A Handler made without a Looper argument binds to the Looper of the thread that creates this
     * window, so the task's message is handled on that thread. Other message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            if (msg.what == CowboyHandlerKey.SHARE_BITMAP_HANDLER_KEY) {

                bitmapQuality = bundle.getByteArray("bitmapQuality");
                thumbData = bundle.getByteArray("thumbData");
            }
        }
    };

    public CustomShareWindow(Activity context) {
        this.context = context;
        this.shareUtils = ShareUtils.getInstance(context);
    }

    public void setWindowData(Bitmap bitmap) {
        this.bitmap = bitmap;

        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        View m = LayoutInflater.from(context).inflate(R.layout.item_stock_screenshot_share, null, false);
        mPopwindow = new PopupWindow(m, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setAnimationStyle(R.style.pop_select_anim);
        // Nulling the field on every dismissal, including outside taps, makes isShowing return
        // false and showWindow do nothing until setWindowData runs again.
        mPopwindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            mPopwindow = null;
        });

        ImageView btn_cancel = m.findViewById(R.id.btn_img_share_cancel);
        btn_cancel.setOnClickListener(this);


        TextView btn_share_wechat = m.findViewById(R.id.btn_share_wechat);
        // 判断是否安装微信
        boolean installWX = Utils.isWeixinAvilible(context);
        // Both WeChat buttons follow the WeChat check and the QQ button follows the QQ check. When
        // an app is missing, its button stays disabled and not clickable.
        boolean installQQ = Utils.isQQClientAvailable(context);
        btn_share_wechat.setEnabled(installWX);
        btn_share_wechat.setClickable(installWX);
        btn_share_wechat.setOnClickListener(this);


        TextView btn_share_wxcircle = m.findViewById(R.id.btn_share_wxcircle);
        btn_share_wxcircle.setEnabled(installWX);
        btn_share_wxcircle.setClickable(installWX);
        btn_share_wxcircle.setOnClickListener(this);

        TextView btn_share_qq = m.findViewById(R.id.btn_share_qq);
        btn_share_qq.setEnabled(installQQ);
        btn_share_qq.setClickable(installQQ);
        btn_share_qq.setOnClickListener(this);


        TextView btn_share_download = m.findViewById(R.id.btn_share_download);
        btn_share_download.setOnClickListener(this);

        ImageView iv_share = m.findViewById(R.id.iv_share);
        iv_share.setImageBitmap(bitmap);


        // Started last, after the views are wired, so the byte arrays may arrive after the sheet
        // is already shown.
        dealBitmap(bitmap);
    }


    public void dismissWindow() {
        if (mPopwindow != null) {
            if (mPopwindow.isShowing()) {
                setBackgroundAlpha(1f);
                mPopwindow.dismiss();
                mPopwindow = null;
            }
        }
    }

    public void showWindow(View m) {
        if (mPopwindow != null) {
            if (!mPopwindow.isShowing()) {
                setBackgroundAlpha(0.5f);
                mPopwindow.showAtLocation(m, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * False both before setWindowData and after any dismissal, since the field is null then.
     */
    public boolean isShowing() {
        if (mPopwindow != null && mPopwindow.isShowing()) return true;

        return false;
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View v) {

        // Evaluated once per tap. The share and save actions run only when it is true, while
        // cancel always closes the sheet.
        boolean isFast = ClickUitils.isFastClick();

        switch (v.getId()) {
            case R.id.btn_img_share_cancel:
                dismissWindow();
                break;
            case R.id.btn_share_wechat://朋友
                if (isFast) {
                    shareUtils.shareWX(1, bitmapQuality,thumbData);
                    dismissWindow();
                }
                break;
            case R.id.btn_share_wxcircle://朋友圈
                if (isFast) {
                    shareUtils.shareWX(2, bitmapQuality,thumbData);
                    dismissWindow();
                }
                break;
            case R.id.btn_share_qq:
                if (isFast) {
                    shareUtils.shareQQ(context, bitmap);
                    dismissWindow();
                }

                break;
            case R.id.btn_share_download:
                // saveBitmap runs on the calling thread between the two toasts, and the sheet
                // closes once it returns.
                if (isFast) {
                    Toast.makeText(context, "保存中...", Toast.LENGTH_SHORT).show();
                    BitmapUtils.saveBitmap(context, bitmap);
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                    dismissWindow();
                }


                break;
            default:
                break;
        }
    }

    /**
     * The task receives the context, the bitmap and the handler. Its results reach this window
     * only through handler messages keyed by SHARE_BITMAP_HANDLER_KEY.
     */
    private void dealBitmap(Bitmap bitmap) {
        BitmapAsyncTask bitmapAsyncTask = new BitmapAsyncTask();
        bitmapAsyncTask.setContext(context);
        bitmapAsyncTask.setBitmap(bitmap);
        bitmapAsyncTask.setHandler(handler);
        bitmapAsyncTask.execute();
    }
}
