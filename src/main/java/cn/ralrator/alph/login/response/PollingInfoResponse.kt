/*
 * Is the body type that RequestInterface.pollingInfo returns, and it wraps one non-null response
 * field.
 */
package cn.ralrator.alph.login.response

data class PollingInfoResponse(
    val response: Response
)
