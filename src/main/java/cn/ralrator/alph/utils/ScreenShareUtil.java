/*
 * Renders views into opaque RGB_565 bitmaps on a white background and stacks two bitmaps
 * vertically for sharing. The views must already be laid out, because sizes come from their
 * current width and height. A zero width makes createBitmap throw; heights are clamped to at least
 * 1.
 */
package cn.ralrator.alph.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分享截图
 */
public class ScreenShareUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 截取滚动控件的全部内容
     */
    public static Bitmap shotScrollView(ViewGroup scrollView) {
        int height = 0;
        // Adds up the children's heights so the bitmap covers the whole scrolled content, not just
        // the visible viewport.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), Math.max(1, height), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // RGB_565 has no alpha, so the canvas is painted white first and transparent areas show as
        // white.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 截取控件当前显示的内容
     */
    public static Bitmap shotView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), Math.max(1, view.getHeight()), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 上下拼接两张图，宽度取较大者
     */
    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom) {
        if (top == null) {
            // When one bitmap is null the other is returned as it is, not copied.
            return bottom;
        }
        if (bottom == null) {
            return top;
        }
        // The narrower image leaves a white strip on its right; for example, 1080×500 over 720×300
        // gives a 1080×800 result.
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap bitmap = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        // The bottom image starts at y equal to the top image's height, so the two never overlap.
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return bitmap;
    }
}
