/*
 * Draws a crosshair cursor with price and time labels over a chart. setKLineCurrentEntity stores
 * the entity and invalidates the view, which triggers onDraw. onDraw then draws a vertical line at
 * startX and a horizontal line at startY. It adds a price box at the cursor's height on the side
 * opposite the vertical line, and a time box near startX whose bottom edge is dateBottom.
 * dateBottom stays 0 until setDateBottom is called.
 */
package cn.ralrator.alph.stockview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.ralrator.alph.R
import cn.ralrator.alph.stockview.bean.KLineCurrentEntity
import cn.ralrator.alph.utils.CowboyMathUtil
import cn.ralrator.alph.utils.DateUtil
import cn.ralrator.alph.utils.Utils

class MyCursorView : View {

    companion object {
        private val LINE_COLOR = 0xFF656565.toInt()
        private val DEFAULT_VALUE = Utils.dip2px(10f)
    }

    //绘画的基本配置
    private val DEFAULT_LEFT_DISTANCE = Utils.dip2px(8f)
    /**
     * Y where the vertical line starts; initAttr may overwrite it with a raw XML integer that is
     * used as pixels without dp conversion.
     */
    var topDistance = Utils.dip2px(16f)
    private val DEFAULT_RIGHT_DISTANCE = Utils.dip2px(8f)
    private val mPaintPress = Paint()
    /**
     * Bottom edge of the time box; at 0 the box is drawn above the view's top.
     */
    private var dateBottom: Float = 0F

    /**
     * Null until set; drawing dereferences startX, startY and stockInfoTime with !!, so these must
     * be non-null once an entity is supplied.
     */
    private var kLineCurrentEntity: KLineCurrentEntity? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttr(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttr(attrs)
        init()
    }

