/*
 * Fixes a NoScrollPager with swiping turned off and makes the one-argument setCurrentItem jump
 * straight to the page. The two-argument form is not overridden and still honors its flag.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页Tab页面容器：页面只随底部Tab切换，不响应滑动，切换时无滚动动画
 */
public class MainViewPager extends NoScrollPager {

    public MainViewPager(Context context) {
        super(context);
        setPagingEnabled(false);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPagingEnabled(false);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
