/*
 * Builds a message dialog with a title and two text buttons from a fixed layout, configured
 * through the nested Builder. Builder setters store strings, either directly or resolved from
 * resource ids through the context, along with click and cancel listeners. Each setter returns the
 * builder for chaining. create() inflates the layout and sizes the window to 88% of
 * CowboySetting.DISPLAY_WIDTH. It hides the title or message view when its text is empty and wires
 * each button to its listener or to a plain dismiss. Each create() call returns a new dialog.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.constant.CowboySetting;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Holds settings until create(); values left unset either keep the layout's defaults or hide
     * the related view.
     */
    public static class Builder {
        private String title;
        private String message;
        private String leftButtonText;
        private String rightButtonText;
        private Context context;
        private DialogInterface.OnClickListener leftButtonClickListener;
        private DialogInterface.OnClickListener rightButtonClickListener;
        private DialogInterface.OnCancelListener onCancelListener;
        /**
         * Touches outside the dialog do not cancel it unless setCanceledOnTouchOutside(true) is
         * called.
         */
        private boolean canceledOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog title from String
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the Dialog title from resources
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog message from String
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the left button text from String
         * @param leftButtonText
         * @return
         */
        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftButtonText(int leftButtonText) {
            this.leftButtonText = (String) context.getText(leftButtonText);
            return this;
        }

        /**
         * Set the right button text from String
         * @param rightButtonText
         * @return
         */
        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightButtonText(int rightButtonText) {
            this.rightButtonText = (String) context.getText(rightButtonText);
            return this;
        }

        /**
         * Set the left button text and its onClickListener from String
         * @param leftButtonText
         * @param leftButtonClickListener
         * @return
         */
        public Builder setLeftButton(String leftButtonText, DialogInterface.OnClickListener leftButtonClickListener) {
            // Replaces both the text and the listener; passing a null listener brings back the
            // default dismiss behaviour.
            this.leftButtonText = leftButtonText;
            this.leftButtonClickListener = leftButtonClickListener;
            return this;
        }

        public Builder setLeftButton(int leftButtonText, DialogInterface.OnClickListener leftButtonClickListener) {
            this.leftButtonText = (String) context.getText(leftButtonText);
            this.leftButtonClickListener = leftButtonClickListener;
            return this;
        }

        /**
         * Set the left button's onClickListener
         * @param leftButtonClickListener
         * @return
         */
        public Builder setLeftButtonOnClickListener(DialogInterface.OnClickListener leftButtonClickListener) {
            // Leaves the button text unchanged.
            this.leftButtonClickListener = leftButtonClickListener;
            return this;
        }

        /**
         * Set the right button text and its onClickListener from String
         * @param rightButtonText
         * @param rightButtonClickListener
         * @return
         */
        public Builder setRightButton(String rightButtonText, DialogInterface.OnClickListener rightButtonClickListener) {
            this.rightButtonText = rightButtonText;
            this.rightButtonClickListener = rightButtonClickListener;
            return this;
        }

        public Builder setRightButton(int rightButtonText, DialogInterface.OnClickListener rightButtonClickListener) {
            this.rightButtonText = (String) context.getText(rightButtonText);
            this.rightButtonClickListener = rightButtonClickListener;
            return this;
        }

        /**
         * Set the right button's onClickListener
         * @param rightButtonClickListener
         * @return
         */
        public Builder setRightButtonOnClickListener(DialogInterface.OnClickListener rightButtonClickListener) {
            this.rightButtonClickListener = rightButtonClickListener;
            return this;
        }

        /**
         * Applied in create() only when non-null. It fires when the dialog is cancelled, for
         * example by the back key or, if enabled, an outside touch.
         */
        public Builder setOnCancleListener(DialogInterface.OnCancelListener onCancelListener){
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOutside) {
            this.canceledOutside = canceledOutside;
            return this;
        }

        /**
         * Create the custom dialog
         * @return
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // The no-title feature must be requested before any content is added to the window,
            // which is why it comes before addContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The back key can always cancel the dialog; only cancelling by an outside touch is
            // configurable.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(canceledOutside);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Width is 88% of the stored display width, truncated: a DISPLAY_WIDTH of 1080 gives
            // 950.4, stored as 950.
            lp.width = (int) (CowboySetting.DISPLAY_WIDTH * 0.88);
            dialog.getWindow().setAttributes(lp);

            TextView title = view.findViewById(R.id.tv_title);
            TextView content = view.findViewById(R.id.tv_content);
            TextView cancel = view.findViewById(R.id.tv_cancel);
            TextView submit = view.findViewById(R.id.tv_submit);

            // An empty or null title hides the view entirely, so it takes no space; the message
            // below follows the same rule.
            if (TextUtils.isEmpty(this.title)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(this.title);
            }

            if (TextUtils.isEmpty(this.message)) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(this.message);
            }

            // Empty button text keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(this.leftButtonText)) {
                cancel.setText(this.leftButtonText);
            }

            if (!TextUtils.isEmpty(this.rightButtonText)) {
                submit.setText(this.rightButtonText);
            }

            if (leftButtonClickListener != null) {
                // A supplied listener receives the dialog and BUTTON_NEGATIVE, but the dialog is
                // not dismissed for it; the listener must call dismiss itself if the dialog should
                // close.
                cancel.setOnClickListener(v -> leftButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            } else {
                cancel.setOnClickListener(v -> dialog.dismiss());
            }

            if (rightButtonClickListener != null) {
                // Same contract as the left button, but it reports BUTTON_POSITIVE.
                submit.setOnClickListener(v -> rightButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            } else {
                submit.setOnClickListener(v -> dialog.dismiss());
            }
            dialog.setContentView(view);

            if(onCancelListener != null){
                dialog.setOnCancelListener(onCancelListener);
            }

            return dialog;
        }
    }
}
