package cn.ralrator.alph.activity.plateTemperature

import cn.ralrator.alph.model.ConceptModel
import cn.ralrator.alph.model.ResponseStatus

/**
 * Response body for the plate list. Every level is nullable, so readers chain safe calls.
 */
data class PlateResponseWrapper(val response: Data?) {

    /**
     * plates: the plates in the sector model of the hot sectors (ConceptModel).
     */
    data class Data(val responseStatus: ResponseStatus?, val plates: ArrayList<ConceptModel>?)
}
