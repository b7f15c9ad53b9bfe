/*
 * Formats trade times for display. Every input ends up as "--", as the trimmed text itself, or as
 * HH:mm:ss.
 */
package cn.welravio.library.kline.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * 成交时间转 HH:mm:ss，支持 HHmmss(可缺前导0)、yyyyMMddHHmmss 与毫秒时间戳
     */
    @JvmStatic
    fun df2HHMMSS(time: String?): String {
        if (time.isNullOrBlank()) return "--"
        val t = time.trim()
        if (!t.all { it.isDigit() }) return t
        return when {
            t.length == 13 -> SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date(t.toLong()))
            // Any other length over six keeps only its last six digits, so 11093015 gives
            // 09:30:15. Five digits or fewer are left-padded, so 93015 also gives 09:30:15.
            t.length > 6 -> format(t.substring(t.length - 6))
            else -> format(t.padStart(6, '0'))
        }
    }

    private fun format(hhmmss: String): String =
            hhmmss.substring(0, 2) + ":" + hhmmss.substring(2, 4) + ":" + hhmmss.substring(4, 6)
}
