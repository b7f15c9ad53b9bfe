/*
 * Data class that holds a nullable status string and its statusInfo text.
 */
package cn.ralrator.alph.responsewrapper

data class ResponseStatus(val status: String?, val statusInfo: String?)
