/*
 * Shows a list of domains read from a string resource and starts a TraceTask for a tapped item.
 * Progress and final text arrive as handler messages, which are shown in a result view. The final
 * text is posted to a report endpoint inside a coroutine. Coroutines are children of mJob, which
 * is created in onCreate and cancelled in onDestroy. initEvent uses view!!, so it relies on being
 * called after the layout is inflated.
 */
package cn.ralrator.alph.netCheck

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.fragment.BaseFragment
import cn.ralrator.alph.model.CheckNetUrlList
import cn.ralrator.alph.model.Link
import cn.ralrator.alph.model.RequestNetCheckReport
import cn.ralrator.alph.stockview.helper.PostRequestInterface

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetCheckUrlsFragment : BaseFragment(), CoroutineScope {
    private lateinit var mAdapter: NetCheckUrlsAdapter
    /**
     * Parent of every coroutine launched here, so a pending report request is cancelled when the
     * fragment is destroyed.
     */
    private lateinit var mJob: Job

    /**
     * Adding the main dispatcher makes launch bodies run on the UI thread unless they switch
     * context.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    /**
     * Both message kinds carry their text under the "response" key. Intermediate callbacks only
     * refresh the result view, while the finished message also reports it. A null string reaches
     * reportNetCheckResult, which then shows the retry toast.
     */
    override fun doMessage(msg: Message?) {
        super.doMessage(msg)
        if (msg != null && msg.what == CowboyHandlerKey.NET_CHECK_CALL_BACK){
            val result = msg.data.getString("response")
            view!!.findViewById<TextView>(R.id.tvCheckResultShow).text = result
        }else if (msg != null && msg.what == CowboyHandlerKey.NET_CHECK_FINISHED){
            val result = msg.data.getString("response")
            view!!.findViewById<TextView>(R.id.tvCheckResultShow).text = result
            // Report the trace result to the server
            reportNetCheckResult(result)
        }
    }

    companion object {
        const val TAG = "NetCheckUrlsFragment"

        @JvmStatic
        fun newInstance(): NetCheckUrlsFragment {
            val args = Bundle()
            val fragment = NetCheckUrlsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_net_check_urls, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    override fun initEvent() {
        super.initEvent()

        // Each domain string becomes a Link with the same value in both fields, e.g. an entry
        // "a.com" gives Link("a.com", "a.com").
        val data = mutableListOf<Link>()
        resources.getStringArray(R.array.domain).forEach { name ->
            data.add(Link(name, name))
        }
        view!!.findViewById<RecyclerView>(R.id.rvNetCheckUrls).layoutManager =
            LinearLayoutManager(mContext)
        mAdapter = NetCheckUrlsAdapter(data)
        view!!.findViewById<RecyclerView>(R.id.rvNetCheckUrls).adapter = mAdapter

        // The traceroute switch is read at click time, so toggling it only affects traces started
        // later. Items whose link is null or blank are ignored.
        mAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                val item = mAdapter.data[i] as Link
                if (!item.link.isNullOrBlank()) {
                    TraceTask(
                        mActivity,
                        handler,
                        item.link!!,
                        this@NetCheckUrlsFragment.view!!.findViewById<Switch>(R.id.switchOpenTraceRoute).isChecked
                    ).doTask()
                }
            }
        }

        // Resends whatever text the result view currently holds, e.g. after a failed automatic
        // report has made this button visible.
        view!!.findViewById<TextView>(R.id.tvSubmitNetCheckResult).setOnClickListener{
            reportNetCheckResult(view!!.findViewById<TextView>(R.id.tvCheckResultShow).text.toString())
        }
    }

    /**
     * A null or empty list leaves the current data unchanged. mAdapter is lateinit, so calling
     * this before initEvent throws.
     */
    fun updateListData(urls: List<Link>?) {
        if (urls != null && urls.isNotEmpty()) {
            mAdapter.setNewData(urls)
        }
    }

    /**
     * A null or blank result stops before any request, with a retry toast.
     */
    private fun reportNetCheckResult(result: String?){
        if(result.isNullOrBlank()){
            showToast("检测异常，请重试！")
            return
        }
        launch {
            try {
                showProgressDialog()
                // The blocking execute call runs on the IO dispatcher, and the rest of the
                // coroutine resumes on the main thread.
                val response = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance("https://report.example")
                        .reportNetCheckResult(RequestNetCheckReport(result))
                        .execute()
                }
                // An unsuccessful HTTP code, a missing body or a body without a status all give a
                // null status, which fails the success comparison.
                val body = if (response.isSuccessful) {
                    response.body() as CheckNetUrlList?
                } else {
                    null
                }
                val status = body?.let {
                    it.response?.responseStatus?.status
                }
                if(CowboyResponseStatus.SUCCESS_STATUS.equals(status)){
                    dismissDialog()
                    showToast("网络检测结果反馈成功！")
                }else{
                    dismissDialog()
                    showToast(response.message())
                    view!!.findViewById<TextView>(R.id.tvSubmitNetCheckResult).visibility = View.VISIBLE
                }
            }catch (e: Exception){
                dismissDialog()
                showToast("网络检测结果反馈失败！")
            }
        }
    }


}
