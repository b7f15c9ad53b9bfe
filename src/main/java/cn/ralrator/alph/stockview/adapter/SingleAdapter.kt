/*
 * Shows StockAnalysis entries and highlights the row whose adapter position equals selection.
 * Setting selection rebinds every row, and each bind picks either the highlighted or the plain
 * background, text colors and name weight. Clicks go to the listener set by setOnItemClickLitener.
 * The adapter never changes selection itself, so the caller must set it.
 */
package cn.ralrator.alph.stockview.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import cn.ralrator.alph.R
import cn.ralrator.alph.stockview.response.StockAnalysis
import cn.ralrator.alph.utils.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * description: 个股adapter
 */

class SingleAdapter(models: ArrayList<StockAnalysis>) : BaseQuickAdapter<StockAnalysis, BaseViewHolder>(R.layout.single_stock_layout, models) {

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Starts at -1, which matches no valid position, so nothing is highlighted until selection is
     * set.
     */
    private var selected: Int = -1

    var selection: Int
        get() = selected
        set(position) {
            this.selected = position
            // A full refresh is needed because both the old and the new highlighted rows must be
            // rebound.
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: StockAnalysis?) {
        // The cast requires singleStockBg's layoutParams to be RecyclerView.LayoutParams. Only
        // position 0 gets a left margin of Utils.dip2px(10f), and all other rows are reset to zero
        // because holders are reused.
        val params = helper.getView<LinearLayout>(R.id.singleStockBg).layoutParams as RecyclerView.LayoutParams
        if (helper.adapterPosition == 0) {
            params.setMargins(Utils.dip2px(10f), 0, 0, 0)
        } else {
            params.setMargins(0, 0, 0, 0)
        }
        helper.getView<LinearLayout>(R.id.singleStockBg).layoutParams = params
        helper.setText(R.id.stockName, item?.stockName)
        helper.setText(R.id.stockCode, "(${item?.stockCode})")

        if (selected == helper.adapterPosition) {
            helper.setBackgroundRes(R.id.singleStockBg, R.mipmap.single_stock_red_bg)
            helper.setTextColor(R.id.stockName, Color.parseColor("#fefefe"))
            helper.setTypeface(R.id.stockName, Typeface.defaultFromStyle(Typeface.BOLD))
            helper.setTextColor(R.id.stockCode, Color.parseColor("#fefefe"))
        } else {
            helper.setBackgroundRes(R.id.singleStockBg, R.mipmap.single_stock_gray_bg)
            helper.setTextColor(R.id.stockName, Color.parseColor("#999999"))
            helper.setTypeface(R.id.stockName, Typeface.defaultFromStyle(Typeface.NORMAL))
            helper.setTextColor(R.id.stockCode, Color.parseColor("#999999"))
        }

        // The click handler is attached only if a listener was registered before this bind. It
        // reads adapterPosition at click time, so it reports the row's current position.
        if (mOnItemClickListener != null) {
            helper.itemView.setOnClickListener {
                mOnItemClickListener!!.onItemClick(helper.getView(R.id.singleStockBg), helper.adapterPosition)
            }
        }
    }

    fun setOnItemClickLitener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
