/*
 * Holds String codes in a companion object, read as ToolInfoType.NAME. Because they are strings,
 * they match only by string equality, so "12" never equals the Int 12, and no code is "10" or
 * "11".
 */
package cn.ralrator.alph.constant

class ToolInfoType {
    companion object {
        const val ZHI_NENG_JING_XUAN = "1"
        const val XIN_GU_ZHONG_XIN   = "2"
        const val LONG_HU_BANG       = "3"
        const val VIP_LIAO_GU        = "4"
        const val JIA_ZHI_FEN_XI     = "5"
        const val GU_XING_FEN_XI     = "6"
        const val DING_ZENG_XUAN_GU  = "7"
        const val TIAO_JIAN_XUAN_GU  = "8"
        const val RAISE_FALL_STOCK   = "9"
        const val ZHEN_GU            = "12"
        const val DUO_KONG_ZHAN_FA   = "13"
        const val HUANG_JIN_WEI      = "14"
    }
}
