/*
 * Holds a status and its info text as non-null strings, compared by value.
 */
package cn.ralrator.alph.stockview.response

data class ResponseStatus(val statusInfo: String,
                     val status: String)
