// Stand-in for QMUI's layout helper (the served QMUI AAR needs AndroidX): rounds a view's corners with an outline and gives it a shadow.
package com.qmuiteam.qmui.layout;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

final class QMUILayoutHelper {

    private QMUILayoutHelper() {
    }

    static void setRadiusAndShadow(View view, final int radius, int shadowElevation, final float shadowAlpha) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                outline.setAlpha(shadowAlpha);
            }
        });
        view.setClipToOutline(radius > 0);
        view.setElevation(shadowElevation);
    }
}
