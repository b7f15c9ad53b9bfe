/*
 * Holds distinct Int constants in a companion object, read as PositionSystemIndexType.NAME. The
 * values are not contiguous, so gaps such as 3, 4, 10 and 11 match no constant.
 */
package cn.ralrator.alph.constant

class PositionSystemIndexType {
    companion object {
        const val TYPE_STOCK_NAME    = 0
        const val TYPE_PRICE_NEW     = 1
        const val TYPE_RATIO         = 2
        const val TYPE_VALUE_ANALYSIS = 5
        const val TYPE_STOCK_ANALYSIS = 6
        const val TYPE_QUOTA         = 7
        const val TYPE_HAND_CHANGE   = 8
        const val TYPE_QUOTA_ALL     = 9
        const val TYPE_HOLD_LINE     = 12
        const val TYPE_CONCEPT       = 22
        const val TYPE_GRADE         = 23
    }
}
