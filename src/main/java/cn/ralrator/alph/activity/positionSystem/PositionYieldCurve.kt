/*
 * Draws a chart of three parallel percentage series (robot portfolio, stock, index) over trade
 * dates. Above the chart are titles, markers and each series' first value; the chart has four
 * guide lines, Y-axis labels and date labels. setList appends equal-length batches to four
 * parallel lists, onSizeChanged derives the layout and how many points fit, and
 * recalculateDrawValue rescales the Y axis to the visible window before onDraw builds the paths.
 * The window runs from mCurrentIndexInList at the left down to indexRight at the right.
 * clickArrowLeft and clickArrowRight start a one-thread scheduler that shifts the window by
 * mStepMove points every mUpdateTime ms on the UI thread until cancelMove, and the listener hears
 * about arrow visibility, reaching index zero and reaching the list end.
 */
package cn.ralrator.alph.activity.positionSystem

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import cn.ralrator.alph.R
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.MathUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 仓位管理 设置 收益曲线View
 */
class PositionYieldCurve : View {
    //显示栏位
    private var mNumListOneShot: Int = 0
    //线条X坐标 最左-最右
    private var mXStartLine: Float = 0.toFloat()
    private var mXEndLine: Float = 0.toFloat()
    //Y轴坐标遮挡 位数/间距
    private var mXEndChatValue: Float = 0.toFloat()
    //中点
    private var mXCenterLine: Float = 0.toFloat()

    //开始-结束Y底线
    private var mXStartLineBg: Float = 0.toFloat()
    /**
     * Guide lines span mXStartLineBg to mXEndLineBg, from 8dp past the label column to 16dp short
     * of the right edge, so they reach past the curves on both sides; the curves run from 18dp
     * past the labels to 32dp short of the right edge.
     */
    private var mXEndLineBg: Float = 0.toFloat()
    //Y轴 四条线坐标
    private var mYLineTop: Float = 0.toFloat()
    /**
     * mYLineSecond and mYLineThird split the band between mYLineTop and mYLineBtm into three equal
     * parts; recalculateDrawValue maps the window minimum to mYLineBtm and its maximum to
     * mYLineTop.
     */
    private var mYLineSecond: Float = 0.toFloat()
    private var mYLineThird: Float = 0.toFloat()
    private var mYLineBtm: Float = 0.toFloat()
    //标题X坐标 左-中-右
    private var mXStockTitleLeft: Float = 0.toFloat()
    private var mXStockTitleCenter: Float = 0.toFloat()
    private var mXStockTitleRight: Float = 0.toFloat()
    /**
     * X where each title's text ends. drawStockTitle right-aligns that series' value at this X, so
     * value and title share a right edge. These are set in onSizeChanged and setStockRobotTitle,
     * and only for non-empty titles.
     */
    private var mXEndTitleStock: Float = 0.toFloat()
    private var mXEndTitleStockIndex: Float = 0.toFloat()
    private var mXEndTitleStockRobot: Float = 0.toFloat()
    //标题Y坐标
    private var mYStockTitle: Float = 0.toFloat()
    //数值Y坐标
    private var mYStockTitleValue: Float = 0.toFloat()
    //标题画笔
    private lateinit var mPaintStockTitle: Paint
    //X轴日期Y轴坐标
    private var mYDate = 0f

    //标题字体颜色
    private val mColorStockTitle = Color.parseColor("#666666")
    //曲线树枝色值
    private val mColorLineStockRobot = Color.parseColor("#ff4240")
    private val mColorLineStock = Color.parseColor("#5fa6fd")
    private val mColorLineStockIndex = Color.parseColor("#ffd466")
    //水平底线色
    private val mColorLineHor = Color.parseColor("#eeeeee")
    //Y轴数值坐标色
    private val mColorValueUnit = Color.parseColor("#999999")
    //X轴日期颜色
    private val mColorDate = Color.parseColor("#666666")

