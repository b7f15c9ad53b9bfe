/*
 * Carries a target class name and string parameters as a Serializable value; both may be null.
 */
package cn.ralrator.alph.model

import java.io.Serializable

class RedirectInfo(val className: String?, val paramsMap: Map<String, String>?):Serializable
