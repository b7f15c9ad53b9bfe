/*
 * Formats stock numbers as display strings and maps values to display colours. Decimal formatting
 * goes through BigDecimal with explicit rounding. Every method except checkColor catches parse
 * failures and falls back to the raw input text or a neutral colour instead of throwing. The three
 * stock colours are read once from application resources when the object is first used.
 */
package cn.ralrator.alph.utils

import android.graphics.Color
import android.support.v4.content.ContextCompat

import cn.ralrator.alph.CowboyAlphApplication
import cn.ralrator.alph.R

import java.math.BigDecimal

/**
 * 浮点数运算工具类
 */
object MathUtil {
    val COLOR_UP: Int
    val COLOR_DOWN: Int
    val COLOR_BALANCE: Int
    /**
     * Divisor for getQuotaAllUnitYI, e.g. 250000000 / 100000000 = 2.50.
     */
    private val UNIT_YI = BigDecimal(100000000)

    /**
     * Runs once, on first access to any MathUtil member, so the application context must be
     * obtainable at that moment.
     */
    init {
        COLOR_UP = ContextCompat.getColor(CowboyAlphApplication.getContext(), R.color.stock_up)
        COLOR_DOWN = ContextCompat.getColor(CowboyAlphApplication.getContext(), R.color.stock_down)
        COLOR_BALANCE = ContextCompat.getColor(CowboyAlphApplication.getContext(), R.color.stock_balance)
    }
    /**
     * 格式化字符串保留X位小数，四舍五入
     */
    fun fotmatXPrecision(num: String?, count: Int): String {
        // Negative precision is clamped to 0, so count = -2 rounds "3.7" to "4".
        var count = count
        if (count < 0) {
            count = 0
        }
        return try {
            // Null or blank becomes zero at the requested scale, e.g. count 3 gives "0.000";
            // unparseable text is returned unchanged by the catch.
            if (num == null || num.isNullOrBlank()) {
                BigDecimal("0").setScale(count, BigDecimal.ROUND_HALF_UP).toString()
            } else {
                BigDecimal(num).setScale(count, BigDecimal.ROUND_HALF_UP).toString()
            }
        } catch (e: Exception) {
            "$num"
        }

    }

    /**
     * 保留2位小数，四舍五入
     */
    fun format2Precision(num: String?): String {
        return try {
            if (num == null || num.isNullOrBlank()) {
                "0.00"
            } else {
                // HALF_UP on the decimal string, so "2.345" becomes "2.35" and "-2.345" becomes
                // "-2.35".
                BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            }
        } catch (e: Exception) {
            "$num"
        }

    }

    /**
     * 获得股票涨跌幅度百分比  如果是空 默认是0.00%
     */
    fun getStockRatioShow(ratio: String?): String {
        var ratio = ratio
        try {
            if (ratio == null || ratio.isBlank()) {
                ratio = "0.00%"
            } else if (java.lang.Double.parseDouble(ratio) > 0) {
                ratio = "+" + BigDecimal(ratio).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%"
            } else if (java.lang.Double.parseDouble(ratio) < 0) {
                ratio = BigDecimal(ratio).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%"
            } else {
                ratio = "0.00%"
            }
        } catch (e: Exception) {
            // Non-numeric input such as "abc" makes the parse throw, and the text is returned as
            // is, with no percent sign.
            ratio = ratio + ""
        }

        return ratio
    }

    /**
     * 获得股票涨跌幅度百分比  正数不带＋
     */
    fun getStockRatioShowNoAdd(ratio: String?): String {
        var ratio = ratio
        try {
            if (ratio == null || ratio.isBlank()) {
                ratio = "0.00%"
            } else if (java.lang.Double.parseDouble(ratio) > 0) {
                ratio = BigDecimal(ratio).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%"
            } else if (java.lang.Double.parseDouble(ratio) < 0) {
                // Negatives use HALF_DOWN here, unlike the positive branch: "-1.005" gives
                // "-1.00%", while "1.005" gives "1.01%".
                ratio = BigDecimal(ratio).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString() + "%"
            } else {
                ratio = "0.00%"
            }
        } catch (e: Exception) {
            ratio = ratio + ""
        }

        return ratio
    }

