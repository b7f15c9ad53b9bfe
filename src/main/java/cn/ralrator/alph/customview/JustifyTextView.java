/*
 * Exposes CBAlignTextView under this package; both constructors only forward to it, so all
 * alignment behavior comes from that class.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.util.AttributeSet;

import cn.welravio.library.kline.view.CBAlignTextView;

/**
 * 两端对齐的文本
 */
public class JustifyTextView extends CBAlignTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
