/*
 * Builds a popup anchored to the bottom of the screen that holds a WheelView of strings. It dims
 * the host activity while it is up and, when confirm is pressed, reports the picked string and its
 * index through OnSelectItemListener. setWindowData must run before showWindow, because showWindow
 * does nothing while mPopwindow is null. dismissWindow nulls it again, so each new showing needs a
 * fresh setWindowData call. The wheel listener keeps result and index current, and the confirm
 * button hands them to sendSelect together with the caller's type.
 */
package cn.ralrator.alph.customview.dialog;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ralrator.alph.R;
import cn.ralrator.alph.customview.WheelView;
import cn.ralrator.alph.listener.OnSelectItemListener;

import java.util.List;

public class CustomSelectWindow {

    private PopupWindow mPopwindow;
    private Activity context;
    private OnSelectItemListener selectItemListener;
    /**
     * Last picked wheel item. It is seeded from responseList1 at the starting index, so confirming
     * without scrolling still sends a value.
     */
    private String result;

    /**
     * Index sent on confirm. It holds the raw starting index at first, then the wheel's
     * selectedIndex minus 2 after any scroll.
     */
    private int index;

    public CustomSelectWindow(Activity context,OnSelectItemListener selectItemListener) {
        this.context = context;
        this.selectItemListener = selectItemListener;
    }

    /**
     * index must lie within responseList1, or responseList1.get(index) throws. type is not used
     * here except to be passed back unchanged to sendSelect.
     */
    public void setWindowData(List<String> responseList1,int index,int type) {
        // 获取屏幕
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        //获取自定义布局的视图
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_select_item, null, false);
        mPopwindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置动画效果
        mPopwindow.setAnimationStyle(R.style.pop_select_anim);

        mPopwindow.setOutsideTouchable(true);
        mPopwindow.setFocusable(true);
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(0.5f);
        // Touches that no child view consumes reach this listener and close the window; returning
        // false leaves the event unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismissWindow();
                return false;
            }
        });
        // Restores full opacity however the window closes, including outside touches that never go
        // through dismissWindow.
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        TextView btnCancel = popView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
            }
        });
        TextView btnConfirm = popView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissWindow();
                // result and this.index are read at click time, so the values sent are whatever
                // the wheel listener last stored.
                selectItemListener.sendSelect(type,result,CustomSelectWindow.this.index);
            }
        });
        WheelView wheelView = popView.findViewById(R.id.wheel);
        wheelView.setOffset(2);
        wheelView.setItems(responseList1);

        wheelView.setSeletion(index);
        // Example: for items a, b, c and index 1, the wheel starts on b, result is b and
        // this.index is 1.
        result = responseList1.get(index);
        this.index = index;

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                result=item;
                // 选中位置包含上方偏移量 2
                CustomSelectWindow.this.index = selectedIndex-2;
            }
        });
    }

    /**
     * 关闭窗口
     */
    public void dismissWindow() {
        // Only a showing window is dismissed and cleared; a window that was built but never shown
        // stays referenced.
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
    /**
     * 设置窗口透明度
     *
     * @param alpha
     */
    private void setBackgroundAlpha(float alpha) {
        // Dims the whole activity by changing its window alpha: 0.5f while the popup is up, and 1f
        // to restore it.
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
