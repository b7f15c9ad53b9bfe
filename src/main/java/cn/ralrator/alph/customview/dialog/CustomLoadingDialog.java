package cn.ralrator.alph.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrator.alph.R;

public class CustomLoadingDialog extends Dialog {

	/**
	 * One shared instance backs every show() call until dimiss() or a cancel clears it, so only one loading
	 * dialog exists at a time.
	 */
	private static CustomLoadingDialog dialog;
	
	public CustomLoadingDialog(@NonNull Context context) {
		super(context);
	}

	public CustomLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	/**
	 *
	 * @param message - 消息提示，如果消息为空，则不显示消息提示
	 */
	public static CustomLoadingDialog show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
		// The context is used only when no instance exists; later calls reuse the dialog built
		// with the first context until dimiss() runs or the dialog is canceled.
		if(dialog == null){
			dialog = new CustomLoadingDialog(context,R.style.Custom_Progress);
		}
		dialog.setTitle("");
		// A null or empty message picks the layout without a text view, so no message line is
		// shown.
		if(TextUtils.isEmpty(message)){
			dialog.setContentView(R.layout.layout_progress_dialog);
		}else {
			dialog.setContentView(R.layout.layout_share_progress_dialog);
			TextView tvLoadingMsg = dialog.findViewById(R.id.tvLoadingMsg);
			tvLoadingMsg.setText(message);
		}

		ImageView imageView = dialog.findViewById(R.id.loadingImageView);
		// The image background must be an AnimationDrawable; it is restarted on every show.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
		animationDrawable.start();

		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(d -> {
			if (dialog == d) {
				dialog = null;
			}
			if (cancelListener != null) {
				cancelListener.onCancel(d);
			}
		});
		if (dialog.getWindow() != null){
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.gravity = Gravity.CENTER;
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.dimAmount = 0.1f;
			dialog.getWindow().setAttributes(params);
		}
		// Returning false leaves key handling to the dialog, so back cancels it only when
		// cancelable is true.
		dialog.setOnKeyListener((dialog, keyCode, event) -> false);
		dialog.show();
		return dialog;
	}

	public static void dimiss(){
		// The instance is cleared only while showing, so the next show() after this builds a fresh
		// dialog.
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
			dialog = null;
		}
	}
}
