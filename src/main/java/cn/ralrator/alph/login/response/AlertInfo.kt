/*
 * Holds one alert's texts, button labels and phone number, and only position is non-null.
 */
package cn.ralrator.alph.login.response

data class AlertInfo(
    val content: String?,
    val position: Int,
    val title: String?,
    val buttonStr: String?,
    val bottomStr: String?,
    val tel: String?
)
