/*
 * Parses text to a Double and gives null for null, blank or the literal "null"; other non-numeric
 * text throws.
 */
package cn.ralrator.alph.utils

import kotlin.jvm.JvmStatic

object DataFomate {

    /**
     * 字符串转换为Double
     */
    @JvmStatic
    fun parseDouble(value: String?): Double? {
        return if (value.isNullOrBlank() || value == "null"){
            null
        }else{
            value?.toDouble()
        }
    }

}
