package cn.ralrator.alph.activity.trader

/**
 * The argument keys are private to this file, so only code in this file can read or write them.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
