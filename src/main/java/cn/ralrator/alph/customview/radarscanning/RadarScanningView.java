/*
 * Draws an animated scanning dashboard: five concentric ring bands, a centred percentage, a column
 * of titled segmented progress rows, and up to 20 stock name-plus-code labels at random spots with
 * fading alpha. setData starts two timed loops. A Timer sends ticks every 300 ms through mHandler
 * that raise percent to 100. A repeating ValueAnimator fills one 8-segment row per second and
 * opens the next row on each repeat. Separately, getRandomPoints runs an AnimatorSet of per-label
 * alpha animators that re-picks labels and positions each time it ends. When percent reaches 100,
 * isRefreshProgress is cleared, the animators are ended and the listener's finish is called.
 */
package cn.ralrator.alph.customview.radarscanning;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.ralrator.alph.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class RadarScanningView extends View {
    private Context context;


    private ValueAnimator progressAnimator;
    private ValueAnimator valueAnimator;
    private AnimatorSet animatorSet;


    private int mWidth;
    private int mHeight;
    /**
     * Used as a diameter: every radius in drawCircle halves it, and drawCircle resets and shrinks
     * it on each pass.
     */
    private float maxRadius;
    /**
     * Right-hand reference for the progress rows; segments start progressWidth to the left of it.
     */
    private float progressRightDistance;
    private float progressX;
    private float progressY;
    private int progressDivider;//分割线宽度
    /**
     * Runs from 0 to 100, raised by 10.2 per timer tick and clamped at 100; drawn truncated to an
     * int.
     */
    private float percent;
    private Timer timer;
    private int textSize;//标题字体大小
    private int progressWidth;//加载区域的宽度

    private static final int DEFAULT_SIZE = 20;
    private static final int FLOATING_STATUS = 1;
    private static final int PERCENT_STATUS = 0;
    private static final int DEFAULT_DELAYED_TIME = 1000;

    private float DEFAULT_DIVIDER;
    private int DEFAULT_LEFT_DIATANCE = 0;//距离左侧的距离

    //颜色只能用这5种
    private String[] circleColors = {
            "#332c3f77", "#662c3f77", "#992c3f77", "#CC2c3f77", "#2c3f77"};
    /**
     * Default titles, one per progress row; setData replaces them.
     */
    private String[] titles = {"资产负债率", "净利润", "市场强弱"};

    private List<StockBean> list;

    private int progress = 1;//进度 默认至少1格
    /**
     * Number of progress rows drawn, from 1 up to titles.length; drawProgress shadows it with a
     * local of the same name.
     */
    private int index = 1;//当前的状态
    /**
     * Per-label values, index-aligned with positons, xPoints and yPoints; each entry is
     * overwritten by its alpha animator while it runs.
     */
    private List<Integer> alphas = new ArrayList<>();
    private List<Integer> textSizes = new ArrayList<>();
    /**
     * LinkedHashSets keep insertion order, so copying each into a list lets drawFloatingText pair
     * the i-th index, x and y; the sets also reject duplicate values.
     */
    private Set<Integer> positons = new LinkedHashSet<>();
    private Set<Integer> xPoints = new LinkedHashSet<>();
    private Set<Integer> yPoints = new LinkedHashSet<>();

    private Paint mPaintCircle;
    private Paint mPaintRing;
    private Paint mPaintText;
    private Paint mPaintProgress;
    private Paint mPaintPercent;
    private Paint mPaintFloatingText;

    public RadarScanningView(Context context) {
        this(context, null);
    }

    public RadarScanningView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarScanningView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }


    private void init() {
        DEFAULT_LEFT_DIATANCE = Utils.dip2px(20);
        DEFAULT_DIVIDER = Utils.dip2px(40);
        textSize = Utils.dip2px(14);
        progressWidth = Utils.dip2px(70);

        mPaintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCircle.setStrokeWidth(2);
        mPaintCircle.setStyle(Paint.Style.STROKE);

        mPaintRing = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRing.setStrokeWidth(DEFAULT_DIVIDER);
        mPaintRing.setStyle(Paint.Style.STROKE);

        mPaintPercent = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintPercent.setColor(Color.parseColor("#a5dbfc"));
        mPaintPercent.setTextSize(Utils.dip2px(40));

        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setColor(Color.parseColor("#6ca0ed"));
        mPaintText.setTextSize(textSize);

        mPaintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaintFloatingText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFloatingText.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        maxRadius = mWidth - DEFAULT_LEFT_DIATANCE;
        progressRightDistance = mWidth - DEFAULT_LEFT_DIATANCE - 2 * DEFAULT_DIVIDER;
        // Integer division: a progressWidth of 210 px gives 14, so each segment step of 2*14 = 28
        // px spreads 8 segments over 196 px.
        progressDivider = progressWidth / 15;
        // Each resize regenerates label positions and starts a new alpha AnimatorSet, because the
        // random ranges depend on mWidth and mHeight; Random.nextInt throws if either is 0.
        getRandomPoints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Labels go first, so rings, percent and rows are painted over them.
        drawFloatingText(canvas);
        drawCircle(canvas);
        drawPercent(canvas);
        drawProgress(canvas);
    }


    private void drawFloatingText(Canvas canvas) {
        // Nothing is drawn until setData supplies items.
        if (this.list == null || this.list.size() == 0)
            return;
        List<Integer> listKey = new ArrayList<>(positons);
        List<Integer> listX = new ArrayList<>(xPoints);
        List<Integer> listY = new ArrayList<>(yPoints);
        // positons holds at most 20 indices, while each of the other four lists holds 20 entries,
        // so the index i stays in range for all of them.
        for (int i = 0; i < listKey.size(); i++) {
            StockBean stockBean = this.list.get(listKey.get(i));
            String code = stockBean.getStockCode();
            String str = stockBean.getStockName() + code;
            int x = listX.get(i);
            int y = listY.get(i);
            int size = textSizes.get(i);
            int alpha = alphas.get(i);
            mPaintFloatingText.setTextSize(size);
            mPaintFloatingText.setAlpha(alpha);

            canvas.drawText(str, x, y, mPaintFloatingText);
        }
    }

    /**
     * 生成随机坐标点、文字大小和透明度，并启动透明度动画
     */
    private void getRandomPoints() {
        xPoints.clear();
        yPoints.clear();
        textSizes.clear();
        alphas.clear();
        //生成positon x or y 坐标，展示位置不一样
        while (xPoints.size() < DEFAULT_SIZE) {
            // For start 0 getRandomInt reduces to nextInt(mWidth), giving 0..mWidth-1.
            int number = getRandomInt(mWidth, 0);
            // Keeps x between half a margin and six margins short of the right edge, leaving room
            // for the label; if mWidth is not more than 6.5 margins no value qualifies and the
            // loop does not end.
            if (number > DEFAULT_LEFT_DIATANCE / 2 & number < (mWidth - DEFAULT_LEFT_DIATANCE * 6)) {//留出6个左边距
                xPoints.add(number);
            }
            filterData(FLOATING_STATUS, xPoints, new ArrayList<>(yPoints));
        }

        while (yPoints.size() < DEFAULT_SIZE) {
            int number = getRandomInt(mHeight, 0);
            if (number > DEFAULT_LEFT_DIATANCE & number < (mHeight - DEFAULT_LEFT_DIATANCE)) {
                yPoints.add(number);
            }
            // Drops the later of any two accepted y values closer than textSize, so labels do not
            // stack; the loop then refills, which needs the band between the margins to fit 20
            // such values.
            filterData(PERCENT_STATUS, yPoints, new ArrayList<>(yPoints));
        }

        //文字大小
        while (textSizes.size() < DEFAULT_SIZE) {
            // getRandomInt(15, 12) is nextInt(15) % 4 + 12, giving 12 to 15 before dip2px; a draw
            // of 14 gives 14 % 4 + 12 = 14.
            int textSize = Utils.dip2px(getRandomInt(15, 12));
            textSizes.add(textSize);
        }

        //透明度
        while (alphas.size() < DEFAULT_SIZE) {
            // getRandomInt(30, 1) is nextInt(30) % 30 + 1, giving 1 to 30 before dip2px; this
            // becomes the label's peak alpha.
            int aplha = Utils.dip2px(getRandomInt(30, 1));
            alphas.add(aplha);
        }

        //透明度的动画
        ValueAnimator[] animators = new ValueAnimator[alphas.size()];
        for (int i = 0; i < alphas.size(); i++) {
            int alpha = alphas.get(i);
            ValueAnimator animator = getAnimator(alphas, i, alpha);
            animators[i] = animator;
        }
        // The set's end listener calls this method again, so the cycle repeats while
        // isRefreshProgress is true.
        startAlphaAnimator(animators);
    }

    /**
     * Computes nextInt(range) % (range - start + 1) + start; for start 0 the result is 0..range-1,
     * and range must be positive.
     */
    private int getRandomInt(int range, int start) {//start <= result <= range
        Random random = new Random();
        return random.nextInt(range) % (range - start + 1) + start;
    }

    private void drawProgress(Canvas canvas) {
        // Titles start one and a half dividers right of the left margin.
        float startX = DEFAULT_LEFT_DIATANCE + 2 * DEFAULT_DIVIDER - DEFAULT_DIVIDER / 2;

        float startY = mHeight / 2 + (mWidth / 2 - 2 * DEFAULT_DIVIDER) - textSize;//字体
        float startY1 = mHeight / 2 + (mWidth / 2 - 2 * DEFAULT_DIVIDER) - textSize * 2 + textSize / 6;//进度条背景的起始Y

        mPaintProgress.setStrokeWidth(progressDivider);

        // Same formula as startY1, so filled segments land exactly over the background segments of
        // the same row.
        progressY = mHeight / 2 + (mWidth / 2 - 2 * DEFAULT_DIVIDER) - 2 * textSize + textSize / 6;

        // Draws rows 0..index-1, so titles needs at least index entries.
        for (int i = 0; i < index; i++) {
            progressX = progressRightDistance - progressWidth;//已加载格子的起始X

            canvas.drawText(titles[i], startX, startY, mPaintText);//字体
            startY += textSize + Utils.dip2px(18);//间距

            // Rows above the current one are full; the last row shows progress segments. With
            // index 2 and progress 5, row 0 gets 8 and row 1 gets 5.
            int index = i == this.index - 1 ? progress : 8;

            float progressStartX = progressRightDistance - progressWidth;
            // Each segment is a vertical line progressDivider thick, placed every
            // 2*progressDivider so line and gap alternate.
            for (int j = 0; j < 8; j++) {
                mPaintProgress.setColor(Color.parseColor("#66a8bae9"));
                canvas.drawLine(progressStartX, startY1, progressStartX, startY1 + textSize, mPaintProgress);
                progressStartX += progressDivider * 2;//空白+分割线组成一格 所以乘以2
            }

            // Rows step down by textSize plus the dip2px(18) gap, matching the title step above.
            startY1 += textSize + Utils.dip2px(18);//下一行

            // Uses the same start X and step as the background and draws after it, so it covers
            // it.
            for (int j = 0; j < index; j++) {
                mPaintProgress.setColor(Color.parseColor("#43a4e5"));
                canvas.drawLine(progressX, progressY, progressX, progressY + textSize, mPaintProgress);
                progressX += progressDivider * 2;
            }
            progressY += textSize + Utils.dip2px(18);//下一行
        }
    }

    private void drawPercent(Canvas canvas) {

        // Reset on each draw because the end of this method switches the paint to the smaller size
        // for the % sign.
        mPaintPercent.setTextSize(Utils.dip2px(40));

        mPaintPercent.setTypeface(Typeface.create("sans-serif-thin", Typeface.NORMAL));

        String str = (int) percent + "";
        float width = mPaintPercent.measureText(str);
        // Centres the number on mWidth/2 and shifts it left by dip2px(5); the % sign starts at the
        // number's right end with the same shift.
        float x = mWidth / 2 - width / 2 - Utils.dip2px(5);
        float y = mHeight / 2 + Utils.dip2px(15);

        canvas.drawText(str, x, y, mPaintPercent);

        mPaintPercent.setTextSize(Utils.dip2px(13));

        mPaintPercent.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));

        canvas.drawText("%", mWidth / 2 + width / 2 - Utils.dip2px(5), y, mPaintPercent);
    }


    private void drawCircle(Canvas canvas) {
        // Reset on each draw because the loop below shrinks it by 2*DEFAULT_DIVIDER per pass.
        maxRadius = mWidth - DEFAULT_LEFT_DIATANCE;
        String defaultColor = "#400d1b39";
        mPaintCircle.setColor(Color.parseColor(circleColors[0]));
        mPaintRing.setColor(Color.parseColor(defaultColor));
        canvas.drawCircle(mWidth / 2, mHeight / 2, (maxRadius + 2 * DEFAULT_DIVIDER) / 2, mPaintCircle);
        // The ring stroke is DEFAULT_DIVIDER (D) wide and centred on (maxRadius + D)/2, so it
        // spans radius maxRadius/2 to maxRadius/2 + D and meets the thin circle just drawn.
        canvas.drawCircle(mWidth / 2, mHeight / 2, (maxRadius + DEFAULT_DIVIDER) / 2, mPaintRing);
        // Four more bands inward, each D wide and touching the previous one. With mWidth 1080, a
        // margin of 60 and D of 120, maxRadius is 1020, the outer band spans 510..630 and the
        // innermost spans 30..150.
        for (int i = 0; i < 4; i++) {
            // Thin circle colours step through circleColors[1..4] going inward; index 0 is the
            // outermost.
            mPaintCircle.setColor(Color.parseColor(circleColors[i + 1]));
            defaultColor = "#660d1b39";
            mPaintRing.setColor(Color.parseColor(defaultColor));
            canvas.drawCircle(mWidth / 2, mHeight / 2, maxRadius / 2, mPaintCircle);
            canvas.drawCircle(mWidth / 2, mHeight / 2, (maxRadius - DEFAULT_DIVIDER) / 2, mPaintRing);
            maxRadius -= 2 * DEFAULT_DIVIDER;
        }
    }

    private void startAnimator() {
        // The Timer runs on its own thread, so each tick only sends a message; mHandler applies it
        // and calls invalidate on the looper of the thread that built the view.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(PERCENT_STATUS);
            }
        };
        // First tick at once, then every 300 ms. Percent needs 10 ticks to reach 100 (10 x 10.2 =
        // 102, clamped) and an 11th to stop, about 3 s in all.
        timer.schedule(task, 0, 300);//延时调用，定时调用
    }

    private void stopAnimator() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mHandler.sendEmptyMessage(FLOATING_STATUS);
        // finish is invoked directly, so setListener must have been called before percent reaches
        // 100.
        listener.finish();
    }


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PERCENT_STATUS:
                    if (percent < 100) {
                        percent += 10.2;
                        if (percent > 100) {
                            percent = 100;
                        }
                        invalidate();
                    } else {
                        // Cleared before stopAnimator, so ending the alpha set does not make its
                        // end listener pick new points and start another set; the alpha update
                        // listeners also stop writing.
                        isRefreshProgress = false;
                        stopAnimator();
                    }
                    break;
                case FLOATING_STATUS:
                    // Ends each animator that is still running and drops its reference.
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        valueAnimator.end();
                        valueAnimator = null;
                    }
                    if (progressAnimator != null && progressAnimator.isRunning()) {
                        progressAnimator.end();
                        progressAnimator = null;
                    }
                    if (animatorSet != null && animatorSet.isRunning()) {
                        animatorSet.end();
                        animatorSet = null;
                    }
                    break;
            }
        }
    };

    /**
     * @param titles 标题内容
     */
    public void setData(List<StockBean> data, String[] titles) {
        // drawProgress reads titles up to index - 1, and the repeat listener caps index at
        // titles.length.
        this.titles = titles;
        list = data;
        getDrawData(data);
        // Starts the percent ticks and the row fill together; the alpha cycle is started
        // separately by getRandomPoints.
        startAnimator();
        startProgressAnimator();
    }

    /**
     * True until percent reaches 100; gates the alpha updates and the restart of the alpha cycle.
     */
    private boolean isRefreshProgress = true;

    /**
     * 获取指定个数的股票位置 便于绘制  循环调用
     * 去除随机数重复的方法
     */
    private void getDrawData(List<StockBean> list) {
        // Picks min(20, list size) distinct random indices. The set absorbs duplicates, so the
        // loop retries until enough are distinct: 5 items yield all 5 indices in random order, and
        // null or empty input leaves positons empty.
        positons.clear();
        int size = (list == null) ? 0 : list.size();
        int count = Math.min(DEFAULT_SIZE, size);
        while (positons.size() < count) {
            positons.add((int) (Math.random() * size));
        }
    }

    private ValueAnimator getAnimator(List<Integer> list, int i, int alpha) {
        // ofInt(0, alpha, 5) rises from 0 to the peak alpha and falls back to 5 over the set's 3
        // s; the listener writes each value into slot i of the shared list.
        ValueAnimator animator = ValueAnimator.ofInt(0, alpha, 5);
        animator.addUpdateListener(animation -> {
                    if (isRefreshProgress) {
                        list.set(i, (int) animation.getAnimatedValue());
                        postInvalidate();
                    }
                }
        );
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }


    private void startAlphaAnimator(ValueAnimator animators[]) {
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        // Duration and interpolator set on the AnimatorSet apply to every child animator.
        animatorSet.setDuration(3000);
        animatorSet.playTogether(animators);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Regenerates the chosen items and points, which calls startAlphaAnimator again;
                // skipped once loading has finished, so end() from the handler does not restart
                // the cycle.
                if (isRefreshProgress) {
                    getDrawData(list);
                    getRandomPoints();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    /**
     * 过滤重叠的坐标 type==1按横向间隔过滤，否则按文字高度过滤
     */
    private void filterData(int type, Set<Integer> list, List<Integer> newData) {
        // Type 1 spaces values by six margins, anything else by textSize. Values are compared from
        // newData but removed from list, so a value is removed when it sits closer than diff to
        // any earlier value, even one already removed.
        int diff = type == 1 ? DEFAULT_LEFT_DIATANCE * 6 : textSize;
        for (int i = 0; i < newData.size(); i++) {
            int value = newData.get(i);
            for (int j = i + 1; j < newData.size(); j++) {
                int vs = newData.get(j);
                if ((Math.abs(vs - value) < diff)) {
                    list.remove(vs);
                }
            }
        }
    }

    private void startProgressAnimator() {
        // Counts 0..8 segments each second, linear, repeating without end until the handler ends
        // it.
        progressAnimator = ValueAnimator.ofInt(0, 8);
        progressAnimator.addUpdateListener(animation -> {
            progress = (Integer) animation.getAnimatedValue();
            postInvalidate();
        });
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each repeat opens the next row at one filled segment; once the last row is open,
                // further repeats only refill that row.
                if (index < titles.length) {
                    index++;
                    progress = 1;
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(1000);
        progressAnimator.start();
    }

    private AnimatorListener listener;

    public void setListener(AnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the end of the loading run, called from stopAnimator on the handler's thread.
     */
    public interface AnimatorListener {
        void finish();

    }

}
