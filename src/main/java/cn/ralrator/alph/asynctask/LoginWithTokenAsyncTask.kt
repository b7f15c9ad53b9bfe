/*
 * Logs in with a stored token in the background, updates local user data on success, and then
 * posts the result to handler as a LOGIN_BY_H5_INTERFACE message. The response is stored under
 * loginResponse rather than response, so the receiver must use that key.
 */
package cn.ralrator.alph.asynctask

import android.os.Bundle
import android.os.Handler
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.exception.CowboyException
import cn.ralrator.alph.model.LoginSuccessUpdateData
import cn.ralrator.alph.protocol.UserCenterProtocol

class LoginWithTokenAsyncTask(val handler: Handler, val loginToken: String?) : BasicAsyncTask<Void, Void, Bundle>() {

    override fun doInBackground(vararg voids: Void): Bundle {
        val bundle = Bundle()
        try {
            val response = UserCenterProtocol.getInstance().autoLogin(loginToken)
            if (response != null) {
                val status = response.responseStatus.status
                bundle.putParcelable("loginResponse", response)
                bundle.putString("statusInfo", response.responseStatus.statusInfo)
                bundle.putString("status", response.responseStatus.status)
                // User data is updated only when status equals SUCCESS_STATUS, and this runs on
                // the worker thread before onPostExecute posts the message.
                if (CowboyResponseStatus.SUCCESS_STATUS == status) {
                    LoginSuccessUpdateData().updateUserData(response)
                }
            }
        } catch (e: CowboyException) {
            e.printStackTrace()
        }

        return bundle
    }

    override fun onPostExecute(bundle: Bundle) {
        super.onPostExecute(bundle)
        val message = handler.obtainMessage()
        message.what = CowboyHandlerKey.LOGIN_BY_H5_INTERFACE
        message.data = bundle
        message.sendToTarget()
    }
}
