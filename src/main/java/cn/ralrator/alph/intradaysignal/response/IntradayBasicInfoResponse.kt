/*
 * Top-level wrapper whose only field is a nullable Response.
 */
package cn.ralrator.alph.intradaysignal.response

data class IntradayBasicInfoResponse(val response: Response?)
