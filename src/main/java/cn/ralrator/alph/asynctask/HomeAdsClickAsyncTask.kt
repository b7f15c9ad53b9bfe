/*
 * Reports a click on the ad identified by activityId to the home protocol in the background; no
 * Handler is involved, so the resulting Bundle is only returned from doInBackground.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.protocol.CowboyHomeProtocol

class HomeAdsClickAsyncTask : BasicAsyncTask<Void, Void, Bundle> {

    val activityId: String?

    constructor(activityId: String?) {
        this.activityId = activityId
    }

    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            // activityId is passed through unchecked, null included.
            val response = CowboyHomeProtocol.getInstance().getAdsClick(activityId)
            if (response != null) {
                bundle.putParcelable("response", response)
                bundle.putString("statusInfo", response.responseStatus?.statusInfo)
                bundle.putString("status", response.responseStatus?.status)
            }
        } catch (e: CowboyException) {
            e.printStackTrace()
        }

        return bundle
    }
}
