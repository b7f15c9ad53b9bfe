package cn.ralrator.alph.activity.positionSystem

import android.os.Parcelable
import cn.ralrator.alph.model.ResponseStatus
import kotlinx.android.parcel.Parcelize

data class PositionStockDetailRobotWrapper(val response: Robot?) {

    @Parcelize
    data class Robot(val responseStatus: ResponseStatus?) : Parcelable
}
