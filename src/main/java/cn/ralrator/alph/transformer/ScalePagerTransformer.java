/*
 * Scales each ViewPager page by its distance from the centre, so the page in focus is drawn full
 * size and its neighbours smaller.
 */
package cn.ralrator.alph.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 画廊效果：当前页原大小，两侧页面缩小
 */
public class ScalePagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale;
        // Pages beyond one page width on either side stay at the minimum size.
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
        } else {
            // The scale is linear between full size at position 0 and MIN_SCALE at ±1; for
            // example, position 0.5 gives 0.85 + 0.15 × 0.5 = 0.925.
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
