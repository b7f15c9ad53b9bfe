/*
 * Draws a simple bar chart. setList turns each entry's number into a fraction of the largest value
 * and assigns a color to it. onDraw then paints one vertical bar per fraction above a light grey
 * baseline. Bar width and spacing come from the view width stored in onSizeChanged, so onDraw
 * replaces any width set earlier with setBarWidth.
 */
package cn.ralrator.alph.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ralrator.alph.model.GraphBarPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图
 */

public class BarChart extends View{

    private static final float DEFAULT_BAR_WIDTH = 20;//默认柱宽度

    private static final float DEFAULT_BASE_LINE_WIDTH = 1f;

    private Paint mRenderPaint = new Paint();
    private Paint mBaseLinePaint = new Paint();

    private List<Float> points;
    private List<Integer> colors;

    private float mViewWidth;
    private float mViewHeight;

    public BarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBaseLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBaseLinePaint.setStrokeWidth(DEFAULT_BASE_LINE_WIDTH);
        mBaseLinePaint.setColor(Color.LTGRAY);

        mRenderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mRenderPaint.setStrokeWidth(DEFAULT_BAR_WIDTH);
    }

    public void setBarWidth(float width){
        mRenderPaint.setStrokeWidth(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(points == null){
            return;
        }
        //绘制基准线
        canvas.drawLine(0,mViewHeight - DEFAULT_BASE_LINE_WIDTH/2,mViewWidth,mViewHeight - DEFAULT_BASE_LINE_WIDTH/2,mBaseLinePaint);

        // Each bar takes a third of its slot. With width 300 and 5 points, space is 20 and step is
        // 60, so bars start at x=30 and are 20 wide, each centred in its slot.
        float space = mViewWidth / (points.size() * 3);
        mRenderPaint.setStrokeWidth(space);

        int size = points.size();
        float xFlag = space + space/2;

        float step = mViewWidth / size;
        for(int i = 0;i < size;i ++ ){
            int color = colors.get(i);
            float yPercent = points.get(i);
            // A fraction of 1 reaches the top of the view. y is clamped at 0.5 so the tallest bar
            // stays inside the view.
            float y = mViewHeight * (1 - yPercent);
            if(y <= 0.5f){
                y = 0.5f;
            }
            mRenderPaint.setColor(color);
            canvas.drawLine(xFlag,mViewHeight,xFlag,y,mRenderPaint);
            xFlag += step;
        }
    }

    public void setList(List<GraphBarPoint> list) {
        points = new ArrayList<>();
        colors = new ArrayList<>();

        // Null or empty numbers count as 0. The list needs at least one entry, because the first
        // entry is read before the loop.
        String numberString = list.get(0).getNumber();
        float max = TextUtils.isEmpty(numberString)? 0: Float.parseFloat(numberString);
        for(int i = 1;i< list.size();i++){
            String number = list.get(i).getNumber();
            float temp = TextUtils.isEmpty(number)? 0: Float.parseFloat(number);
            if(temp > max){
                max = temp;
            }
        }

        for(int i = 0;i< list.size();i++){
            String number = list.get(i).getNumber();
            float temp = TextUtils.isEmpty(number)? 0: Float.parseFloat(number);
            // Example: numbers 5, 10 and empty give max 10 and fractions 0.5, 1 and 0.
            float percent = (temp*1f)/(max*1f);
            points.add(percent);

            // The first ten bars take one color and all later bars take another.
            if(i < 10){
                colors.add(Color.parseColor("#f45757"));
            }else{
                colors.add(Color.parseColor("#58c369"));
            }
        }

        // postInvalidate lets this method be called from a thread other than the UI thread.
        postInvalidate();
    }
}
