/*
 * Builds an upgrade prompt in code from the values collected by Builder. create lays out, top to
 * bottom: an optional close mark, the title, the message, a primary button, and an optional "后台更新"
 * button. The Builder keeps the created primary button, so later setLeftButtonText and
 * setLeftButtonClick calls change that live button while a download runs. The dialog window is 80%
 * of CowboySetting.DISPLAY_WIDTH wide with a transparent background behind a rounded white panel.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrator.alph.constant.CowboySetting;
import cn.ralrator.alph.utils.Utils;

/**
 * 版本升级对话框。强制升级（isClose("1")）时不能关闭，也没有"后台更新"按钮；
 * 下载中按钮显示进度并不可点，下载失败时 setLeftButtonClick(false) 恢复可点。
 */
public class UpgradeDialog extends Dialog {

    public UpgradeDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String leftButtonText;
        /**
         * The first label ever given. setLeftButtonClick(false) restores it after progress text
         * has replaced the label.
         */
        private String firstLeftButtonText;
        private boolean mustUpdate;
        private DialogInterface.OnClickListener leftButtonClickListener;
        private DialogInterface.OnClickListener rightButtonClickListener;
        /**
         * Null until create runs, so earlier setter calls only store values.
         */
        private TextView leftButton;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 创建前设置按钮文字；创建后调用表示正在下载，按钮显示进度且不可点
         */
        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            // Only the first call is kept, so progress updates do not overwrite the original
            // label.
            if (firstLeftButtonText == null) {
                firstLeftButtonText = leftButtonText;
            }
            // After create, any text change also disables the button. For example,
            // setLeftButtonText("50%") shows 50% and blocks clicks.
            if (leftButton != null) {
                leftButton.setText(leftButtonText);
                leftButton.setEnabled(false);
            }
            return this;
        }

        /**
         * @param clicked false：按钮回到未点击状态，可再次点击
         */
        public Builder setLeftButtonClick(boolean clicked) {
            if (leftButton != null) {
                // true disables the button and keeps its text. false enables it and puts back the
                // first label.
                leftButton.setEnabled(!clicked);
                if (!clicked) {
                    leftButton.setText(firstLeftButtonText);
                }
            }
            return this;
        }

        /**
         * @param mustUpdate "1" 为强制升级
         */
        public Builder isClose(String mustUpdate) {
            // Any value other than "1", null included, means the upgrade is optional.
            this.mustUpdate = "1".equals(mustUpdate);
            return this;
        }

        public Builder setLeftButtonOnClickListener(DialogInterface.OnClickListener listener) {
            this.leftButtonClickListener = listener;
            return this;
        }

        public Builder setRightButtonOnClickListener(DialogInterface.OnClickListener listener) {
            this.rightButtonClickListener = listener;
            return this;
        }

        public UpgradeDialog create() {
            final UpgradeDialog dialog = new UpgradeDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // When the upgrade is forced, the back key cannot cancel. Outside touches never cancel
            // in either case.
            dialog.setCancelable(!mustUpdate);
            dialog.setCanceledOnTouchOutside(false);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(Utils.dip2px(8));
            root.setBackground(bg);
            int padding = Utils.dip2px(20);
            root.setPadding(padding, padding, padding, padding);

            if (!mustUpdate) {
                TextView close = new TextView(context);
                close.setText("✕");
                close.setTextSize(18);
                close.setTextColor(0xFF999999);
                close.setGravity(Gravity.END);
                close.setOnClickListener(v -> dialog.dismiss());
                root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(0xFF333333);
            titleView.setGravity(Gravity.CENTER);
            // Title and message views are hidden when their text is empty.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            root.addView(titleView);

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(14);
            messageView.setTextColor(0xFF666666);
            messageView.setLineSpacing(0, 1.3f);
            messageView.setPadding(0, padding, 0, padding);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            root.addView(messageView);

            // Uses the text set before create. Each create call makes a new button and rebinds
            // leftButton to it.
            leftButton = createButton(leftButtonText, 0xFFCD413A);
            leftButton.setTextColor(Color.WHITE);
            leftButton.setOnClickListener(v -> {
                if (leftButtonClickListener != null) {
                    // The listener receives this dialog and BUTTON_POSITIVE. The dialog is not
                    // dismissed here, so the listener decides whether it closes.
                    leftButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            root.addView(leftButton);

            if (!mustUpdate) {
                TextView rightButton = createButton("后台更新", 0xFFF5F5F5);
                rightButton.setTextColor(0xFF666666);
                rightButton.setOnClickListener(v -> {
                    // Without a listener this button simply dismisses the dialog.
                    if (rightButtonClickListener != null) {
                        rightButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                });
                // createButton already set LinearLayout params, so the margin is changed in place
                // before the view is added.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
                lp.topMargin = Utils.dip2px(10);
                root.addView(rightButton);
            }

            dialog.setContentView(root);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Width is 80% of the stored display width, and the height wraps the content.
            lp.width = (int) (CowboySetting.DISPLAY_WIDTH * 0.8);
            dialog.getWindow().setAttributes(lp);
            // A transparent window background lets the rounded corners of the root panel show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }

        private TextView createButton(String text, int color) {
            TextView button = new TextView(context);
            button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(40)));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(15);
            button.setText(text);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(color);
            // A corner radius of half the 40dp height gives the button fully rounded ends.
            bg.setCornerRadius(Utils.dip2px(20));
            button.setBackground(bg);
            return button;
        }
    }
}
