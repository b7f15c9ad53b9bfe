/*
 * Single-line TextView that shrinks its text until it fits the content width. It steps down 1px at
 * a time from the last size set through setTextSize toward a floor of 8sp. Fitting runs again on
 * text changes, width changes and new text sizes.
 */
package cn.ralrator.alph.customview.autotextview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 单行文字超出宽度时自动缩小字号，最小 8sp
 */
public class AutofitTextView extends AppCompatTextView {

    private float mMaxTextSize;
    private final float mMinTextSize;
    private boolean mSizeToFit = true;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The starting maximum is the size from XML or the default style.
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        setSingleLine();
    }

    public void setSizeToFit() {
        mSizeToFit = true;
        refitText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Records the new maximum before fitting, because refitText applies shrunk sizes through
        // super and so never overwrites it.
        mMaxTextSize = getTextSize();
        refitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) refitText();
    }

    private void refitText() {
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        // Skips fitting when the view has no width yet, when text is empty, or when the maximum is
        // unset. onTextChanged can fire from the super constructor before mMaxTextSize is
        // assigned, and then this check returns early. onSizeChanged refits once a width exists.
        if (!mSizeToFit || available <= 0 || mMaxTextSize <= 0 || TextUtils.isEmpty(text)) {
            return;
        }
        float size = mMaxTextSize;
        getPaint().setTextSize(size);
        // For example, with a 48px maximum and 250px available, it steps 48, 47, … until the
        // measured width is ≤ 250. At the minimum it stops even if the text still overflows.
        while (size > mMinTextSize && getPaint().measureText(text, 0, text.length()) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        // Calling super avoids this class's setTextSize, which would replace mMaxTextSize with the
        // shrunk size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