    //标题字体
    private val mStockTitleSize = TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    //数值字体
    private val mStockValueSize = TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    //标签字体
    private val mChartValueDateSize = TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_SP, 10f, resources.displayMetrics)

    //线宽-底线折线
    private val mLineWidthBg = TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 0.6f, resources.displayMetrics)
    //线宽-树形折现
    private val mLineWidthValue = TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    //横线长度-标题行标注
    private val mWidthLineHintStockTitleLeft = TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
    //间距-横线和文字
    private val mWidthDividerStockTitleLine = TypedValue.applyDimension(TypedValue
            .COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)

    //原始数据
    private val mArrayStockRobot = ArrayList<Double>()
    /**
     * The four lists are parallel, so one index is one trade date across all series. setList only
     * appends, so each later batch sits at higher indexes. Index 0 supplies the title values, and
     * indexRight reaching 0 counts as arriving at the newest.
     */
    private val mArrayStock = ArrayList<Double>()
    private val mArrayStockIndex = ArrayList<Double>()
    private val mArrayTradeDate = ArrayList<String>()
    //最大值
    private var mMaxValue: Double = 0.toDouble()
    //最小值
    private var mMinValue: Double = 0.toDouble()
    //背景线条数值阶段
    private var mStepValueBgLine: Double = 0.toDouble()
    //中点位置
    private var mIndexCenterOneShot: Int = 0

    //Y上下坐标  每个数值线高
    private var mStepLineHeight: Float = 0.toFloat()
    //样式变量
    //每个横条的宽度
    private var mStepLine: Int = 0
    //三条线Path
    private val mPathLineRobot = Path()
    /**
     * Reset and rebuilt from the current window on each drawThreeLine call.
     */
    private val mPathLineStock = Path()
    private val mPathLineStockIndex = Path()
    //标题 股票名
    private var mTitleStockRobot: String
    private var mTitleStock: String
    private var mTitleStockIndex: String
    //当前数据栈 中的顶层元素索引
    private var mCurrentIndexInList: Int = 0
    //每次滑动的数值个数
    private var mStepMove: Int = 0
    //数值更新速度
    private var mUpdateTime: Long = 0
    //画笔
    private lateinit var mPaintLine: Paint
    private lateinit var mPaintChartValueDate: Paint
    private lateinit var mBitmapNoData: Bitmap
    private lateinit var mPaintNoData: Paint
    private val mStrNoData: String
    /**
     * Gap in pixels between the no-data icon and its text.
     */
    private val mDivTextIconNoData: Float
    private var mLeftNoDataIcon: Float = 0.toFloat()
    private var mTopNoDataIcon: Float = 0.toFloat()
    /**
     * Last size from onSizeChanged; both stay 0 until the view is laid out.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    //是否加载完成（有数据）
    var mIsLoadFinish: Boolean = false
    /**
     * While true, ticks from clickArrowLeft change nothing, so the window stays put and
     * onLoadHistoryData is not called again.
     */
    var mIsLoadHistoryData: Boolean = false
    
    //是否设置了数据
    private var mIsSetedData = false
    //子线程
    private var mServiceMove: ScheduledExecutorService? = null
    /**
     * 获取最后一个时间交易点
     */
    val tradeDateLast: String?
        get() {
            // Null before any data; otherwise the date of the last appended point, which
            // clickArrowLeft passes to onLoadHistoryData when the window reaches the end of the
            // lists.
            return if (!mArrayTradeDate.isEmpty()) {
                mArrayTradeDate[mArrayTradeDate.size - 1]
            } else {
                null
            }
        }
    //加载更多事件监听
    private var mOnLoadHistoryDataListener: OnPositionYieldCurveMoveListener? = null

    /**
     * With no primary constructor, each of these runs the init block after its super call, so
     * paints and defaults are ready whichever one creates the view.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Defaults before the view has a size: 80 points per window with center index 40, 12 raw
     * pixels (not dp) between points, 8 points per arrow tick and a 100 ms tick. onSizeChanged
     * replaces the window count and center with values from the real width.
     */
    init {
        mNumListOneShot = 80
        mIndexCenterOneShot = Math.ceil(mNumListOneShot / 2.0).toInt()
        mStepLine = 12
        mTitleStockRobot = ""
        mTitleStock = ""
        mTitleStockIndex = ""
        mStepMove = 8
        mUpdateTime = 100
        mStrNoData = "暂无数据"
        mDivTextIconNoData = TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
        // The paints are lateinit and must exist before onSizeChanged measures text with them.
        initPaint()
    }

    /**
     * Creates the four paints and decodes the no-data icon. Title paint align, color and size, and
     * the chart paint's color and align, are overwritten again in each draw.
     */
    private fun initPaint() {
        //标题画笔
        mPaintStockTitle = Paint()
        mPaintStockTitle.isAntiAlias = true
        mPaintStockTitle.textSize = mStockTitleSize
        mPaintStockTitle.style = Paint.Style.FILL
        //数值画笔
        mPaintChartValueDate = Paint()
        mPaintChartValueDate.isAntiAlias = true
        mPaintChartValueDate.textSize = mChartValueDateSize
        mPaintChartValueDate.style = Paint.Style.FILL
        //线条
        mPaintLine = Paint()
        mPaintLine.isAntiAlias = true
        mPaintLine.style = Paint.Style.FILL
        //无数据画笔
        mPaintNoData = Paint()
        mPaintNoData.isAntiAlias = true
        mPaintNoData.style = Paint.Style.FILL
        mPaintNoData.color = Color.parseColor("#999999")
        mPaintNoData.textSize = TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        mPaintNoData.textAlign = Paint.Align.LEFT
        //图片
        mBitmapNoData = BitmapFactory.decodeResource(resources, R.mipmap.tips)

    }

    /**
     * Derives every layout position from the new size, using the paints to measure text, and
     * recomputes how many points fit. If data exists it also clamps the window and rescales,
     * because recalculateDrawValue needs mYLineTop and mYLineBtm, which stay 0 until this runs.
     */
    override fun onSizeChanged(w: Int, h: Int,
                               oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        //无数据提示 图片 左上角坐标
        val textWidth = mPaintNoData
                .measureText(mStrNoData)
        // Icon, gap and text are centered as one row: allWidthNoData is the width left after text
        // and gap, and halving what remains after the icon gives equal margins. Example: width
        // 1000, text 120, gap 6 and icon 60 give a left of (874 - 60) / 2 = 407.
        val allWidthNoData = mWidth - textWidth - mDivTextIconNoData
        mLeftNoDataIcon = (allWidthNoData - mBitmapNoData.width) / 2
        mTopNoDataIcon = (mHeight / 2 - mBitmapNoData.height / 2).toFloat()
        //最右Y轴坐标
        mXEndChatValue = mPaintChartValueDate
                .measureText("8888%")
        //线条X最左-最右Y轴
        mXStartLine = mXEndChatValue + TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 18f, resources.displayMetrics)
        // Curves end 32dp from the right edge. mXCenterLine is the middle of the curve span, where
        // a centered date label is drawn.
        mXEndLine = mWidth - TypedValue
                .applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
        mXCenterLine = mXStartLine + (mXEndLine - mXStartLine) / 2
        mXStartLineBg = mXEndChatValue + TypedValue
                .applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
        mXEndLineBg = mWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
        // One point per mStepLine pixels across the curve span, plus one for the start. Example: a
        // span of 834 px gives 834 / 12 = 69.5, truncated to 69, plus 1 = 70 points, and
        // mIndexCenterOneShot = ceil(35.0) = 35.
        mNumListOneShot = ((mXEndLine - mXStartLine) / mStepLine).toInt() + 1
        mIndexCenterOneShot = Math.ceil(mNumListOneShot / 2.0).toInt()

        //Y轴
        mYLineTop = (mHeight * 0.33).toFloat()
        // The chart band runs from 33% to 90% of the height, with titles above it and dates below
        // it. Example: height 600 gives lines at 198, 312, 426 and 540.
        mYLineBtm = (mHeight * 0.90).toFloat()
        mYLineSecond = mYLineTop + (mYLineBtm - mYLineTop) / 3
        mYLineThird = mYLineSecond + (mYLineBtm - mYLineTop) / 3
        //标题X坐标
        mXStockTitleLeft = (mWidth * 0.064).toFloat()
        mXStockTitleCenter = (mWidth * 0.45).toFloat()
        mXStockTitleRight = (mWidth * 0.784).toFloat()
        //标题Y坐标
        mYStockTitle = TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 8f, resources.displayMetrics)
        mYStockTitleValue = mYStockTitle + TypedValue.applyDimension(TypedValue
                .COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
        //X轴 底部 日期
        mYDate = ((mYLineBtm + TypedValue
                .applyDimension(TypedValue
                        .COMPLEX_UNIT_DIP, 2f, resources.displayMetrics) + mPaintChartValueDate
                .textSize / 2) * 2 - mPaintChartValueDate.fontMetrics.bottom - mPaintChartValueDate
                .fontMetrics.top) / 2
        //标题数值X坐标
        if (mTitleStockRobot.isNotEmpty()) mXEndTitleStockRobot = mXStockTitleLeft + mPaintStockTitle.measureText(mTitleStockRobot)
        if (mTitleStock.isNotEmpty()) mXEndTitleStock = mXStockTitleCenter + mPaintStockTitle.measureText(mTitleStock)
        if (mTitleStockIndex.isNotEmpty()) mXEndTitleStockIndex = mXStockTitleRight + mPaintStockTitle.measureText(mTitleStockIndex)
        // The guard matters because with empty lists the window is 0..0 and subList(0, 1) in
        // recalculateDrawValue would throw. With data, the new mNumListOneShot changes the window,
        // so the scale is recalculated here.
        if (!mArrayStockRobot.isEmpty()) {
            val firstWindowEnd = Math.min(mArrayStockRobot.size, mNumListOneShot) - 1
            // Until an arrow has moved the window, it ends where setList puts it for this width.
            mCurrentIndexInList = if (mIsSetedData) Math.max(mCurrentIndexInList, firstWindowEnd) else firstWindowEnd
            recalculateDrawValue()
        }
    }

    /**
     * Titles are drawn every time. With no data it draws the centered icon and text and hides both
     * arrows; otherwise it draws guide lines, Y labels and curves, then reports arrow visibility.
     * The listener is called on every draw, so it receives repeated values.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //标题
        drawStockTitle(canvas)
        if (mArrayStockRobot.isEmpty()) {
            //无数据 还原布局
            //无数据提示
            canvas.drawBitmap(mBitmapNoData, mLeftNoDataIcon, mTopNoDataIcon, mPaintNoData)
            val x = mLeftNoDataIcon + mBitmapNoData
                    .width + mDivTextIconNoData
            // fontMetrics.top is negative, so subtracting (top + bottom) / 2 from the icon's
            // vertical center gives a baseline that centers the text on the icon. The same pattern
            // centers text in drawStockTitle and drawChatValue.
            val y = (mTopNoDataIcon + mTopNoDataIcon + mBitmapNoData
                    .height - mPaintNoData.fontMetrics
                    .bottom - mPaintNoData
                    .fontMetrics.top) / 2
            canvas.drawText(mStrNoData, x, y, mPaintNoData)
            //回调无数据
            if (mOnLoadHistoryDataListener != null) {
                //隐藏右侧箭头
                mOnLoadHistoryDataListener!!.onVisibleArrowRight(false)
            }
            if (mOnLoadHistoryDataListener != null) {
                //隐藏左侧箭头
                mOnLoadHistoryDataListener!!.onVisibleArrowLeft(false)
            }
        } else {
            //有数据
            //底线
            drawLineBg(canvas)
            //Y轴数值
            drawChatValue(canvas)
            //三条线-每个DateValue
            drawThreeLine(canvas)
            //回调
            if (mOnLoadHistoryDataListener != null) {
                //未到最右侧 显示右侧箭头
                mOnLoadHistoryDataListener!!.onVisibleArrowRight(indexRight != 0)
            }
            //滑动到最右侧
            if (indexRight == 0 && mIsSetedData) {
                // onArriveNew fires when the window reaches index 0, but only after clickArrowLeft
                // has set mIsSetedData, so draws right after setList do not report it.
                if (mOnLoadHistoryDataListener != null) {
                    //到达最新
                    mOnLoadHistoryDataListener!!.onArriveNew()
                }
            }
            // The left arrow hides only when the caller has set mIsLoadFinish and the window's
            // left end is at the last index; otherwise it stays visible.
            if (mOnLoadHistoryDataListener != null) {
                //已经加载完成且滑动到最左侧 隐藏左侧箭头
                mOnLoadHistoryDataListener!!.onVisibleArrowLeft(if (mIsLoadFinish && mCurrentIndexInList
                        == mArrayStockRobot.size - 1) false else true)
            }
        }
    }

    /**
     * 标题
     * @param canvas
     */
    private fun drawStockTitle(canvas: Canvas) {
        // Paint state is set again here because the end of this method leaves the paint
        // right-aligned in a value color, and the next draw would start from that.
        mPaintStockTitle.color = mColorStockTitle
        mPaintStockTitle.textAlign = Paint.Align.LEFT
        mPaintStockTitle.textSize = mStockTitleSize
        // Baseline that vertically centers the titles on mYStockTitle, the same Y as the marker
        // lines.
        val yBtm = (mYStockTitle * 2 - mPaintStockTitle.fontMetrics.bottom - mPaintStockTitle.fontMetrics.top) / 2
        //机器人组合
        canvas.drawText(mTitleStockRobot, mXStockTitleLeft, yBtm, mPaintStockTitle)
        //股票名
        canvas.drawText(mTitleStock, mXStockTitleCenter, yBtm, mPaintStockTitle)
        //指数
        canvas.drawText(mTitleStockIndex, mXStockTitleRight, yBtm, mPaintStockTitle)
        //横线标注
        mPaintStockTitle.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2f, resources.displayMetrics)
        mPaintStockTitle.color = mColorLineStockRobot
        // Each marker is an 8dp line in its series' curve color, ending 2dp left of its title.
        canvas.drawLine(mXStockTitleLeft - mWidthLineHintStockTitleLeft - mWidthDividerStockTitleLine,
                mYStockTitle, mXStockTitleLeft - mWidthDividerStockTitleLine, mYStockTitle,
                mPaintStockTitle)
        mPaintStockTitle.color = mColorLineStock
        canvas.drawLine(mXStockTitleCenter - mWidthLineHintStockTitleLeft - mWidthDividerStockTitleLine,
                mYStockTitle, mXStockTitleCenter - mWidthDividerStockTitleLine, mYStockTitle,
                mPaintStockTitle)
        mPaintStockTitle.color = mColorLineStockIndex
        canvas.drawLine(mXStockTitleRight - mWidthLineHintStockTitleLeft - mWidthDividerStockTitleLine,
                mYStockTitle, mXStockTitleRight - mWidthDividerStockTitleLine, mYStockTitle,
                mPaintStockTitle)
        //数值
        mPaintStockTitle.textAlign = Paint.Align.RIGHT
        mPaintStockTitle.textSize = mStockValueSize
        // Values sit 16dp below the title baseline, right-aligned at each title's end X. Each
        // series shows its value at index 0, with color and text from MathUtil.
        val curDateY = yBtm + TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
        if (!mArrayStockRobot.isEmpty()) {
            mPaintStockTitle.color = MathUtil.getColorByStockRatio(mArrayStockRobot[0].toString())
            val ratio = MathUtil.getStockRatioShow(mArrayStockRobot[0].toString())
            canvas.drawText(ratio, mXEndTitleStockRobot, curDateY, mPaintStockTitle)
        }
        if (!mArrayStock.isEmpty()) {
            mPaintStockTitle.color = MathUtil.getColorByStockRatio(mArrayStock[0].toString())
            val ratio = MathUtil.getStockRatioShow(mArrayStock[0].toString())
            canvas.drawText(ratio, mXEndTitleStock, curDateY, mPaintStockTitle)
        }
        if (!mArrayStockIndex.isEmpty()) {
            mPaintStockTitle.color = MathUtil.getColorByStockRatio(mArrayStockIndex[0].toString())
            val ratio = MathUtil.getStockRatioShow(mArrayStockIndex[0].toString())
            canvas.drawText(ratio, mXEndTitleStockIndex, curDateY, mPaintStockTitle)
        }
        // All three placeholders are drawn when the robot list is empty. setList fills all lists
        // together, so the other two are empty then as well.
        if (mArrayStockRobot.isEmpty()) {
            //默认值
            mPaintStockTitle.color = ContextCompat.getColor(context, R.color.stock_balance)
            canvas.drawText("--%", mXEndTitleStockRobot, curDateY, mPaintStockTitle)
            canvas.drawText("--%", mXEndTitleStock, curDateY, mPaintStockTitle)
            canvas.drawText("--%", mXEndTitleStockIndex, curDateY, mPaintStockTitle)
        }
    }

    /**
     * 矩形背景
     * @param canvas
     */
    private fun drawLineBg(canvas: Canvas) {
        // Four evenly spaced guide lines at the Y positions set in onSizeChanged.
        mPaintLine.strokeWidth = mLineWidthBg
        mPaintLine.color = mColorLineHor
        canvas.drawLine(mXStartLineBg, mYLineTop, mXEndLineBg, mYLineTop,
                mPaintLine)
        canvas.drawLine(mXStartLineBg, mYLineSecond, mXEndLineBg,
                mYLineSecond, mPaintLine)
        canvas.drawLine(mXStartLineBg, mYLineThird, mXEndLineBg,
                mYLineThird, mPaintLine)
        canvas.drawLine(mXStartLineBg, mYLineBtm, mXEndLineBg, mYLineBtm,
                mPaintLine)
    }

    /**
     * Y轴数值
     *
     * @param canvas
     */
    private fun drawChatValue(canvas: Canvas) {
        mPaintChartValueDate.color = mColorValueUnit
        mPaintChartValueDate.textAlign = Paint.Align.RIGHT
        // Sum of the negative top and the bottom metric; subtracting half of it from a line's Y
        // gives a baseline that centers the label on that line.
        val txtHeight = mPaintChartValueDate.fontMetrics.bottom + mPaintChartValueDate
                .fontMetrics.top
        val y1 = (mYLineTop * 2 - txtHeight) / 2
        val y2 = (mYLineSecond * 2 - txtHeight) / 2
        val y3 = (mYLineThird * 2 - txtHeight) / 2
        val y4 = (mYLineBtm * 2 - txtHeight) / 2
        val max = Math.ceil(mMaxValue).toInt()
        val step = Math.ceil(mStepValueBgLine).toInt()
        canvas.drawText(max.toString() + "%", mXEndChatValue,
                y1, mPaintChartValueDate)
        canvas.drawText((max - step).toString() + "%", mXEndChatValue,
                y2, mPaintChartValueDate)
        canvas.drawText((max - step * 2).toString() + "%", mXEndChatValue,
                y3, mPaintChartValueDate)
        canvas.drawText((max - step * 3).toString() + "%", mXEndChatValue,
                y4, mPaintChartValueDate)
    }

    /**
     * 三条折线-每个DateValue
     * @param canvas
     */
    private fun drawThreeLine(canvas: Canvas) {
        // Guard: the loop below indexes all four lists.
        if (mArrayStockRobot.isEmpty()) {
            return
        }
        mPathLineRobot.reset()
        mPathLineStock.reset()
        mPathLineStockIndex.reset()
        mPaintChartValueDate.color = mColorDate
        var curX: Float
        // Points run from the window's highest index at mXStartLine rightward to indexRight, one
        // every mStepLine pixels; i counts the points drawn so far.
        val index = indexRight
        var i = 0
        //从 mCurrentIndexInList 倒序到 indexRight
        for (listIndex in mCurrentIndexInList downTo index) {
            // mMinValue maps to mYLineBtm, and higher values rise by mStepLineHeight per unit.
            // Example: min -3.2, 21.92 px per unit and mYLineBtm 540 put 5.0 at 540 - 8.2 * 21.92
            // ≈ 360.3. When mStepLineHeight is 0, every point lies on mYLineBtm.
            val y1 = (mYLineBtm - (mArrayStockRobot[listIndex] - mMinValue)
                    * mStepLineHeight).toFloat()
            val y2 = (mYLineBtm - (mArrayStock[listIndex] - mMinValue)
                    * mStepLineHeight).toFloat()
            val y3 = (mYLineBtm - (mArrayStockIndex[listIndex] - mMinValue)
                    * mStepLineHeight).toFloat()
            // The first point starts each path and gets the left date label, left-aligned at
            // mXStartLine.
            if (i == 0) {
                mPathLineRobot.moveTo(mXStartLine, y1)
                mPathLineStock.moveTo(mXStartLine, y2)
                mPathLineStockIndex.moveTo(mXStartLine, y3)
                // 最左侧标记日期
                mPaintChartValueDate.textAlign = Paint.Align.LEFT
                val left = DateUtil.df3Date(mArrayTradeDate[listIndex])
                canvas.drawText(left, mXStartLine, mYDate, mPaintChartValueDate)

            } else {
                // Example: mXStartLine 150 and i 3 give x = 150 + 12 * 3 = 186.
                curX = mXStartLine + mStepLine * i
                mPathLineRobot.lineTo(curX, y1)
                mPathLineStock.lineTo(curX, y2)
                mPathLineStockIndex.lineTo(curX, y3)
            }

            // Data size decides where the second date goes. Example with 70 per window and center
            // 35: with 100 points, the newest visible date is right-aligned at mXEndLine on the
            // last iteration. With 20 points (below the center), no second date is drawn. With 50
            // points, the date at index 50 - 35 = 15 is centered at mXCenterLine on every
            // iteration.
            if (mIndexCenterOneShot > mArrayStockRobot.size || mNumListOneShot - 1 < mArrayStockRobot.size) {
                if (mArrayStockRobot.size >= mNumListOneShot - 1 && listIndex == index) {
                    // 最右侧标记日期
                    mPaintChartValueDate.textAlign = Paint.Align.RIGHT
                    val tDate = DateUtil.df3Date(mArrayTradeDate[listIndex])
                    canvas.drawText(tDate, mXEndLine, mYDate, mPaintChartValueDate)
                }
            } else {
                //日期在中间
                mPaintChartValueDate.textAlign = Paint.Align.CENTER
                val tDate = DateUtil.df3Date(mArrayTradeDate[mArrayStockRobot.size - mIndexCenterOneShot])
                canvas.drawText(tDate, mXCenterLine, mYDate, mPaintChartValueDate)

            }
            i++
        }
        mPaintLine.strokeWidth = mLineWidthValue
        // STROKE makes the paths draw as lines instead of filled shapes; drawLine in drawLineBg
        // strokes regardless of style.
        mPaintLine.style = Paint.Style.STROKE
        // 机器人组合三条线
        mPaintLine.color = mColorLineStockRobot
        canvas.drawPath(mPathLineRobot, mPaintLine)
        // 股票
        mPaintLine.color = mColorLineStock
        canvas.drawPath(mPathLineStock, mPaintLine)
        //指数
        mPaintLine.color = mColorLineStockIndex
        canvas.drawPath(mPathLineStockIndex, mPaintLine)
    }

    /**
     * 获取右侧栈顶 角标 大于零，到达最新
     * @return
     */
    private val indexRight: Int
        get() = if (mCurrentIndexInList - mNumListOneShot < 0) {
            // Lowest index drawn: mNumListOneShot below mCurrentIndexInList, clamped at 0.
            // Example: with 70 per window, current 100 gives 30 and current 50 gives 0. Zero means
            // index 0 is on screen.
            0
        } else mCurrentIndexInList - mNumListOneShot

    /**
     * 设置标题 股票名 机器人组合
     * @param stockRobot
     * @param stockName
     * @param stockIndexName
     */
    fun setStockRobotTitle(stockRobot: String?, stockName: String?,
                           stockIndexName: String?) {
        //机器人组合
        if (!stockRobot.isNullOrBlank()) {
            // A null or blank argument keeps the earlier title. The end X is measured against the
            // title X known at call time and is measured again when the size changes.
            mTitleStockRobot = stockRobot!!
            mXEndTitleStockRobot = mXStockTitleLeft + mPaintStockTitle
                    .measureText(mTitleStockRobot)
        }
        //股票
        if (!stockName.isNullOrBlank()) {
            mTitleStock = stockName!!
            mXEndTitleStock = mXStockTitleCenter + mPaintStockTitle
                    .measureText(mTitleStock)
        }
        //指数
        if (!stockIndexName.isNullOrBlank()) {
            mTitleStockIndex = stockIndexName!!
            mXEndTitleStockIndex = mXStockTitleRight + mPaintStockTitle
                    .measureText(mTitleStockIndex)
        }
        // postInvalidate works from any thread and schedules onDraw; titles are drawn even without
        // data.
        postInvalidate()
    }

    /**
     * 设置数据
     * @param stockRobot
     * @param stock
     * @param stockIndex
     * @param tradeDate
     */
    fun setList(stockRobot: Array<String>?, stock: Array<String>?,
                stockIndex: Array<String>?, tradeDate: Array<String>?) {
        // A batch is taken only when all four arrays are non-null, non-empty and of one length.
        // Anything else is ignored, with no change and no callback.
        if ((!stockRobot.isNullOrEmpty())
                && (!stock.isNullOrEmpty())
                && (!stockIndex.isNullOrEmpty())
                && (!tradeDate.isNullOrEmpty())
                && (stockRobot?.size == stock?.size)
                && (stock?.size == stockIndex?.size)
                && (stockIndex?.size == tradeDate?.size)) {
            // On the first batch, the window starts at index 0 and ends at min(size,
            // mNumListOneShot) - 1. Example: 200 points with 70 per window give 69, and 30 points
            // give 29. Later batches leave the window where it is.
            if (mArrayStockRobot.isEmpty()) {
                //第一次添加数据 mCurrentIndexInList
                mCurrentIndexInList = if (stockRobot.size > mNumListOneShot)
                    mNumListOneShot
                else
                    stockRobot.size
                mCurrentIndexInList--
            }
            // New points go after existing ones, so later batches sit at higher indexes, the end
            // that clickArrowLeft moves toward.
            mArrayTradeDate.addAll(tradeDate)
            mArrayStockRobot.addAll(stockRobot.map {
                it.toDouble()
            }.toList())
            mArrayStock.addAll(stock.map {
                it.toDouble()
            }.toList())
            mArrayStockIndex.addAll(stockIndex.map { it.toDouble()
            }.toList())
            //重新计算数值
            recalculateDrawValue()
            //重新绘图
            postInvalidate()
        }

    }

    /**
     *重新校准Y坐标 重新绘制
     */
    private fun recalculateDrawValue() {
        // Rescales the y axis to the points in the current window only, so the curves always fill
        // the band between the top and bottom lines, from indexRight to mCurrentIndexInList
        // inclusive, as drawThreeLine draws them.
        val indexRight = indexRight
        // The subList end is exclusive, hence the + 1. These are views of the lists, read only
        // within this call.
        val tempRobot = mArrayStockRobot.subList(indexRight, mCurrentIndexInList + 1)
        val tempStock = mArrayStock.subList(indexRight, mCurrentIndexInList + 1)
        val tempStockIndex = mArrayStockIndex.subList(indexRight, mCurrentIndexInList + 1)
        //三条线比较
        val maxRobot = tempRobot.maxOrNull()?:0.0
        val maxStock = tempStock.maxOrNull()?:0.0
        val maxStockIndex = tempStockIndex.maxOrNull()?:0.0
        //最大
        mMaxValue = when {
            maxRobot > maxStock -> {
                if (maxRobot > maxStockIndex) maxRobot else maxStockIndex
            }
            maxStock > maxStockIndex -> {
                maxStock
            }
            else -> {
                maxStockIndex
            }
        }
        val minRobot = tempRobot.minOrNull()?:0.0
        val minStock = tempStock.minOrNull()?:0.0
        val minStockIndex = tempStockIndex.minOrNull()?:0.0
        //最小
        mMinValue = when {
            minRobot < minStock -> {
                if (minRobot < minStockIndex) minRobot else minStockIndex
            }
            else -> {
                if (minStock < minStockIndex) minStock else minStockIndex
            }
        }
        //每个间隔
        mStepValueBgLine = (mMaxValue - mMinValue) / 3
        //Y轴高度
        val diff = if (mMaxValue > mMinValue) (mYLineBtm - mYLineTop) / (mMaxValue - mMinValue).toFloat() else 0f
        // Pixels per unit of value. Example: a 342 px band and a range of 12.4 - (-3.2) = 15.6
        // give about 21.92 px, with mStepValueBgLine 5.2. A flat window (max equal to min) gives
        // 0, which avoids dividing by zero and puts every point on mYLineBtm.
        mStepLineHeight = diff
    }

    /**
     * 向左滑动每次8个数值
     */
    fun clickArrowLeft() {
        // Without data there is nothing to move, and no scheduler is started.
        if (mArrayStockRobot.isEmpty()) {
            return
        }
        // Stops any scheduler started by either arrow, so mServiceMove is null below and each
        // click starts one fresh scheduler.
        cancelMove()
        if (mServiceMove == null) {
            // Records that the user has moved the window, which enables onArriveNew and stops
            // onSizeChanged from resetting the window end.
            mIsSetedData = true
            //线程池
            mServiceMove = Executors.newScheduledThreadPool(1)
            // Runs at once and then every mUpdateTime ms. post moves each step to the UI thread,
            // where onDraw reads the same lists and window. It repeats until cancelMove.
            mServiceMove!!.scheduleWithFixedDelay({ post {
                if (!mIsLoadHistoryData) {
                    //数据已全显示 不用添加 mStepMove
                    val indexBtm = mArrayStockRobot.size - 1
                    // Moves the window mStepMove points toward higher indexes, clamped at the last
                    // index. Example with 200 points: current 191 goes to 199 without loading; the
                    // next tick finds 207 > 199, stays at 199 and requests history. That request
                    // repeats on every tick at the end until mIsLoadHistoryData is set.
                    val isBtm = mCurrentIndexInList + mStepMove > indexBtm
                    // 数据栈中最后一个元素在List中的角标
                    mCurrentIndexInList = if (isBtm)
                        indexBtm
                    else
                        mCurrentIndexInList + mStepMove
                    //重新计算数据
                    recalculateDrawValue()
                    //回调 加载历史数据
                    if (isBtm && mOnLoadHistoryDataListener != null) {
                        // tradeDateLast is non-null here because the lists are not empty and never
                        // shrink.
                        mOnLoadHistoryDataListener!!.onLoadHistoryData(tradeDateLast)
                    }
                    postInvalidate()
                }
            } }, 0, mUpdateTime, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * 停止滑动
     */
    fun cancelMove() {
        // shutdown stops further scheduled runs, but a step already posted to the UI thread can
        // still run once. When no scheduler exists this does nothing.
        mServiceMove?.shutdown()
        mServiceMove = null
    }

    /**
     * 向右滑动每次8个数值
     */
    fun clickArrowRight() {
        if (mArrayStockRobot.isEmpty()) {
            return
        }
        //先停止滑动
        cancelMove()

        if (mServiceMove == null) {
            //线程池
            mServiceMove = Executors.newScheduledThreadPool(1)
            // Each tick moves toward index 0. If all data fits in one window, the end is size - 1;
            // otherwise it moves back mStepMove, never below mNumListOneShot - 1, where indexRight
            // is 0. Example with 70 per window: current 90 goes to 82, then 74, then 66 clamps to
            // 69. These ticks ignore mIsLoadHistoryData and never request history.
            mServiceMove!!.scheduleWithFixedDelay({ post {
                // 数据栈中最后一个元素在List中的角标
                // 如果所有数值小于 mNumListOneShot 则不滑动
                // 如果点击次数大于栈减顶
                mCurrentIndexInList = if (mArrayStockRobot.size <= mNumListOneShot) {
                    mArrayStockRobot.size - 1
                } else if (mCurrentIndexInList - mStepMove <= mNumListOneShot - 1) {
                    mNumListOneShot - 1
                } else {
                    mCurrentIndexInList - mStepMove
                }
                //重新计算栈数值
                recalculateDrawValue()
                postInvalidate()
            } }, 0, mUpdateTime, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * 设置加载更多历史数据 回调
     * @param listener
     */
    fun setOnLoadHistoryDataListener(listener: OnPositionYieldCurveMoveListener) {
        // Replaces any earlier listener; only one is kept.
        mOnLoadHistoryDataListener = listener
    }

    /**
     * 滑动加载 监听器
     */
    interface OnPositionYieldCurveMoveListener {
        /**
         * Called with the last point's date on each left-arrow tick that finds the window at the
         * end of the lists.
         */
        fun onLoadHistoryData(tradeDate: String?)
        /**
         * Called on every draw. It is false when there is no data, or when mIsLoadFinish is set
         * and the window reaches the last index.
         */
        fun onVisibleArrowLeft(visible: Boolean)
        /**
         * Called on every draw. It is true while indexRight is above 0 and false when there is no
         * data.
         */
        fun onVisibleArrowRight(visible: Boolean)
        /**
         * Called on every draw where indexRight is 0, once the first left-arrow click has
         * happened.
         */
        fun onArriveNew()
    }
}
