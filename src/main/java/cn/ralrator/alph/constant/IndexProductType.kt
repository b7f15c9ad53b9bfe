/*
 * Holds compile-time constants in a companion object, so callers read them as
 * IndexProductType.NAME without making an instance. One String code sits beside a run of Int codes
 * that rise by one from 0 to 28 and then from 30 to 33.
 */
package cn.ralrator.alph.constant

class IndexProductType {
    companion object {
        /**
         * This is the only String here, so it never equals the Int 3 below even though the digits
         * match.
         */
        const val TRADER          = "3"
        /**
         * The Int codes are all distinct, so each can label its own branch of a when expression
         * without overlap.
         */
        const val K_LINE           = 0
        const val TOTAL_NET_INFLOW  = 1
        const val YZ_NET_INFLOW     = 2
        const val ZL_NET_INFLOW     = 3
        const val TOTAL_FUND_ENERGY = 4
        const val ZL_FUND_ENERGY    = 5
        const val YZ_FUND_ENERGY    = 6
        const val TOTAL_FUND_AVTIVITY = 7
        const val ZL_FUND_AVTIVITY    = 8
        const val YZ_FUND_AVTIVITY    = 9
        const val EXP_TRENCE_LINE     = 10
        const val DIAMOND_XY          = 11
        const val LLVOLUME            = 12
        const val SIGNAL_POINT        = 13
        const val SHORTWAVE           = 14
        const val MULTI_SPACE         = 15
        const val TRADING_SIGNAL      = 16
        const val SAFE_LINE           = 17
        const val TRADE_AFTER_SIGNAl  = 18
        const val FUNDAMENTAL_DETAIL  = 19
        const val ACTIVITY_DETAIL     = 20
        const val HOLD_LINE           = 21
        const val TREND_LINE          = 22
        const val POSITION_LINE       = 23
        const val ENERGY_LINE         = 24
        const val INDEX_SELECT_STOCK  = 25
        const val RS_POINT            = 26
        const val BS_POINT            = 27
        const val MULTIPOINT          = 28
        /**
         * No constant takes 29, so a value of 29 matches none of these codes.
         */
        const val POSITION_SYSTEM     = 30
        const val HOLD_TRADING        = 31
        const val HOLD_SUPPORT_PRESSURE = 32
        const val MULTIDIMENSION      = 33
    }
}
