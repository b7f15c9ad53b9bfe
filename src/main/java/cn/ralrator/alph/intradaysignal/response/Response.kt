/*
 * Pairs a status with title data; either may be null.
 */
package cn.ralrator.alph.intradaysignal.response

data class Response(val responseStatus: ResponseStatus?, val titleInfo: TitleInfo?)
