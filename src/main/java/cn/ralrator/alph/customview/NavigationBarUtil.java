/*
 * Sets a view's width to the pixel width the default display reports when in landscape, and back
 * to MATCH_PARENT otherwise; a null view is ignored.
 */
package cn.ralrator.alph.customview;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横屏时虚拟导航栏在屏幕一侧，把内容宽度减去导航栏宽度，避免被遮挡
 */
public class NavigationBarUtil {

    public static void resetViewWidth(Activity activity, View view, boolean isLandscape) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (isLandscape) {
            DisplayMetrics usable = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
            lp.width = usable.widthPixels;
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Reassigning the params requests a new layout so the width takes effect.
        view.setLayoutParams(lp);
    }
}
