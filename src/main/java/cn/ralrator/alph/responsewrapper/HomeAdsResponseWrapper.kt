/*
 * Holds a nullable HomeAdsResponse and has no Parcelable support.
 */
package cn.ralrator.alph.responsewrapper

import cn.ralrator.alph.response.HomeAdsResponse

class HomeAdsResponseWrapper(val response: HomeAdsResponse?) {
}
