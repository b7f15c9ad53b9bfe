/*
 * Builds one text report in result during the background step: a DNS lookup with its elapsed time,
 * a four-packet ping, then an optional hop-by-hop trace. Each append records a line and also
 * publishes the whole report so far, so every progress callback carries the cumulative text.
 * doTask only starts execution.
 */
package cn.ralrator.alph.netCheck

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler

import cn.ralrator.alph.asynctask.BasicAsyncTask
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.utils.MobileUtils

import java.net.InetAddress

/**
 * 网络检测：DNS解析、ping，可选路由跟踪(逐跳ping -t)。
 * 过程文本以 NET_CHECK_CALL_BACK 发回，结束后完整文本以 NET_CHECK_FINISHED 发回，键均为"response"
 */
class TraceTask(val context: Context, val handler: Handler, val url: String, val isTraceRoute: Boolean) :
        BasicAsyncTask<Void, String, Bundle>() {

    private val result = StringBuilder()

    fun doTask() {
        execute()
    }

    override fun doInBackground(vararg params: Void): Bundle {
        val host = Uri.parse(url).host ?: url
        append("检测地址：$url")
        append("网络类型：" + MobileUtils.getNetworkState(context))
        try {
            val start = System.currentTimeMillis()
            val addresses = InetAddress.getAllByName(host)
            append("DNS解析(" + (System.currentTimeMillis() - start) + "ms)：" + addresses.joinToString { it.hostAddress })
        } catch (e: Exception) {
            append("DNS解析失败：" + e.message)
        }
        append("ping $host")
        append(exec("ping -c 4 -w 10 $host"))
        if (isTraceRoute && !isCancelled) {
            append("路由跟踪 $host")
            for (ttl in 1..MAX_HOPS) {
                if (isCancelled) break
                val out = exec("ping -c 1 -W 1 -t $ttl $host")
                val from = Regex("[Ff]rom ([^ :]+)").find(out)?.groupValues?.get(1)
                append("$ttl  " + (from ?: "*"))
                // A "bytes from" reply means the target itself answered, so tracing ends.
                // Otherwise the loop stops after MAX_HOPS (30) probes or when the task is
                // cancelled.
                if (out.contains("bytes from")) break
            }
        }
        val bundle = Bundle()
        bundle.putString("response", result.toString())
        return bundle
    }

    private fun append(line: String) {
        result.append(line).append('\n')
        publishProgress(result.toString())
    }

    private fun exec(command: String): String {
        return try {
            val process = Runtime.getRuntime().exec(command)
            // All output is read before waitFor, so a full pipe cannot stall the process. Any
            // exception becomes a failure line, so the report continues instead of aborting.
            val text = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor()
            text.trim()
        } catch (e: Exception) {
            "执行失败：" + e.message
        }
    }

    override fun onProgressUpdate(vararg values: String) {
        super.onProgressUpdate(*values)
        val bundle = Bundle()
        bundle.putString("response", values[0])
        setHandlerWhatAndData(handler, CowboyHandlerKey.NET_CHECK_CALL_BACK, bundle)
    }

    override fun onPostExecute(bundle: Bundle) {
        super.onPostExecute(bundle)
        setHandlerWhatAndData(handler, CowboyHandlerKey.NET_CHECK_FINISHED, bundle)
    }

    companion object {
        private const val MAX_HOPS = 30
    }
}