    /**
     * 获取属性
     */
    private fun initAttr(attributeSet: AttributeSet) {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.MyCursorView)
        // Reads the first attribute of the MyCursorView styleable, falling back to 16dp.
        topDistance = ta.getInteger(0, Utils.dip2px(16f))
        ta.recycle()
    }

    /**
     * 初始化画笔
     */
    private fun init() {
        //长按线
        mPaintPress.color = LINE_COLOR
        mPaintPress.strokeWidth = Utils.dip2px(1f).toFloat()
        mPaintPress.style = Paint.Style.FILL
    }

    fun setDateBottom(dateBottom: Float) {
        this.dateBottom = dateBottom
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until an entity has been set.
        if (kLineCurrentEntity != null) {
            drawCursor(canvas)
        }
    }

    /**
     * 绘制十字光标
     */
    private fun drawCursor(canvas: Canvas) {
        //绘制竖线
        canvas.drawLine(kLineCurrentEntity!!.startX!!, topDistance.toFloat(), kLineCurrentEntity!!.startX!!, (height - Utils.dip2px(4f)).toFloat(), mPaintPress)

        //绘制横线
        canvas.drawLine(DEFAULT_LEFT_DISTANCE.toFloat(), kLineCurrentEntity!!.startY!!, (width - DEFAULT_RIGHT_DISTANCE).toFloat(), kLineCurrentEntity!!.startY!!, mPaintPress)


        //显示绘画交易信息
        drawValue(canvas, kLineCurrentEntity!!.nowPrice, kLineCurrentEntity!!.stockInfoTime!!)
    }

    /**
     * 设置KLineCurrentEntity
     */
    fun setKLineCurrentEntity(kLineCurrentEntity: KLineCurrentEntity) {
        this.kLineCurrentEntity = kLineCurrentEntity
        // Requests a redraw so onDraw shows the new cursor position.
        invalidate()
    }

    /**显示绘画交易信息
     * nowPrice 当前价格
     * stockInfoTime 当前交易时间
     */

    private fun drawValue(canvas: Canvas, nowPrice: Float, stockInfoTime: String) {
        val X = kLineCurrentEntity!!.startX!!
        val Y = kLineCurrentEntity!!.startY!!
        // Starts as a black stroke for the price box outline, then is switched to white fill and
        // black fill; the time box reuses it in that final state.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = DEFAULT_VALUE.toFloat()
        paint.color = Color.BLACK
        paint.strokeWidth = 2f
        paint.style = Paint.Style.STROKE

        // The price box is 1.5 times this width and the text starts a quarter of it in, so a 40px
        // price gets a 60px box with 10px on each side.
        var mCurrentValueLength = paint.measureText(CowboyMathUtil.num2formate(nowPrice.toDouble(), 2))
        // Intraday types use df2DateTime, "stockTime" shows the raw string, and every other type,
        // null included, uses df3Date.
        var timeValue = when (kLineCurrentEntity?.mKLineType) {
            "Min15", "Min30", "Min60" -> DateUtil.df2DateTime(stockInfoTime)
            "stockTime" -> stockInfoTime
            else -> DateUtil.df3Date(stockInfoTime)
        }
        var mCurrentTimeLength = paint.measureText(timeValue)


        val rectLR = DEFAULT_LEFT_DISTANCE.toFloat()
        val rectRR = DEFAULT_RIGHT_DISTANCE.toFloat()
        // Centres the box on startY, clamped at 0; with a 30px label height and Y=100, top is
        // 100-15-2=83 and bottom 83+30+4=117.
        val rectTT: Float = (Y - DEFAULT_VALUE / 2 - 2).let { if (it < 0) 0f else it }

        // A cursor in the right half puts the price box at the left margin, otherwise at the right
        // margin.
        if (X > width / 2) {
            //绘制左边的框
            var rectRL = (rectLR + mCurrentValueLength + mCurrentValueLength / 2)
            var rectRB = (rectTT + DEFAULT_VALUE + 4)
            canvas.drawRect(rectLR, rectTT, rectRL, rectRB, paint)
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            // The white fill is inset 2px from the outline, leaving a 2px black border.
            canvas.drawRect(rectLR + 2, rectTT + 2, rectRL - 2, rectTT + DEFAULT_VALUE + 2, paint)
            paint.color = Color.BLACK
            paint.style = Paint.Style.FILL
            canvas.drawText(CowboyMathUtil.num2formate(nowPrice.toDouble(), 2), rectLR + (mCurrentValueLength / 4), rectTT + DEFAULT_VALUE - 2, paint)
        } else {
            //绘制右边的框
            var rectLL = (width - rectRR - mCurrentValueLength - mCurrentValueLength / 2)
            var rectRL = (width - rectRR)
            var rectRB = (rectTT + DEFAULT_VALUE + 4)
            canvas.drawRect(rectLL, rectTT, rectRL, rectRB, paint)
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            canvas.drawRect(width - rectRR - mCurrentValueLength - mCurrentValueLength / 2 + 2,
                    rectTT + 2,
                    width - rectRR - 2,
                    rectTT + DEFAULT_VALUE + 2,
                    paint)
            paint.color = Color.BLACK
            paint.style = Paint.Style.FILL
            // Equals box left plus a quarter of the text width, matching the left-side layout.
            canvas.drawText(CowboyMathUtil.num2formate(nowPrice.toDouble(), 2), width - rectRR - mCurrentValueLength - mCurrentValueLength / 4, rectTT + DEFAULT_VALUE - 2, paint)
        }


        //时间区域
        var rectTL = (X - mCurrentTimeLength / 2 - Utils.dip2px(2f))
        var rectBR = (X + mCurrentTimeLength / 2 + Utils.dip2px(2f))
        // Shifts the box to the left margin while keeping its width; for X=20, text 60px and
        // 2dp=4px, rectTL is -14, so it becomes 8..76.
        if (rectTL <= rectLR) {
            rectTL = rectLR
            rectBR = rectLR + mCurrentTimeLength + Utils.dip2px(4f)
        }
        // Checked after the left clamp, so when the label is wider than the view, the right margin
        // wins.
        if (rectBR > (width - rectRR)) {
            rectBR = width - rectRR
            rectTL = (rectBR - mCurrentTimeLength - Utils.dip2px(4f))
        }
        // The paint is still black fill here, so this rectangle is solid and the white inset below
        // turns it into a 2px border.
        canvas.drawRect(rectTL, dateBottom - Utils.dip2px(16f), rectBR, dateBottom, paint)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        canvas.drawRect(rectTL + 2, dateBottom - Utils.dip2px(16f) + 2,
                rectBR - 2,
                dateBottom - 2,
                paint)
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL
        // The text starts 5px in from the box edge, with its baseline 4dp above dateBottom.
        canvas.drawText(timeValue, rectTL + 5, dateBottom - Utils.dip2px(4f), paint)
    }
}
