/*
 * Shows a centred, non-focusable popup over a host activity and dims the activity while it is up.
 * The popup holds a title, content text passed through BBCodeRule, a checkbox and a confirm
 * button. setWindowData must run first, because it builds the popup and binds checkboxNoShow,
 * which showWindow and dismissWindow both rely on. The confirm button routes through
 * dismissWindow, which reports the checkbox state to the listener before closing.
 */
package cn.ralrator.alph.customview.dialog

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.utils.BBCodeRule
import cn.ralrator.alph.utils.Utils

class RiskDialog(private val context: Activity, private val listener: OnConfirmListener) {
    private var mPopwindow: PopupWindow? = null
    /**
     * Because this is lateinit, reading it before setWindowData has bound it throws an exception.
     */
    private lateinit var checkboxNoShow: CheckBox

    interface OnConfirmListener {
        fun probationConfirm(checked: Boolean?)
    }

    fun setWindowData(title: String?, content: String?, btnText: String?) {
        // Empty or null content returns before the popup is built, so a later showWindow call does
        // nothing.
        if (TextUtils.isEmpty(content)) return
        val mRect = Rect()
        context.window.decorView.getWindowVisibleDisplayFrame(mRect)
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.risk_dialog_layout, null, false)
        val width = Utils.dip2px(334f)
        val height = Utils.dip2px(492f)
        mPopwindow = PopupWindow(view, width, height)
        mPopwindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        mPopwindow!!.isOutsideTouchable = false
        mPopwindow!!.isFocusable = false
        mPopwindow!!.isTouchable = true
        mPopwindow!!.setBackgroundDrawable(BitmapDrawable())
        setBackgroundAlpha(0.5f)
        // The dismiss listener restores full alpha however the popup closes, not only through
        // dismissWindow.
        mPopwindow!!.setOnDismissListener {
            setBackgroundAlpha(1f)
        }

        val tvTitle = view.findViewById<TextView>(R.id.titleView)
        tvTitle.text = title
        val tvContent = view.findViewById<TextView>(R.id.contentView)
        tvContent.text = content
        val bb = BBCodeRule(context)
        bb.BBCodeMatcher(tvContent)

        checkboxNoShow = view.findViewById(R.id.checkboxNoShow)
        val tvNoShow = view.findViewById<TextView>(R.id.tvNoShow)
        // Tapping the label toggles the same checkbox, so either view flips one shared value.
        tvNoShow.setOnClickListener { checkboxNoShow.isChecked = !checkboxNoShow.isChecked }

        val btnConfirm = view.findViewById<Button>(R.id.btnConfirm)
        if (!TextUtils.isEmpty(btnText)) {
            btnConfirm.text = btnText
        }
        btnConfirm.setOnClickListener { dismissWindow() }
    }

    fun dismissWindow() {
        // The listener gets the checkbox state on every call, even when the popup is not showing.
        listener.probationConfirm(checkboxNoShow.isChecked)
        mPopwindow?.takeIf { it.isShowing }?.apply {
            setBackgroundAlpha(1f)
            dismiss()
            // Clearing the reference makes later showWindow calls no-ops until setWindowData
            // builds a new popup.
            mPopwindow = null
        }
    }

    fun showWindow(v: View) {
        mPopwindow?.takeIf { !it.isShowing }?.apply {
            setBackgroundAlpha(0.5f)
            showAtLocation(v, Gravity.CENTER, 0, 0)
        }
    }

    private fun setBackgroundAlpha(bgAlpha: Float) {
        val lp = context.window.attributes
        lp.alpha = bgAlpha
        // An alpha of exactly 1 clears FLAG_DIM_BEHIND, and any other value, such as 0.5, sets it.
        if (bgAlpha == 1f) {
            context.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            context.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // The attributes are assigned back to the window so that the changed alpha is applied.
        context.window.attributes = lp
    }
}
