package cn.ralrator.alph.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//活跃度选项内部名字 + 内容
@Parcelize
data class ActiveItemModel(
        var name: String?,   // 名字
        var comment: String?, // 标注
        var desc: String?,    // 内容
        var subTitle: String?,   // 子标题
        var score: String?,
        var pxChgPctList: ArrayList<ValueModel>?,
        var subTitleNDays: String,
        var tradeList: ArrayList<TradeModel>?,
        // 破位回调
        var keepRiseStopPct: String?, //累计涨幅
        // 非破位回调
        var t1AvgHighRisePct: String?, //平均大涨幅
        var t1HighRisePct: String?, //t1大涨幅
        var riseStopNum: String?, // 涨停次数
        var t1RisePct: String?, //t1涨幅
        var t1AvgRisePct: String?, //t1平均涨幅
        // 爆炒板须
        var industryList: ArrayList<ActiveHotModel>?,
        var flagType: Int?,
        // 竞价
        var bombRiseStopNum: String?, // 炸板次数
        // 主力资金流向
        var volumeList: ArrayList<ValueModel>?
): Parcelable
