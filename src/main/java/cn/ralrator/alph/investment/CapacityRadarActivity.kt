/*
 * Shows a timeline of fund-movement events that is loaded once when the screen opens. onCreate
 * sets up the toolbar and list, shows a progress dialog and starts CapacityRadarAsyncTask with the
 * shared handler. The reply comes back through doMessage, which closes the dialog, sets the
 * toolbar title from the response and gives the event list to the adapter. Tapping an event opens
 * the concept details only when that event is flagged as having a concept.
 */
package cn.ralrator.alph.investment

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.BaseActivity
import cn.ralrator.alph.constant.CowboyHandlerKey
import cn.ralrator.alph.constant.CowboyResponseStatus
import cn.ralrator.alph.investment.request.CapacityRadarAsyncTask
import cn.ralrator.alph.investment.response.CapacityRadarResponse
import cn.ralrator.alph.investment.response.RadarChangeList
import cn.ralrator.alph.utils.JumpEnum

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 资金异动雷达：异动时间线，概念异动进入主题详情
 */
class CapacityRadarActivity : BaseActivity() {

    /**
     * Kept as a field because doMessage later replaces the empty title set in onCreate with the
     * page title from the response.
     */
    private lateinit var toolbar: Toolbar

    /**
     * The adapter starts with an empty list, and rows appear only when doMessage calls setNewData.
     */
    private val mAdapter = object : BaseQuickAdapter<RadarChangeList, BaseViewHolder>(R.layout.capacity_radar_item, ArrayList()) {
        override fun convert(helper: BaseViewHolder?, item: RadarChangeList?) {
            if (helper == null || item == null) return
            helper.setText(R.id.tvTimeCapacityRadarItem, item.changeTime)
                .setText(R.id.tvTitleCapacityRadarItem, item.changeTitle)
                .setText(R.id.tvDescCapacityRadarItem, item.desc)
            // The title colour is changed only when the item carries a non-blank colour string.
            if (!item.color.isNullOrBlank()) {
                helper.setTextColor(R.id.tvTitleCapacityRadarItem, Color.parseColor(item.color))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capacity_radar)
        toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.back_dark_selector)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        val rvCapacityRadar = findViewById<RecyclerView>(R.id.rvCapacityRadar)
        rvCapacityRadar.layoutManager = LinearLayoutManager(this)
        rvCapacityRadar.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data[position]
            // hasConcept is compared with the string "1", so any other value, including null,
            // makes the tap do nothing.
            if ("1" == item.hasConcept) {
                JumpEnum.goConceptInfoAct(item.type, item.conceptId, item.plateCode)
            }
        }
        showProgressDialog()
        CapacityRadarAsyncTask(handler).execute()
    }

    override fun doMessage(msg: Message) {
        super.doMessage(msg)
        // Replies to other requests fall through to the base class, so only this screen's request
        // dismisses the dialog.
        if (msg.what != CowboyHandlerKey.CAPACITY_RADAR_HANDLER_KEY) return
        dismissDialog()
        val data = msg.data
        val response = data.getParcelable<CapacityRadarResponse>("response")
        // The list is shown only when the status is a success and the parcelled response is
        // present. Any other case shows the bundle's statusInfo in a toast.
        if (CowboyResponseStatus.SUCCESS_STATUS == data.getString("status") && response != null) {
            toolbar.title = response.pageTitle
            mAdapter.setNewData(response.radarChangeList)
        } else {
            showToast(data.getString("statusInfo"))
        }
    }
}