    /**
     * 获得股票涨跌额度  如果是空 默认是0.00
     */
    fun getStockQuotaShow(quota: String?): String {
        var quota = quota
        try {
            if (quota == null || quota.isBlank()) {
                quota = "0.00"
            } else if (java.lang.Double.parseDouble(quota) > 0) {
                // Same sign handling as getStockRatioShow but without "%": "0.5" gives "+0.50" and
                // "" gives "0.00".
                quota = "+" + BigDecimal(quota).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            } else if (java.lang.Double.parseDouble(quota) < 0) {
                quota = BigDecimal(quota).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            } else {
                quota = "0.00"
            }
        } catch (e: Exception) {
            quota = quota + ""
        }

        return quota
    }

    /**
     * 获得股票涨跌字体颜色 如果是空 默认是平盘颜色
     */
    fun getColorByStockRatio(ratio: String?): Int {
        var color: Int
        try {
            // Null, blank and unparseable text all end in COLOR_BALANCE, because the inner catch
            // handles parse errors, so bad text never makes this method throw.
            if (null == ratio || ratio.isNullOrBlank()) {
                color = COLOR_BALANCE
            } else {
                try {
                    if (java.lang.Double.parseDouble(ratio) > 0) {
                        color = COLOR_UP
                    } else if (java.lang.Double.parseDouble(ratio) < 0) {
                        color = COLOR_DOWN
                    } else {
                        color = COLOR_BALANCE
                    }
                } catch (e: Exception) {
                    color = COLOR_BALANCE
                }

            }
        } catch (e: Exception) {
            color = COLOR_BALANCE
        }

        return color
    }

    /**
     * 以1为基准的字体颜色 大于1 是上涨颜色 小于1是下跌颜色
     */
    fun getColorStandardByOne(value: String?): Int {
        return try {
            if (value.isNullOrBlank()) {
                COLOR_BALANCE
            } else {
                try {
                    // Values are compared with 1.0 rather than zero: "1.2" gives COLOR_UP, "0.8"
                    // gives COLOR_DOWN and "1" gives COLOR_BALANCE.
                    if (value!!.toDouble() > 1.0) {
                        COLOR_UP
                    } else if (value.toDouble() < 1.0) {
                        COLOR_DOWN
                    } else {
                        COLOR_BALANCE
                    }
                } catch (e: Exception) {
                    COLOR_BALANCE
                }
            }
        } catch (e: Exception) {
            COLOR_BALANCE
        }
    }

    /**
     * 体系标签颜色
     */
    fun getColorByStockAnalysisValue(stockAnalysis: String?): Int {
        return try {
            // Null, blank, unparseable input and every value outside the listed bands share
            // "#222222". That includes 40 up to but not including 60, negatives, and 100 or more.
            if (stockAnalysis.isNullOrBlank()){
                Color.parseColor("#222222")
            }else{
                val value = stockAnalysis!!.toDouble()
                // Each band is half-open, so 20.0 falls in the second band, not the first.
                if (value >= 0.0 && value < 20.0){
                    Color.parseColor("#06813e")
                }else if (value >= 20.0 && value < 40.0){
                    Color.parseColor("#26BE6A")
                }else if (value >= 60.0 && value < 80.0){
                    Color.parseColor("#ff5252")
                }else if (value >= 80.0 && value < 100.0){
                    Color.parseColor("#EB5149")
                }else{
                    Color.parseColor("#222222")
                }
            }
        } catch (e: Exception) {
            return Color.parseColor("#222222")
        }
    }


    /**
     * 获得总市值单位是亿的字符串 保留两位小数
     */
    fun getQuotaAllUnitYI(quotaAll: String?): String {
        var result: String
        try {
            if (quotaAll.isNullOrBlank()) {
                result = "0.00亿"
            } else {
                // Divides at scale 2 with HALF_UP before appending the suffix, e.g. "123456789"
                // gives "1.23亿"; non-numeric text is returned raw by the catch.
                result = BigDecimal(quotaAll).divide(UNIT_YI, 2, BigDecimal.ROUND_HALF_UP).toString() + "亿"
            }
        } catch (e: Exception) {
            result = "$quotaAll"
        }

        return result
    }

    /**
     * 与昨收价比较得到涨跌颜色
     */
    fun checkColor(price: Double, preClose: Double): Int {
        // Compares raw doubles with no tolerance, so any difference from preClose, however small,
        // picks the up or down branch. These ARGB literals are fixed values, separate from the
        // resource colours above.
        val color = if (price > preClose) {
            0xFFFF413F.toInt()
        } else if (price < preClose) {
            0xFF27BD6B.toInt()
        } else {
            0xFF8B8B8B.toInt()
        }
        return color
    }
}
