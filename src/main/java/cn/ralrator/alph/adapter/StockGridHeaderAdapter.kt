/*
 * Binds grid header items through BaseQuickAdapter. Each item gets a title, an icon loaded with
 * GlideUtils and a label badge whose image and left margin depend on the label code. Taps on the
 * stock_header view are registered as child clicks through addOnClickListener.
 */
package cn.ralrator.alph.adapter

import android.view.View
import android.widget.ImageView

import cn.welravio.library.utils.GlideUtils
import cn.ralrator.alph.R
import cn.ralrator.alph.model.StockHeaderModel
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

class StockGridHeaderAdapter(models: ArrayList<StockHeaderModel>) : BaseQuickAdapter<StockHeaderModel, BaseViewHolder>(R.layout.item_stock_header, models) {
    override fun convert(helper: BaseViewHolder?, item: StockHeaderModel?) {
        // A null helper or item binds nothing.
        if (helper != null && item != null) {
            val icon = item.icon
            val title = item.title
            val label = item.label
            helper.setText(R.id.tv_stock_header_title, title)
                    .setVisible(R.id.iv_stock_header_label, label != 1)
                    .addOnClickListener(R.id.stock_header)

            val headerView = helper.getView<ImageView>(R.id.iv_stock_header)
            GlideUtils.setImage(mContext, icon, headerView)

            val labelView = helper.getView<View>(R.id.iv_stock_header_label)
            // Label 4 gets 5dp as the first margin argument to HomeAdapter.setMargins, and every
            // other label gets 12dp.
            HomeAdapter.setMargins(labelView, Utils.dip2px(if (label == 4) 5f else 12f), 0, 0, 0)

            when (label) {
                2 -> helper.setImageResource(R.id.iv_stock_header_label, R.mipmap.icon_stock_label_new)
                3 -> helper.setImageResource(R.id.iv_stock_header_label, R.mipmap.icon_stock_label_hot)
                4 -> helper.setImageResource(R.id.iv_stock_header_label, R.mipmap.icon_stock_label_contract)
                5 -> helper.setImageResource(R.id.iv_stock_header_label, R.mipmap.icon_stock_right_lock)
            }

        }
    }
}
