// Stand-in for QMUI's QMUIFrameLayout (the served QMUI AAR needs AndroidX): a plain FrameLayout with rounded corners and a shadow.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIFrameLayout extends FrameLayout {

    public QMUIFrameLayout(Context context) {
        super(context);
    }

    /**
     * XML corner and shadow attributes are ignored here, unlike QMUI.
     */
    public QMUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadiusAndShadow(int radius, int shadowElevation, float shadowAlpha) {
        QMUILayoutHelper.setRadiusAndShadow(this, radius, shadowElevation, shadowAlpha);
    }
}
