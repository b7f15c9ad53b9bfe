/*
 * Lists plates in a ListView through HotModuleAdapter. plateHotCool runs one request in a
 * coroutine bound to mJob and reduces every outcome to statusInfo: null means success, and any
 * text is the failure message. After the progress dialog closes, a failure reveals the
 * loading-result panel with that text, and a success hands the plates to the adapter. onDestroy
 * cancels the job.
 */
package cn.ralrator.alph.activity.plateTemperature

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ListView
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.adapter.HotModuleAdapter
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.model.ConceptModel
import cn.ralrator.alph.stockview.helper.PostRequestInterface

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 板块冷热：板块列表，点击进入概念详情
 */
class PlateHotCoolActivity : BaseActivity(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    private lateinit var mJob: Job
    private lateinit var mAdapter: HotModuleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mJob = Job()
        setContentView(R.layout.activity_plate_hot_cool)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = "板块冷热"
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        mAdapter = HotModuleAdapter(this)
        findViewById<ListView>(R.id.lv_plate_hot_cool).adapter = mAdapter
        showProgressDialog()
        plateHotCool()
    }

    override fun onDestroy() {
        super.onDestroy()
        mJob.cancel()
    }

    private fun plateHotCool() {
        launch {
            // Declared without a value; Kotlin accepts this because both the try and the catch
            // assign it before it is read.
            var statusInfo: String?
            var plates: ArrayList<ConceptModel>? = null
            try {
                val service = withContext(Dispatchers.IO) {
                    PostRequestInterface.getInstance(CowboySetting.basic).plateHotCool().execute()
                }
                val status = service.body()?.response?.responseStatus
                // A success status maps to null, which the check below reads as "show the list".
                // Otherwise the server's statusInfo is kept for display.
                statusInfo = if (CowboyResponseStatus.SUCCESS_STATUS == status?.status) null else status?.statusInfo
                // Plates are read from the body whatever the status, but they are used only on the
                // success branch.
                plates = service.body()?.response?.plates
            } catch (e: Exception) {
                statusInfo = getString(R.string.no_network)
            }
            dismissDialog()
            if (statusInfo != null) {
                findViewById<View>(R.id.ll_loading_result).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_loading_result).text = statusInfo
            } else {
                // The adapter may receive null here when the body carried no plates.
                mAdapter.setList(plates, true)
            }
        }
    }
}
