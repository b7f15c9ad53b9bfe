/*
 * Feeds a stock table that scrolls both ways: panel row 0 is a header of indicator names, column 0
 * shows each stock's name and code, and every other cell shows one value from mStocks. Headers
 * come from setIndexs. Rows arrive either whole through setNewData or as a window through
 * setCurrentData, which records the absolute data rows from..to that mStocks covers. Binding maps
 * panel row r to data row r-1 and reads mStocks[r-1-from], and cells outside the window show "--".
 * Clickable cells store their column or data row in view tags, and onClick turns those tags back
 * into listener calls with rows made relative to from.
 */
package cn.welravio.stockpool

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.welravio.library.kline.utils.MathUtils
import cn.welravio.library.utils.Utils

/**
 * mWidthTitle sizes the header corner and the stock column cells, and mWidthData sizes the header
 * indicator and data cells; the adapter registers itself as the click listener of the clickable
 * cells it creates.
 */
class ScrollPanelAdapter(
        mContext: Context,
        private val mWidthTitle: Int,
        private val mWidthData: Int
) : PanelAdapter(), View.OnClickListener {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private var mTypeTitle = 0
    private val mTypeStock = 1
    private val mTypeIndex = 2
    private val mTypeData = 3
    private val mTypeDesc = 4
    private val mContext: Context = mContext
    /**
     * Sort codes compared against StockHeadModel.sort: mSortRaise picks the up arrow, mSortFall
     * picks the down arrow, and any other value gets the default icon.
     */
    private val mSortDefault = "0"
    private val mSortRaise = "2"
    private val mSortFall = "1"
    /**
     * Set by clickStockPoolIndexItem: mSort holds the next sort order and mSortType holds the
     * tapped header's sortType; no other code in this class reads them.
     */
    var mSort: String? = null
    var mSortType: String? = null
    /**
     * Header models, one per panel column; their count is the column count, entry i describes
     * column i, and entry 0 also names the corner title cell.
     */
    private var mIndexs: List<StockHeadModel> = emptyList()
    /**
     * Each inner list is one stock row aligned with mIndexs: element 0 feeds the stock column and
     * element c feeds data column c. Index 0 of the outer list is absolute data row from.
     */
    var mStocks: MutableList<List<StockPoolModel>> = ArrayList()
    /**
     * Returned as the row count with the header row included: with stocksSize 101, panel rows 1 to
     * 100 map to data rows 0 to 99.
     */
    var stocksSize = 0
    /**
     * When true, binding paints dark backgrounds, white text and dark-theme sort icons; in the
     * light theme, header and stock cells keep the colors from their layouts.
     */
    var isBlackTheme = false
    // mStocks 所对应的行范围
    private var from = 0
    /**
     * Inclusive upper bound of the window. A row is shown only if it lies in from..to and also
     * falls within mStocks, so the list size can cut the window short.
     */
    private var to = 30

    /**
     * Receives cell taps from onClick; while it is null, taps are ignored.
     */
    var mOnStockPoolItemClickListener: OnPositionStockPoolItemClickListener? = null


    /**
     * Callbacks for the three clickable cell kinds. Rows are indexes into mStocks (absolute data
     * row minus from), and columns are panel columns.
     */
    interface OnPositionStockPoolItemClickListener {
        /**
         * 股票列点击事件
         *
         * @param row
         */
        fun onStockPoolStockClick(row: Int)

        /**
         * 表头指标点击事件
         *
         * @param column
         */
        fun onStockPoolIndexClick(column: Int)

        /**
         * 数据单元格点击事件
         *
         * @param row
         */
        fun onStockPoolDataClick(row: Int, column: Int)

    }

    /**
     * Example: (0,0) is the title corner, (5,0) a stock cell, (0,3) an indicator header and (5,3)
     * a data cell.
     */
    override fun getItemViewType(row: Int, column: Int): Int {
        return if (row == 0 && column == 0) {
            mTypeTitle
        } else if (column == 0) {
            mTypeStock
        } else if (row == 0) {
            mTypeIndex
        } else {
            mTypeData
        }

    }

    override fun getRowCount(): Int {
        return stocksSize
    }

    override fun getColumnCount(): Int {
        return mIndexs.size
    }

    /**
     * Inflating with the parent but without attaching gives each view layout params, which the
     * holders then resize. Only index, stock and data cells get the click listener, so the title
     * corner and description cells do not respond to taps.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            mTypeTitle -> TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stock_pool_title, parent, false), mWidthTitle)
            mTypeIndex -> IndexViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stock_pool_index, parent, false), mWidthData).apply {
                clRootStockPoolIndex.setOnClickListener(this@ScrollPanelAdapter)
            }
            mTypeStock -> {
                StockViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stock_pool_stock, parent, false), mWidthTitle).apply {
                clRootStockPoolStock.setOnClickListener(this@ScrollPanelAdapter) }
            }
            mTypeDesc -> {
                DeclareHolder(LayoutInflater.from(parent.context).inflate(R.layout.stock_pool_declare, parent, false))
            }
            else ->
                DataViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.stock_pool_data, parent, false), mWidthData).apply {
                    clRootStockPoolData.setOnClickListener(this@ScrollPanelAdapter)
                }
        }
    }

    /**
     * Header cells bind straight from mIndexs by column, while body cells subtract one so panel
     * row r binds data row r-1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, row: Int, column: Int) {
        val itemType = getItemViewType(row, column)
        if (itemType == mTypeTitle) {
            if (isBlackTheme) {
                (holder as TitleViewHolder).run {
                    clTitleLayout.setBackgroundColor(Color.parseColor("#11141b"))
                    titleView.setTextColor(Color.parseColor("#ffffff"))
                }
            }
            // Guarded so an empty header list leaves the title text as inflated; column is 0 here,
            // so the corner shows mIndexs[0].text.
            if (!mIndexs.isEmpty()) {
                (holder as TitleViewHolder).run {
                    titleView.text = mIndexs[column].text
                }
            }
        } else if (itemType == mTypeIndex) {
            setIndexData(holder as IndexViewHolder, column)
        } else if (itemType == mTypeStock) {
            if (row > 0) {
                setStockData(holder as StockViewHolder, row - 1)
            }
        } else if (itemType == mTypeData) {
            if (row > 0) {
                setData(holder as DataViewHolder, row - 1, column)
            }
        } else if (itemType == mTypeDesc) {
        }
    }

    /**
     * Dispatches on the id of the tapped root layout and reads back the tags set while binding.
     * Example: with from 30, panel row 36 binds data row 35, and a tap reports row 5, the position
     * of that stock in mStocks.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId == R.id.clRootStockPoolIndex) {
            mOnStockPoolItemClickListener?.onStockPoolIndexClick(v?.tag as Int)
        } else if (viewId == R.id.clRootStockPoolData) {
            // Both tags are null on cells bound outside the window, so taps on those cells are
            // dropped.
            if (v?.getTag(R.string.stockPoolRow) != null && v.getTag(R.string.stockPoolColumn) != null) {
                mOnStockPoolItemClickListener?.let {
                    it.onStockPoolDataClick((v.getTag(R.string.stockPoolRow) as Int) - from, v.getTag(R.string.stockPoolColumn) as Int)
                }
            }
        } else if (viewId == R.id.clRootStockPoolStock) {
            mOnStockPoolItemClickListener?.let {
                // A null tag marks a stock cell bound outside the window, so only loaded stocks
                // are reported.
                if (v?.tag != null) it.onStockPoolStockClick((v.tag as Int) - from)
            }
        }
    }

    /**
     * Tags the header with its column for onClick and picks the trailing icon from the column's
     * sort code; in the dark theme an unsorted column shows no icon.
     */
    private fun setIndexData(holder: IndexViewHolder, column: Int) {
        if (isBlackTheme) {
            holder.tvIndex.setTextColor(Color.WHITE)
            holder.clRootStockPoolIndex.setBackgroundColor(Color.parseColor("#11141b"))
        }
        holder.clRootStockPoolIndex.tag = column
        holder.tvIndex.text = mIndexs[column].text
        holder.tvIndex.setCompoundDrawablesWithIntrinsicBounds(null, null, when (mIndexs[column].sort) {
            mSortRaise -> ContextCompat.getDrawable(mContext, if (isBlackTheme) R.mipmap.icon_selection_up else R.mipmap.stock_sort_up)
            mSortFall -> ContextCompat.getDrawable(mContext, if (isBlackTheme) R.mipmap.icon_selection_down else R.mipmap.stock_sort_down)
            else -> {
                if (isBlackTheme) {
                    null
                } else {
                    ContextCompat.getDrawable(mContext, R.mipmap.stock_sort_default)
                }
            }
        }, null)
    }

    /**
     * row is the absolute data row. The tag is set first and cleared again in the else branch when
     * the row is outside the window, which leaves onClick nothing to report.
     */
    private fun setStockData(holder: StockViewHolder, row: Int) {
        holder.clRootStockPoolStock.tag = row
        if (isBlackTheme) {
            holder.tvStockName.setTextColor(Color.WHITE)
            holder.tvStockCode.setTextColor(Color.WHITE)
            holder.clRootStockPoolStock.setBackgroundColor(Color.BLACK)
            holder.viewDivider.setBackgroundColor(Color.parseColor("#22dadada"))
        }
        // Example: from 30, to 60 and 20 loaded rows: row 45 reads mStocks[15], while row 55 fails
        // the size check and shows "--".
        if (row in from..to && row - from < mStocks.size) {
            holder.tvStockName.text = mStocks[row - from][0].stockName
            // Removes every "zs" substring from the code before display; a null code shows as
            // empty text.
            holder.tvStockCode.text = mStocks[row - from][0].stockCode?.replace("zs", "")
            // Only isNewStock equal to 1 shows the badge; INVISIBLE keeps the badge's space, so
            // the name and code do not shift.
            holder.ivStockNew.visibility = if (mStocks[row - from][0].isNewStock == 1) View.VISIBLE else View.INVISIBLE
        } else {
            holder.clRootStockPoolStock.tag = null
            holder.tvStockName.text = "--"
            holder.tvStockCode.text = ""
        }
    }

    private fun setData(holder: DataViewHolder, row: Int, column: Int) {
        // Only loaded rows inside the window from..to are tagged and filled; other rows render
        // "--" and drop their tags, so a recycled cell never keeps stale tags.
        if (row in from..to && row - from < mStocks.size) {
            holder.clRootStockPoolData.setTag(R.string.stockPoolRow, row)
            holder.clRootStockPoolData.setTag(R.string.stockPoolColumn, column)
            if (isBlackTheme) {
                holder.clRootStockPoolData.setBackgroundColor(Color.BLACK)
            }
            // showType selects the formatting and color rule. Every branch sets the typeface and
            // the text. Every branch also sets the color, except type 2 with an empty color
            // string, where the previous color stays.
            mStocks[row - from][column].let {
                when (it.showType) {
                    1 -> {
                        holder.tvData.text = getDisplayValue(it.value)
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.setTextColor(if (isBlackTheme) Color.WHITE else Color.BLACK)
                    }
                    2 -> {
                        holder.tvData.typeface = Typeface.DEFAULT
                        holder.tvData.text = getDisplayValue(it.value)
                        // Type 2 takes its text color from the model's color string through
                        // Color.parseColor.
                        if (!TextUtils.isEmpty(it.color)) {
                            holder.tvData.setTextColor(Color.parseColor(it.color))
                        }
                    }
                    3 -> {
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.text = MathUtils.numFormat(it.value, 2)
                        holder.tvData.setTextColor(if (isBlackTheme) Color.WHITE else Color.BLACK)
                    }
                    4 -> {
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.text = MathUtils.formatDoubleDigitPercentWithSymbol(it.value)
                        holder.tvData.setTextColor(if (isBlackTheme) Color.WHITE else Color.BLACK)
                    }
                    5 -> {
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.text = if (!TextUtils.isEmpty(it.value)) {
                            // Type 5 shows 亏损 for a negative value, two decimals through numFormat
                            // otherwise, and "--" when the value is empty.
                            if (it.value!!.toDouble() < 0) "亏损" else MathUtils.numFormat(it.value, 2)
                        } else {
                            "--"
                        }
                        holder.tvData.setTextColor(if (isBlackTheme) Color.WHITE else Color.BLACK)
                    }
                    6 -> {
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.text = MathUtils.formatDoubleDigitWithSymbol(it.value)
                        // Types 6, 7, 11 and 12 color the cell by its own value, while types 8 and
                        // 13 color it by pxChg, so a value can be tinted by a separate price
                        // change.
                        holder.tvData.setTextColor(Utils.getColorByStockRatio(it.value, isBlackTheme))
                    }
                    7 -> {
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.text = MathUtils.formatDoubleDigitPercentWithSymbol(it.value)
                        holder.tvData.setTextColor(Utils.getColorByStockRatio(it.value))
                    }
                    8 -> {
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.text = MathUtils.numFormat(it.value, 2)
                        holder.tvData.setTextColor(Utils.getColorByStockRatio(it.pxChg))
                    }
                    9 -> {
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.text = MathUtils.numFormat(it.value, 2)
                        holder.tvData.setTextColor(Utils.getColorStandardByOne(it.value, isBlackTheme))
                    }
                    10 -> {
                        holder.tvData.text = getDisplayValue(it.value)
                        holder.tvData.typeface = Typeface.DEFAULT
                        holder.tvData.setTextColor(if (isBlackTheme) Color.WHITE else Color.parseColor("#222222"))
                    }
                    11 -> {
                        holder.tvData.text = MathUtils.numFormat(it.value, 2)
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.setTextColor(Utils.getColorByStockRatio(it.value, isBlackTheme))
                    }
                    12 -> {
                        holder.tvData.text = MathUtils.formatPercentWithNoSymbol(it.value)
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.setTextColor(Utils.getColorByStockRatio(it.value, isBlackTheme))
                    }
                    13 -> {
                        holder.tvData.typeface = Typeface.DEFAULT_BOLD
                        holder.tvData.text = MathUtils.formatPercentWithNoSymbol(it.value)
                        holder.tvData.setTextColor(Utils.getColorByStockRatio(it.pxChg, isBlackTheme))
                    }
                    else -> {
                        holder.tvData.typeface = Typeface.DEFAULT
                        holder.tvData.text = getDisplayValue(it.value)
                        holder.tvData.setTextColor(if (isBlackTheme) Color.WHITE else Color.parseColor("#222222"))
                    }
                }
            }

        } else {
            holder.clRootStockPoolData.setTag(R.string.stockPoolRow, null)
            holder.clRootStockPoolData.setTag(R.string.stockPoolColumn, null)
            holder.tvData.typeface = Typeface.DEFAULT
            holder.tvData.text = "--"
            holder.tvData.setTextColor(if (isBlackTheme) Color.WHITE else Color.parseColor("#222222"))
        }
    }

    /**
     * Maps null or zero-length text to "--" and returns any other text unchanged, blank strings
     * included.
     */
    private fun getDisplayValue(value: String?): String {
        return if (TextUtils.isEmpty(value)) {
            "--"
        } else {
            value!!
        }
    }

    /**
     * Ignores columns outside mIndexs. Derives the next order from the column's current sort:
     * default or rising becomes mSortFall, falling becomes mSortRaise, and an unknown code keeps
     * the previous mSort. mIndexs is not modified here, so the arrow drawn by setIndexData still
     * follows the model's own sort.
     */
    fun clickStockPoolIndexItem(column: Int) {
        if (column >= 0 && column <= mIndexs.size - 1) {
            mSortType = mIndexs[column].sortType
            (mIndexs[column].sort.apply {
                mSort = when (this) {
                    mSortDefault -> mSortFall
                    mSortRaise -> mSortFall
                    mSortFall -> mSortRaise
                    else -> mSort
                }
            })
        }
    }

    /**
     * 用新数据替换当前的股票数据
     */
    fun setNewData(models: List<List<StockPoolModel>>) {
        // The identity check matters: clearing mStocks when models is the same list would empty
        // the source before addAll copies it. from and to stay unchanged.
        if (mStocks === models) return
        mStocks?.clear()
        mStocks.addAll(models)
    }

    /**
     * Null or empty input is ignored, which keeps the previous rows and window. Otherwise the old
     * list is cleared, which also empties it for any other holder of that reference. The new list
     * is then adopted by reference, so the caller's later changes show at the next bind.
     */
    fun setCurrentData(stockPoolModels: MutableList<List<StockPoolModel>>?, fromIndex: Int, toIndex: Int) {
        if (stockPoolModels == null || stockPoolModels.isEmpty()) {
            return
        }
        if (mStocks !== stockPoolModels) mStocks.clear()
        mStocks = stockPoolModels
        from = fromIndex
        to = toIndex
    }

    /**
     * Null or empty input keeps the previous headers; a non-empty list is stored by reference and
     * sets the column count.
     */
    fun setIndexs(list: List<StockHeadModel>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        mIndexs = list
    }

    /**
     * Index, title, stock and data holders force their root width in init, overriding the layout's
     * own width; index cells use mWidthData to match the data cells below them.
     */
    private class IndexViewHolder(view: View, width: Int) : RecyclerView.ViewHolder(view) {
        val clRootStockPoolIndex = view.findViewById<ConstraintLayout>(R.id.clRootStockPoolIndex)
        val tvIndex = view.findViewById<TextView>(R.id.tvIndexStockPool)

        init {
            view.layoutParams.width = width
        }
    }

    /**
     * The title corner uses mWidthTitle, matching the stock column below it.
     */
    private class TitleViewHolder(view: View, width: Int) : RecyclerView.ViewHolder(view) {
        val clTitleLayout = view.findViewById<ConstraintLayout>(R.id.clTitleLayout)
        val titleView = view.findViewById<TextView>(R.id.tvTitleStockPool)

        init {
            view.layoutParams.width = width

        }
    }

    /**
     * Stock cells share mWidthTitle with the corner, so column 0 lines up.
     */
    private class StockViewHolder(view: View, width: Int) : RecyclerView.ViewHolder(view) {
        val clRootStockPoolStock = view.findViewById<ConstraintLayout>(R.id.clRootStockPoolStock)
        val ivStockNew = view.findViewById<ImageView>(R.id.ivStockNew)
        val tvStockName = view.findViewById<TextView>(R.id.tvStockNameStockPool)
        val tvStockCode = view.findViewById<TextView>(R.id.tvStockCodeStockPool)
        val viewDivider = view.findViewById<View>(R.id.view_divider)

        init {
            view.layoutParams.width = width
        }
    }

    /**
     * Data cells share mWidthData with the header row, so each column lines up.
     */
    private class DataViewHolder(view: View, width: Int) : RecyclerView.ViewHolder(view) {
        val clRootStockPoolData = view.findViewById<ConstraintLayout>(R.id.clRootStockPoolData)
        val tvData = view.findViewById<TextView>(R.id.tvDataStockPool)

        init {
            view.layoutParams.width = width

        }
    }

    /**
     * Keeps its inflated width, unlike the other holders.
     */
    private class DeclareHolder(view: View) : RecyclerView.ViewHolder(view) {
        val declareView = view.findViewById<TextView>(R.id.declareView)
    }
}
