/*
 * Binds each stock pool item into a row with its title, brief and time, a strip of label chips, a
 * strip of stock chips and a section shown or hidden by stockType. Both chip strips are cleared
 * and rebuilt on every bind, so a recycled row never keeps chips from its previous item. Tapping
 * the row opens one of two screens depending on stockType. Each screen receives columnId and
 * title, and the product screen also gets operateDiscipline.
 */
package cn.ralrator.alph.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.ralrator.alph.R
import cn.ralrator.alph.activity.AlphaProductActivity
import cn.ralrator.alph.activity.IndustryStockActivity
import cn.ralrator.alph.model.StockModel
import cn.ralrator.alph.model.StocksList
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Rows are inflated from stock_pool_item, one for each StockModel in the list handed to the base
 * adapter.
 */
class StockPoolAdapter(models: ArrayList<StockModel>) : BaseQuickAdapter<StockModel, BaseViewHolder>(R.layout.stock_pool_item, models) {

    /**
     * A null item is tolerated: the texts are set to null, labels and stocks count as empty, and
     * ll_stock_normal keeps its current visibility.
     */
    override fun convert(helper: BaseViewHolder, item: StockModel?) {
        val labels: List<String>? = item?.labels
        val stocks: List<StocksList>? = item?.stocks

        helper.setText(R.id.tvStockPoolName, item?.getTitle())
        helper.setText(R.id.tvStockPoolContent, item?.getBrief())
        helper.setText(R.id.tv_item_stock_time, item?.getTime())

        // Clearing first is needed because a recycled holder still holds the chips it was last
        // given, and without this they would pile up on each bind.
        if (helper.getView<View>(R.id.ll_stock_label) != null)
            helper.getView<LinearLayout>(R.id.ll_stock_label).removeAllViews()
        // A null or empty label list hides the whole strip instead of leaving a blank row.
        if (labels == null || labels.size == 0) {
            helper.getView<LinearLayout>(R.id.ll_stock_label).visibility = View.GONE
        } else {
            helper.getView<LinearLayout>(R.id.ll_stock_label).visibility = View.VISIBLE
            run {
                var i = 0
                val len = labels.size
                while (i < len) {
                    // Each label becomes a new TextView with wrapping width, 21dp height and a
                    // 10dp right margin, added in list order so the chips sit side by side.
                    var labelView = TextView(mContext)
                    labelView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(21f))
                    (labelView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, Utils.dip2px(10f), 0)
                    labelView.setTextColor(Color.parseColor("#145591"))
                    labelView.textSize = 12f
                    labelView.text = labels[i]
                    labelView.gravity = Gravity.CENTER
                    helper.getView<LinearLayout>(R.id.ll_stock_label).addView(labelView)
                    i++
                }
            }
        }

        val stockType = item?.stockType
        // An empty stockType leaves ll_stock_normal as the recycled view last had it. Any other
        // value must be numeric text, because Integer.parseInt throws on anything else. For
        // example, "1" shows the section and "2" hides it.
        if (!TextUtils.isEmpty(stockType)) {
            if (Integer.parseInt(stockType) == 1)
                helper.getView<LinearLayout>(R.id.ll_stock_normal).visibility = View.VISIBLE
            else
                helper.getView<LinearLayout>(R.id.ll_stock_normal).visibility = View.GONE
        }

        if (helper.getView<View>(R.id.ll_stock_index) != null)
            helper.getView<LinearLayout>(R.id.ll_stock_index).removeAllViews()
        if (stocks != null && stocks!!.size != 0) {
            // at most two stocks are shown per pool
            var len = stocks!!.size
            // For example, five stocks give len 2, so only stocks[0] and stocks[1] get chips,
            // while a single stock gives one chip.
            if (len > 2) len = 2
            run {
                var i = 0
                while (i < len) {
                    var stockView = TextView(mContext)
                    stockView.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(24f))
                    (stockView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, Utils.dip2px(10f), 0)
                    stockView.setTextColor(Color.parseColor("#222222"))
                    stockView.setPadding(Utils.dip2px(5f), 0, Utils.dip2px(5f), 0)
                    stockView.textSize = 12f
                    // Name and code are joined with nothing between them, so the chip shows the
                    // name followed directly by the code.
                    stockView.text = stocks[i].stockName + "" + stocks[i].stockCode
                    stockView.gravity = Gravity.CENTER
                    stockView.setBackgroundResource(R.drawable.btn_bg_grey)
                    helper.getView<LinearLayout>(R.id.ll_stock_index).addView(stockView)
                    i++
                }
            }
        }

        // Each bind replaces the previous listener with one that captures this item and stockType,
        // so a tap always acts on the data now shown in the row.
        helper.getView<LinearLayout>(R.id.llStockPoolItem).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {

                val intent = Intent()
                // stockType is parsed again on click; an empty stockType is treated as not type 1
                // and opens the product screen.
                if (!TextUtils.isEmpty(stockType) && Integer.parseInt(stockType) == 1) {
                    intent.setClass(mContext, IndustryStockActivity::class.java)
                    // The industry screen reads columnId and title as plain extras. The product
                    // screen receives them in a Bundle that putExtras merges into the intent, so
                    // both screens find them under the same keys.
                    intent.putExtra("columnId", item?.columnId)
                    intent.putExtra("title", item?.title)
                    mContext.startActivity(intent)
                } else {
                    intent.setClass(mContext, AlphaProductActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("columnId", item?.columnId)
                    bundle.putString("title", item?.title)
                    bundle.putString("operateDiscipline", item?.operateDiscipline)
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                }
            }
        })
    }
}
