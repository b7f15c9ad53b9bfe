/*
 * Groups the alert, login and polling lists with a status and zone ids, and every field is
 * nullable.
 */
package cn.ralrator.alph.login.response

data class InfoResponse(
    val alertInfos: List<AlertInfo>?,
    val responseStatus: InfoResponseStatus?,
    val loginInfos: List<LoginInfo>?,
    val pollingInfos: List<PollingInfo>?,
    val viewZoneId: String?,
    val chatZoneId: String?,
    val showStockOperation: String?
) {
    /**
     * 是否显示 Tradar 标签页
     */
    fun isShowTradarTab(): Boolean {
        // Only the exact string "1" shows the tab, so null or any other value hides it.
        return showStockOperation == "1"
    }
}
