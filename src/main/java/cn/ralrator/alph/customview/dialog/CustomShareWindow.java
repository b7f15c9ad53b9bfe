/*
 * Shows a bottom popup that previews a bitmap and offers sharing through shareWX (two buttons),
 * shareQQ, or saving to storage. The WX and QQ buttons are enabled only when Utils reports that
 * the matching client is installed. setWindowData builds the window and starts a BitmapAsyncTask
 * that compresses the bitmap, and the task reports back through the handler, which fills
 * bitmapQuality and thumbData. The two WX buttons refuse to share until both arrays have arrived,
 * while QQ and download use the original bitmap directly. The host activity is dimmed while the
 * window shows and restored whenever it closes.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CustomShareWindow implements View.OnClickListener{

    private PopupWindow mPopwindow;
    private Activity context;

    /**
     * Compressed image bytes for shareWX. They are null from each setWindowData call until the
     * handler delivers them.
     */
    private byte[] bitmapQuality;
    private byte[] thumbData;
    /**
     * Original bitmap, kept for the preview, for shareQQ and for saving.
     */
    private Bitmap bitmap;

    private ShareUtils shareUtils;

    public CustomShareWindow(Activity context) {
        this.context = context;

        shareUtils = ShareUtils.getInstance(context);
    }

    /**
     * Receives the compressed image bytes from BitmapAsyncTask. Until message 352 arrives,
     * bitmapQuality and thumbData are null.
     */
    private Handler handler = new Handler(){
        // The handler is created in a field initializer, so it is bound to the looper of the
        // thread that constructs this object. Messages with any other what value are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what){
                // 图片处理完成
                case CowboyHandlerKey.SHARE_BITMAP_HANDLER_KEY:
                    bitmapQuality = bundle.getByteArray("bitmapQuality");
                    thumbData = bundle.getByteArray("thumbData");
                    break;
            }
        }
    };
    /**
     * Both arrays are cleared first, so the WX buttons wait for a message from the task started at
     * the end of this method.
     */
    public void setWindowData(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapQuality = null;
        thumbData = null;
        // 获取屏幕
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        //获取自定义布局的视图
        View popView = LayoutInflater.from(context).inflate(R.layout.item_stock_screenshot_share, null, false);
        mPopwindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        //设置动画效果
        mPopwindow.setAnimationStyle(R.style.pop_select_anim);

        // 监听关闭
        mPopwindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            mPopwindow = null;
        });
        ImageView cancel = popView.findViewById(R.id.btn_img_share_cancel);
        cancel.setOnClickListener(this);
        TextView wx = popView.findViewById(R.id.btn_share_wechat);
        // Buttons turned off here still have this listener attached, but a disabled view does not
        // deliver clicks.
        boolean weixinAvilible = Utils.isWeixinAvilible(context);
        boolean isQQClientAvailable = Utils.isQQClientAvailable(context);
        wx.setEnabled(weixinAvilible);
        wx.setClickable(weixinAvilible);
        wx.setOnClickListener(this);
        TextView wc = popView.findViewById(R.id.btn_share_wxcircle);
        wc.setEnabled(weixinAvilible);
        wc.setClickable(weixinAvilible);
        wc.setOnClickListener(this);
        TextView qq = popView.findViewById(R.id.btn_share_qq);
        qq.setEnabled(isQQClientAvailable);
        qq.setClickable(isQQClientAvailable);

        qq.setOnClickListener(this);
        TextView download = popView.findViewById(R.id.btn_share_download);
        download.setOnClickListener(this);

        ImageView ivShare = popView.findViewById(R.id.iv_share);
        ivShare.setImageBitmap(bitmap);
        // Compression runs asynchronously, so the window can be shown before it finishes.
        dealBitmap(bitmap);
    }
    /**
     * 关闭窗口
     */
    public void dismissWindow() {
        if (null != mPopwindow) {
            if (mPopwindow.isShowing()) {
                setBackgroundAlpha(1f);
                mPopwindow.dismiss();
                mPopwindow = null;
            }
        }
    }

    /**
     * 展示窗口
     */
    public void showWindow(View view) {
        if (null != mPopwindow && !mPopwindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            // 参照哪个控件来展示，展示的位置，x,y坐标，这里要注意x，y不是相对于parent的坐标，而是相对于屏幕左上角的坐标
            mPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }

    public boolean isShowing() {
        return null != mPopwindow && mPopwindow.isShowing();
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onClick(View v) {
        // The isFastClick result is read once per click. Every share and save branch acts only
        // when it is true; cancel ignores it.
        boolean fastClick = ClickUitils.isFastClick();
        switch (v.getId()){
            case R.id.btn_img_share_cancel:
                dismissWindow();
                break;
            case R.id.btn_share_wechat:
                // Both arrays must be present. If either is still null, a toast says processing is
                // under way and the window stays open.
                if(fastClick && (bitmapQuality == null || thumbData == null)){
                    Toast.makeText(context, "图片处理中，请稍候", Toast.LENGTH_SHORT).show();
                } else if(fastClick){
                    // The first argument is the only difference from the btn_share_wxcircle branch
                    // below, which passes 2.
                    shareUtils.shareWX(1,bitmapQuality,thumbData);
                    dismissWindow();
                }
                break;
            case R.id.btn_share_wxcircle:
                if(fastClick && (bitmapQuality == null || thumbData == null)){
                    Toast.makeText(context, "图片处理中，请稍候", Toast.LENGTH_SHORT).show();
                } else if(fastClick){
                    shareUtils.shareWX(2,bitmapQuality,thumbData);
                    dismissWindow();
                }
                break;
            case R.id.btn_share_qq:
                if(fastClick){
                    // Uses the original bitmap, so it does not wait for the compression task.
                    shareUtils.shareQQ(context,bitmap);
                    dismissWindow();
                }
                break;
            case R.id.btn_share_download:
                if (fastClick) {
                    Toast.makeText(context, "保存中...", Toast.LENGTH_SHORT).show();
                    // saveBitmap runs on the click thread between the two toasts, and then the
                    // window closes.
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
     * Hands the bitmap and the handler to BitmapAsyncTask. execute must be called on the main
     * thread, as AsyncTask requires.
     */
    private void dealBitmap(Bitmap bitmap){
        BitmapAsyncTask asyncTask = new BitmapAsyncTask();
        asyncTask.setContext(context);
        asyncTask.setBitmap(bitmap);
        asyncTask.setHandler(handler);
        asyncTask.execute();
    }
}
