/*
 * Turns number strings into display text for quotes. Every public method parses through toDecimal,
 * so null, blank or non-numeric text always shows as "--", and all rounding is half up with
 * BigDecimal.
 */
package cn.welravio.library.kline.utils

import java.math.BigDecimal

object MathUtils {
    private val WAN = BigDecimal(10000)
    private val TEN_WAN = BigDecimal(100000)

    private fun toDecimal(value: String?): BigDecimal? {
        if (value.isNullOrBlank()) return null
        return try {
            BigDecimal(value.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * 保留scale位小数，空值或非数字显示"--"
     */
    @JvmStatic
    fun numFormat(value: String?, scale: Int): String {
        val decNum = toDecimal(value) ?: return "--"
        return decNum.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
    }

    /**
     * 成交量：十万以上以"万"为单位取整
     */
    @JvmStatic
    fun numFormateForQuo(value: String?): String {
        val decNum = toDecimal(value) ?: return "--"
        // The threshold is 100,000 but the divisor is 10,000, so 123456 becomes 12万 and 99999
        // stays 99999. Negatives are tested by their absolute value.
        if (decNum.abs() >= TEN_WAN) {
            return decNum.divide(WAN, 0, BigDecimal.ROUND_HALF_UP).toPlainString() + "万"
        }
        return decNum.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString()
    }

    @JvmStatic
    fun formatDoubleDigitWithSymbol(value: String?): String {
        val decNum = toDecimal(value)?.setScale(2, BigDecimal.ROUND_HALF_UP) ?: return "--"
        val ret = decNum.toPlainString()
        // The sign is checked after rounding, so 0.004 gives 0.00 with no sign and 0.005 gives
        // +0.01. Only positive results get the plus.
        return if (decNum.signum() > 0) "+$ret" else ret
    }

    @JvmStatic
    fun formatDoubleDigitPercentWithSymbol(value: String?): String {
        val ret = formatDoubleDigitWithSymbol(value)
        return if (ret == "--") ret else "$ret%"
    }

    @JvmStatic
    fun formatPercentWithNoSymbol(value: String?): String {
        val ret = numFormat(value, 2)
        return if (ret == "--") ret else "$ret%"
    }
}
