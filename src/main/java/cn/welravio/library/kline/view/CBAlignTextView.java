/*
 * Draws TextView text justified line by line. onDraw takes the line breaks from the view's own
 * Layout and redraws each line itself, spreading the leftover width evenly between characters.
 * mMeasured gates this: until onMeasure has run since the last reset, drawing falls back to the
 * normal TextView path. Before drawing, the text color and drawable state are copied onto the
 * view's paint, because the text is drawn directly with that paint.
 */
package cn.welravio.library.kline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 两端对齐的文本：除段落末行外，每行把多余宽度均分到字符间距上，中英文混排时右边缘整齐
 */
public class CBAlignTextView extends AppCompatTextView {

    private boolean mMeasured;

    public CBAlignTextView(Context context) {
        super(context);
    }

    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CBAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 换文字前调用，丢弃上次的排版
     */
    public void reset() {
        mMeasured = false;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasured = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (!mMeasured || layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = layout.getText();
        // The available width leaves out the compound padding on both sides, matching the left x
        // origin used for every line.
        float lineWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float baseline = getExtendedPaddingTop() + layout.getLineBaseline(i);
            float x = getCompoundPaddingLeft();
            boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
            String content = line.replace("\n", "");
            // A line of fewer than two characters has no gap to spread into, and would divide by
            // zero below.
            if (lastOfParagraph || content.length() < 2) {
                canvas.drawText(content, x, baseline, paint);
                continue;
            }
            // The extra space is shared across character boundaries. A 300px line whose text
            // measures 270px over 11 characters gets (300-270)/10 = 3px after each character.
            float gap = (lineWidth - paint.measureText(content)) / (content.length() - 1);
            for (int c = 0; c < content.length(); c++) {
                String ch = String.valueOf(content.charAt(c));
                canvas.drawText(ch, x, baseline, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
