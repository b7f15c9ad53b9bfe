/*
 * Wraps a single nullable result string in a data class with value equality.
 */
package cn.ralrator.alph.model

data class RequestNetCheckReport(val result: String?)
