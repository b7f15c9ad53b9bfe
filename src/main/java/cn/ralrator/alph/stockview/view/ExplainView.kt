/*
 * Draws a dark tooltip bubble: a rounded rectangle with a small triangular pointer at its top or
 * bottom edge, near the left or right end, holding one line of text and a drawn X at the right.
 * Each constructor reads the layout attributes, then builds the paints from them. onMeasure fixes
 * the size and stores it in mWidth and mHeight, which both drawChart and onTouchEvent use for
 * geometry. A finger lifted over the rightmost close area reports the view id to the registered
 * listener. explain_text must be set, because drawing dereferences it with !!.
 */
package cn.ralrator.alph.stockview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import cn.ralrator.alph.R
import cn.ralrator.alph.utils.Utils

class ExplainView : View {

    companion object {
        private val DEFAULT_BG_COLOR = Color.parseColor("#CC000000")
    }

    /**
     * initAttr must run before init, since init copies mColorExplainBg into the background paint.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttr(attrs)
        init()
    }

    //  右侧箭头所在位置距离end的距离
    private var mArrowMarginEnd: Float = 0f
    //  背景颜色
    private var mColorExplainBg: Int = DEFAULT_BG_COLOR
    //  左侧箭头
    private var mIsArrowStart = true
    //  上侧箭头
    private var mIsArrowTop = true
    //  解释文字
    private var mExplainText: String? = null

    /**
     * The 6dp arrow height comes out of the fixed 48dp view height, leaving 42dp for the bubble
     * body.
     */
    private val mArrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
    private val mArrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, resources.displayMetrics)
    //  默认开始的位置距离start的距离
    private var mStartArrowStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)

    private lateinit var mPaintBg: Paint
    private lateinit var mPaintText: Paint

    private val mPathArrow = Path()
    private val mRectFBg = RectF()
    private val mRadiusRectF = Utils.dip2px(4f)
    private val mPaddingTextStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics)
    /**
     * This width is reserved for the X on the right and is also the touch target for closing.
     */
    private val mCloseIconWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics)
    private val mCloseLineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)

    private var mHeight: Int = 0
    private var mWidth: Int = 0

    private var mOnCloseIconClickListener: OnCloseIconClickListener? = null

    //  init形式，获取attr布局属性
    private fun initAttr(attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ExplainView)
        val indexCount = typedArray.indexCount
        for (i in 0 until indexCount) {
            val styleableIndex = typedArray.getIndex(i)
            when (styleableIndex) {
                R.styleable.ExplainView_arrow_view_marginEnd -> {
                    // mArrowMarginEnd stays 0 unless this attribute is given; an end-side arrow
                    // then ends exactly at the right edge.
                    mArrowMarginEnd = typedArray.getDimension(styleableIndex, mStartArrowStart)
                }
                R.styleable.ExplainView_is_Arrow_View_Start -> {
                    mIsArrowStart = typedArray.getBoolean(styleableIndex, true)
                }
                R.styleable.ExplainView_is_Arrow_View_Top -> {
                    mIsArrowTop = typedArray.getBoolean(styleableIndex, true)
                }
                R.styleable.ExplainView_explain_text -> {
                    mExplainText = typedArray.getString(styleableIndex)
                }
                R.styleable.ExplainView_explain_bg_color -> {
                    mColorExplainBg = typedArray.getColor(styleableIndex, DEFAULT_BG_COLOR)
                }
            }
        }
        // The TypedArray is returned to the system here, so every attribute must already have been
        // read.
        typedArray.recycle()
    }

    private fun init() {
        mPaintBg = Paint()
        mPaintBg.color = mColorExplainBg
        mPaintBg.isAntiAlias = true
        mPaintBg.style = Paint.Style.FILL

        mPaintText = Paint()
        mPaintText.style = Paint.Style.FILL
        mPaintText.isAntiAlias = true
        mPaintText.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        mPaintText.color = Color.WHITE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)

        // Under AT_MOST the width grows to fit text plus padding plus close area, e.g. at density
        // 2 a 100px text gives 100 + 20 + 56 = 176px, which beats 112px. Outside AT_MOST the width
        // is 56dp whatever the parent offers.
        val dp56 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics)
        var tempWidth = dp56.toInt()
        if (widthSpecMode == MeasureSpec.AT_MOST && !TextUtils.isEmpty(mExplainText)) {
            val textWidth = mPaintText.measureText(mExplainText) + mPaddingTextStart + mCloseIconWidth
            if (textWidth > tempWidth) {
                tempWidth = textWidth.toInt()
            }
        }

        mWidth = tempWidth
        // The height is always 48dp, regardless of the height spec.
        mHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics).toInt()
        setMeasuredDimension(mWidth, mHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawChart(canvas)
    }

    private fun drawChart(canvas: Canvas) {
        //  关闭按钮区域内X距离边缘的距离
        val closePadding = (mCloseIconWidth - mPaintText.textSize) / 2
        mPathArrow.reset()

        //  在上部画箭头
        if (mIsArrowTop) {
            if (mIsArrowStart) {
                mPathArrow.moveTo(mStartArrowStart, mArrowHeight)
                mPathArrow.lineTo(mStartArrowStart + (mArrowWidth / 2), 0f)
                mPathArrow.lineTo(mStartArrowStart + mArrowWidth, mArrowHeight)
                // The path is reset at the start of each draw, so it holds only this draw's
                // triangle.
                mPathArrow.close()
                canvas.drawPath(mPathArrow, mPaintBg)
            } else {
                // For an end-side arrow the offset switches to mArrowMarginEnd, measured from the
                // right edge, so the triangle spans from mWidth - margin - 12dp to mWidth -
                // margin.
                mStartArrowStart = mArrowMarginEnd
                mPathArrow.moveTo(mWidth - mStartArrowStart - mArrowWidth, mArrowHeight)
                mPathArrow.lineTo(mWidth - mStartArrowStart - (mArrowWidth / 2), 0f)
                mPathArrow.lineTo(mWidth - mStartArrowStart, mArrowHeight)
                mPathArrow.close()
                canvas.drawPath(mPathArrow, mPaintBg)
            }
            //  画矩形
            mRectFBg.set(0f, mArrowHeight, mWidth.toFloat(), mHeight.toFloat())
            // The body starts at y = mArrowHeight, where the triangle's base lies, so arrow and
            // rectangle drawn with the same paint read as one shape.
            canvas.drawRoundRect(mRectFBg, mRadiusRectF.toFloat(), mRadiusRectF.toFloat(), mPaintBg)

            //  画文字
            val centerY = mArrowHeight + (mHeight - mArrowHeight) / 2
            // Adding a third of the text size to the body's center approximates a baseline that
            // centers the text vertically. E.g. textSize 24px, height 96px, arrow 12px: centerY =
            // 12 + 42 = 54 and textY = 62.
            val textY = mPaintText.textSize / 3 + centerY
            canvas.drawText(mExplainText!!, mPaddingTextStart, textY, mPaintText)

            //  画X
            val startX = mWidth - mPaintText.textSize - closePadding
            val stopX = mWidth - closePadding
            val startY = centerY - mPaintText.textSize / 2
            val stopY = mPaintText.textSize + startY
            // The X reuses the text paint and so stays white; with FILL style this stroke width
            // has no effect on the text.
            mPaintText.strokeWidth = mCloseLineWidth
            canvas.drawLine(startX, startY, stopX, stopY, mPaintText)
            canvas.drawLine(startX, stopY, stopX, startY, mPaintText)
        } else {
            //  画矩形
            mRectFBg.set(0f, 0f, mWidth.toFloat(), mHeight - mArrowHeight)
            canvas.drawRoundRect(mRectFBg, mRadiusRectF.toFloat(), mRadiusRectF.toFloat(), mPaintBg)

            //  画文字
            val centerY = (mHeight - mArrowHeight) / 2
            val textY = mPaintText.textSize / 3 + centerY
            canvas.drawText(mExplainText!!, mPaddingTextStart, textY, mPaintText)

            //  画X
            val startX = mWidth - mPaintText.textSize - closePadding
            val stopX = mWidth - closePadding
            val startY = centerY - mPaintText.textSize / 2
            val stopY = startY + mPaintText.textSize
            mPaintText.strokeWidth = mCloseLineWidth
            canvas.drawLine(startX, startY, stopX, stopY, mPaintText)
            canvas.drawLine(startX, stopY, stopX, startY, mPaintText)

            //  下部画箭头
            if (mIsArrowStart) {
                // The triangle's base lies on the body's bottom edge and its apex touches mHeight,
                // pointing down.
                mPathArrow.moveTo(mStartArrowStart, mHeight - mArrowHeight)
                mPathArrow.lineTo(mStartArrowStart + mArrowWidth, mHeight - mArrowHeight)
                mPathArrow.lineTo(mStartArrowStart + (mArrowWidth / 2), mHeight.toFloat())
                mPathArrow.close()
                canvas.drawPath(mPathArrow, mPaintBg)
            } else {
                mStartArrowStart = mArrowMarginEnd
                mPathArrow.moveTo(mWidth - mStartArrowStart - mArrowWidth, mHeight - mArrowHeight)
                mPathArrow.lineTo(mWidth - mStartArrowStart, mHeight - mArrowHeight)
                mPathArrow.lineTo(mWidth - mStartArrowStart - (mArrowWidth / 2), mHeight.toFloat())
                mPathArrow.close()
                canvas.drawPath(mPathArrow, mPaintBg)
            }
        }
    }

    /**
     * Returning true for every event makes the view consume the whole gesture. Only the x of
     * ACTION_UP is checked, so a lift anywhere in the rightmost close-area strip, at any height,
     * counts as a close tap.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (event.x > mWidth - mCloseIconWidth) {
                // Passing the view id lets one listener serve several bubbles.
                mOnCloseIconClickListener?.onCloseIconClick(id)
            }
        }
        return true
    }

    /**
     * Only one listener is held; setting another replaces the previous one.
     */
    fun setOnCloseIconClickListener(mOnCloseIconClickListener: OnCloseIconClickListener) {
        this.mOnCloseIconClickListener = mOnCloseIconClickListener
    }

    interface OnCloseIconClickListener {
        fun onCloseIconClick(viewId: Int)
    }
}
