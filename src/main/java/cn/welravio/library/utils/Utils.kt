/*
 * Stateless helpers for unit conversion, screen size, image scale and number-driven text colors.
 * The size helpers read density and pixel sizes from the context's display metrics.
 * getCurrentPicOriginalScale compares image and window aspect ratios to pick the window side an
 * image is measured against. The color helpers parse an optional numeric string and map it to a
 * fixed color by a threshold of 0, a threshold of 1 or range buckets, and blank, unparseable or
 * unmatched input falls back to a neutral color.
 */
package cn.welravio.library.utils

import android.content.Context
import android.graphics.Color
import cn.welravio.library.picture.model.ImageProperty

object Utils {
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5, truncated to 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun isListEmpty(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Inverse of dip2px with the same half-up rounding: 100px at density 3 gives 33.33 + 0.5,
        // truncated to 33.
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * @return 屏幕高度，px
     */
    fun getScreenHeight(context: Context): Float {
        val dm = context.resources.displayMetrics
        // When the metrics report no positive height, the fallback is 1920 passed through px2dip,
        // so it depends on density: 640 at density 3. The width below falls back to 1080 the same
        // way.
        val winHeight = if (dm.heightPixels > 0) dm.heightPixels else px2dip(context, 1920f)
        return winHeight.toFloat()
    }

    /**
     * @return 屏幕宽度，px
     */
    fun getScreenWidth(context: Context): Float {
        val dm = context.resources.displayMetrics
        val screenWidth = if (dm.widthPixels > 0) dm.widthPixels else px2dip(context, 1080f)
        return screenWidth.toFloat()
    }

    /**
     * 获取通知栏的高度
     */
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when the dimension is not found, and getDimensionPixelSize then
        // throws Resources.NotFoundException instead of returning 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * @param alpha 透明度
     * @return 背景
     */
    fun getBlackAlphaBg(alpha: Float): String {
        // Clamps alpha to 0..1 and turns it into the hex alpha prefix of an opaque-black ARGB
        // string: 0.5 gives 127, hex 7f, and the result #7f000000.
        @Suppress("NAME_SHADOWING") var alpha = alpha
        if (alpha >= 1) {
            alpha = 1f
        } else {
            alpha = Math.max(0f, alpha)
        }
        var alphaStr = Integer.toHexString((alpha * 255).toInt())
        // Single-digit hex values are padded so the alpha is always two characters: 0.02 gives 5,
        // which becomes 05.
        alphaStr = if (alphaStr.length == 1) "0$alphaStr" else alphaStr
        alphaStr = if (alphaStr.isEmpty()) "00" else alphaStr
        return "#$alphaStr" + "000000"
    }

    /**
     * 获得当前图片原始缩放比例
     */
    fun getCurrentPicOriginalScale(context: Context, infos: ImageProperty): Float {

        val width = infos.width
        val height = infos.height
        val imgScale = getImgScale(width, height)

        // An image wider than the window's ratio is measured against the window width, and any
        // other image against the window height. With a 1080x1920 window (ratio 0.5625), a
        // 2000x1000 image has ratio 2 and returns 2000/1080, about 1.85.
        return if (imgScale >= getWindowScale(context)) {
            //以窗口的宽为分母
            width * 1f / getWindowWidth(context)
        } else {
            height * 1f / getWindowHeight(context)
        }
    }

    /**
     * 获取窗口高度
     */
    fun getWindowHeight(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.heightPixels
    }

    /**
     * 获取窗口宽度
     */
    fun getWindowWidth(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.widthPixels
    }

    /**
     * 获得窗口的比例
     */
    fun getWindowScale(context: Context) = getWindowWidth(context) * 1f / getWindowHeight(context)

    /**
     * 获取图片比例
     */
    fun getImgScale(width: Int, height: Int) = width * 1f / height

    /**
     * 用于涨跌比率的相关文字的颜色
     */
    fun getColorByStockRatio(ratio: String?): Int {
        return try {
            if (ratio.isNullOrBlank())
                Color.parseColor("#717171")
            else {
                try {
                    if (ratio.toDouble() > 0)
                        Color.parseColor("#E94B4B")
                    else if (ratio.toDouble() < 0)
                        Color.parseColor("#65BA5F")
                    else
                        Color.parseColor("#717171")
                } catch (_: Exception) {
                    Color.parseColor("#717171")
                }
            }
        } catch (_: Exception) {
            Color.parseColor("#717171")
        }
    }

    /**
     * 用于涨跌比率的相关文字的颜色，白天/黑夜
     */
    fun getColorByStockRatio(ratio: String?, isBlackTheme: Boolean): Int {
        // Same sign test as the one-argument version; only the neutral fallback changes, to
        // #FFFFFF when isBlackTheme is true.
        return try {
            if (ratio.isNullOrBlank())
                if (isBlackTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#717171")
            else {
                try {
                    if (ratio.toDouble() > 0)
                        Color.parseColor("#E94B4B")
                    else if (ratio.toDouble() < 0)
                        Color.parseColor("#65BA5F")
                    else
                        if (isBlackTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#717171")
                } catch (_: Exception) {
                    if (isBlackTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#717171")
                }
            }
        } catch (_: Exception) {
            if (isBlackTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#717171")
        }
    }

    /**
     * 用于比率数值为1分界线的相关文字的颜色，白天/黑夜
     */
    fun getColorStandardByOne(value: String?, isBlackTheme: Boolean): Int {
        // The threshold is 1 instead of 0: "1.2" takes the first color, "0.8" the second, and
        // exactly 1, including "1.0", takes the theme's neutral color.
        return try {
            if (value.isNullOrBlank())
                if (isBlackTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#717171")
            else {
                try {
                    if (value.toDouble() > 1)
                        Color.parseColor("#E94B4B")
                    else if (value.toDouble() < 1)
                        Color.parseColor("#65BA5F")
                    else
                        if (isBlackTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#717171")
                } catch (_: Exception) {
                    if (isBlackTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#717171")
                }
            }
        } catch (_: Exception) {
            if (isBlackTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#717171")
        }
    }

    /**
     * 用于比率数值为1分界线的相关文字的颜色
     */
    fun getColorStandardByOne(value: String?): Int {
        // Light-theme form of the threshold-1 check, with #717171 as the fallback in every
        // non-matching case.
        return try {
            if (value.isNullOrBlank())
                Color.parseColor("#717171")
            else {
                try {
                    if (value.toDouble() > 1)
                        Color.parseColor("#E94B4B")
                    else if (value.toDouble() < 1)
                        Color.parseColor("#65BA5F")
                    else
                        Color.parseColor("#717171")
                } catch (_: Exception) {
                    Color.parseColor("#717171")
                }
            }
        } catch (_: Exception) {
            Color.parseColor("#717171")
        }
    }

    /**
     * 根据分析数值返回颜色
     */
    fun getColorByStockAnalysisValue(stockAnalysis: String?): Int {
        return try {
            if (stockAnalysis.isNullOrBlank()) {
                Color.parseColor("#222222")
            } else {
                val value = stockAnalysis.toDouble()
                // Buckets are half-open, so 20 goes to the second bucket and 80 to the fourth.
                // Values from 40 up to 60, negatives, 100 and above, and NaN all fall to the else
                // branch.
                when {
                    value >= 0 && value < 20 -> Color.parseColor("#06813e")
                    value >= 20 && value < 40 -> Color.parseColor("#26BE6A")
                    value >= 60 && value < 80 -> Color.parseColor("#ff5252")
                    value >= 80 && value < 100 -> Color.parseColor("#EB5149")
                    else -> Color.parseColor("#222222")
                }
            }
        } catch (_: Exception) {
            Color.parseColor("#222222")
        }
    }
}
