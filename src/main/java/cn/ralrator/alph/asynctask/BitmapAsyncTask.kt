/*
 * Converts bitmap into two byte arrays for sharing and posts them to handler with
 * SHARE_BITMAP_HANDLER_KEY. One array comes from createBitmapQuality and the other from
 * createBitmapThumbnail passed through bitmap2Bytes. Set context, bitmap and handler before
 * execute. Context supplies the dialog text in onPreExecute, and the bitmap is read on the worker
 * thread.
 */
package cn.ralrator.alph.asynctask

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message

import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.customview.dialog.CustomLoadingDialog
import cn.ralrator.alph.utils.BitmapUtils

/**
 *
 * 生成图片缩略图使用的方法
 *
 */
class BitmapAsyncTask : BasicAsyncTask<Void, Void, Bundle>() {
    var handler: Handler? = null
    var bitmap: Bitmap? = null
    /**
     * Used only in onPreExecute, both as the dialog's context and to look up the imgShareCreate
     * string.
     */
    var context: Context? = null


    /**
     * The loading dialog is shown before work starts and dismissed in onPostExecute or onCancelled.
     */
    override fun onPreExecute() {
        super.onPreExecute()
        CustomLoadingDialog.show(context, context?.getString(R.string.imgShareCreate), false, null)
    }

    override fun doInBackground(vararg params: Void?): Bundle {
        var bundle = Bundle()
        var bitmapQualityData = BitmapUtils.createBitmapQuality(bitmap, 50)
        var thumbData = BitmapUtils.bitmap2Bytes(BitmapUtils.createBitmapThumbnail(bitmap, false), 32)
        // The receiver reads the results under the keys bitmapQuality and thumbData; the bundle
        // always holds both, since no errors are caught here.
        bundle.putByteArray("bitmapQuality", bitmapQualityData)
        bundle.putByteArray("thumbData", thumbData)
        return bundle
    }

    override fun onPostExecute(result: Bundle) {
        super.onPostExecute(result)
        // The dialog is dismissed here on completion; a cancelled task dismisses it in
        // onCancelled and skips the message.
        CustomLoadingDialog.dimiss()
        if (!isCancelled) {
            var msg: Message? = handler?.obtainMessage()
            msg?.what = CowboyHandlerKey.SHARE_BITMAP_HANDLER_KEY
            msg?.data = result
            msg?.sendToTarget()
        }
    }

    override fun onCancelled() {
        super.onCancelled()
        // Dismissing here as well covers the cancel path, so the dialog does not outlive a
        // cancelled task.
        CustomLoadingDialog.dimiss()
    }
}
