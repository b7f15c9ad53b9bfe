/*
 * Shows a bottom popup holding a WheelView of strings and reports the chosen item through
 * OnSelectItemListener.sendSelect. setWindowData builds the popup, dims the activity and records
 * the starting item. Wheel callbacks update result and index, and confirm closes the popup before
 * sending type, result and index. The dismiss listener restores full opacity however the popup
 * closes, and dismissWindow drops the popup, so showWindow does nothing until setWindowData runs
 * again.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.listener.OnSelectItemListener;

import java.util.List;

public class CustomDateSelectWindow {
    private Activity context;
    private PopupWindow mPopwindow;
    private OnSelectItemListener selectItemListener;
    /**
     * Current choice, set from the starting index and updated on each wheel selection; it is sent
     * only when the user confirms.
     */
    private String result;
    private int index;

    public CustomDateSelectWindow(Activity context, OnSelectItemListener selectItemListener) {
        this.context = context;
        this.selectItemListener = selectItemListener;
    }

    /**
     * type is not used inside the window; it is only handed back unchanged in sendSelect.
     */
    public void setWindowData(List<String> items,int index,int type) {
        Rect rect = new Rect();
        //获取当前应用程序的窗口信息
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_date_select_item, null,false);

        mPopwindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopwindow.setAnimationStyle(R.style.pop_select_anim);
        mPopwindow.setOutsideTouchable(true);
        // 设置点击menu以外其它地方以及返回键退出
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Covers closings that bypass dismissWindow, such as the back key or an outside tap.
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        setBackgroundAlpha(0.5f);
        // Any touch on the root view closes the popup. Returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissWindow();
                return false;
            }
        });
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
                // Sent after dismissWindow, so the activity is already back to full opacity when
                // the listener runs.
                selectItemListener.sendSelect(type,result,CustomDateSelectWindow.this.index);
            }
        });

        WheelView wheel = view.findViewById(R.id.wheel);
        // The offset of 2 set here is the value subtracted in onSelected below.
        wheel.setOffset(2);
        wheel.setItems(items);
        wheel.setSeletion(index);
        // index is read directly from items, so a value outside the list throws here.
        result = items.get(index);
        this.index = index;
        wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.e("selectedIndex", "selectedIndex=" + selectedIndex);
                result = item;
                // Subtracts the offset of 2, so a reported selectedIndex of 5 is stored as 3.
                CustomDateSelectWindow.this.index = selectedIndex-2;
            }
        });
    }

    /**
     *
     * 隐藏菜单
     */
    private void dismissWindow() {

        if (mPopwindow != null && mPopwindow.isShowing()) {
            // 隐藏窗口并恢复背景透明度
            mPopwindow.dismiss();
            mPopwindow = null;
            // The dismiss listener also resets the alpha when the back key or an outside tap
            // closes the popup.
            setBackgroundAlpha(1f);
        }

    }

    /** 显示popupWindow **/
    public void showWindow(View parent) {

        // 判断是否存在并是否是关闭状态
        if (mPopwindow != null && !mPopwindow.isShowing()) {
            setBackgroundAlpha(0.5f);
            mPopwindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 设置窗口背景透明度
     *
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
