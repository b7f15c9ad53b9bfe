/*
 * Bundles a response status with its polling results and title buttons.
 */
package cn.ralrator.alph.login.response

import cn.ralrator.alph.model.TitleButtons

data class Response(
    val responseStatus: ResponseStatus,
    val pollingResults: List<PollingResult>,
    val titleButtons: ArrayList<TitleButtons>
)
