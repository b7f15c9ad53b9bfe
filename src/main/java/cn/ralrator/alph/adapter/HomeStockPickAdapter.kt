/*
 * Renders home-page stock picks as cards with name, return rate, description, button text and
 * image, and routes taps on each card. A tap checks the login id first: with none it logs one
 * analytics event and opens the login dialog, otherwise it logs another event and opens the stock
 * detail screen with the item's code, name and fixed extras.
 */
package cn.ralrator.alph.adapter

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.welravio.library.utils.GlideUtils
import cn.ralrator.alph.R
import cn.ralrator.alph.constant.CowboySetting
import cn.ralrator.alph.constant.CowboyTransDocument
import cn.ralrator.alph.login.view.LoginDialogActivity
import cn.ralrator.alph.model.StockPoints
import cn.ralrator.alph.statistics.ClickEnum
import cn.ralrator.alph.activity.StockSingleDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.umeng.analytics.MobclickAgent

class HomeStockPickAdapter(models: ArrayList<StockPoints>) : BaseQuickAdapter<StockPoints, BaseViewHolder>(R.layout.item_stock_pick, models) {
    override fun convert(helper: BaseViewHolder, item: StockPoints?) {
        helper.setText(R.id.tv_stock_pick_name, item?.stockName)
        helper.setText(R.id.tv_stock_pick_rate, item?.returnRate)
        helper.setText(R.id.tv_stock_pick_desc, item?.returnRateDesc)
        helper.setText(R.id.tv_stock_pick, item?.buttonContent)
        GlideUtils.setImage(mContext, item?.imgUrl, helper.getView<ImageView>(R.id.iv_stock_pick))
        helper.getView<RelativeLayout>(R.id.ll_stock_pick).setOnClickListener {
            // An empty VALID_ID is treated as signed out, and the early return keeps the detail
            // screen from opening.
            if (TextUtils.isEmpty(CowboySetting.VALID_ID)) {
                MobclickAgent.onEvent(mContext, ClickEnum.home_page_look.id)
                val intent = Intent(mContext, LoginDialogActivity::class.java)
                intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_PAGE, 1)
                mContext.startActivity(intent)
                return@setOnClickListener
            }

            // Reached only when VALID_ID is non-empty, so this event counts taps by signed-in
            // users.
            MobclickAgent.onEvent(mContext, ClickEnum.home_page_pick.id)
            val intent = Intent(mContext, StockSingleDetailActivity::class.java)
            intent.putExtra(CowboyTransDocument.STOCK_ENTER_SIGNAL, true)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_CODE, item?.stockCode)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_STOCK_NAME, item?.stockName)
            intent.putExtra(CowboyTransDocument.TRANS_ELEMENT_POSITION, 1)
            // Four fixed strings, the last one empty, passed as INDEX_PARAM to the detail screen;
            // changing their order changes what that screen receives.
            val indexArray: Array<String> = arrayOf("13", "5", "8", "")
            intent.putExtra(CowboyTransDocument.INDEX_PARAM, indexArray)
            mContext.startActivity(intent)
        }
    }
}
