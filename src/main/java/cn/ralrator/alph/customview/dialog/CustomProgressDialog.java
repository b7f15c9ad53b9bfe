/*
 * A centered indeterminate progress dialog with a tinted spinner and an optional text message that
 * is applied each time the dialog is shown.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.utils.Utils;

public class CustomProgressDialog extends Dialog {

	private String message;

	public CustomProgressDialog(Context context) {
		super(context, R.style.MyDialog);

		setContentView(R.layout.progress_dialog);
		//把旋转的progressbar换成红色
		ProgressBar pb = findViewById(R.id.progressBarCustom);
		// Fully opaque ARGB value; SRC_IN keeps the spinner's shape and replaces its pixels with
		// this color.
		int circleColor = 0xffe94b4b;
		pb.getIndeterminateDrawable().setColorFilter(circleColor,
				PorterDuff.Mode.SRC_IN);
		getWindow().getAttributes().gravity = Gravity.CENTER;
	}

	@Override
	public void show() {
		super.show();
		// The message is copied into the view only here, so a setMessage call after show has no
		// visible effect until the next show. A blank message leaves the layout's text.
		if(!Utils.isStringBlank(message)){
			((TextView)findViewById(R.id.tv_message)).setText(message);
		}
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}




}
