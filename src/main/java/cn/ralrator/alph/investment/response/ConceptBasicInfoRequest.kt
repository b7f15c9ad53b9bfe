/*
 * Pairs a nullable plate code and concept ID as value-equal data.
 */
package cn.ralrator.alph.investment.response

data class ConceptBasicInfoRequest(val plateCode: String?,
                                   val conceptId: String?)
