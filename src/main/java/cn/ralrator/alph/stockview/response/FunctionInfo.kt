/*
 * Carries one function description string, which must be non-null when constructed.
 */
package cn.ralrator.alph.stockview.response

data class FunctionInfo (
    val functionDesc : String
){

}
