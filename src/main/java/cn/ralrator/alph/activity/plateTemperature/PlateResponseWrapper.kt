package cn.ralrator.alph.activity.plateTemperature

import cn.ralrator.alph.model.ResponseStatus

data class PlateResponseWrapper(val response: Data?) {

    data class Data(val responseStatus: ResponseStatus?)
}
