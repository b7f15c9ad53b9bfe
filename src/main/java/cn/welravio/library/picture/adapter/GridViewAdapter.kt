/*
 * Supplies thumbnail cells for a GridView from a PhotoInfo list. Tapping a cell opens
 * ImagePreviewActivity at that position with the whole list and the on-screen bounds of the grid's
 * attached children. The gridView reference is used only to measure those children.
 */
package cn.welravio.library.picture.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView

import cn.welravio.library.R
import cn.welravio.library.picture.activity.ImagePreviewActivity
import cn.welravio.library.picture.model.ImageProperty
import cn.welravio.library.picture.model.PhotoInfo
import cn.welravio.library.utils.GlideUtils
import cn.welravio.library.utils.Utils

/**
 * 九宫格缩略图，点击后从各格在屏幕上的位置打开大图预览
 */
class GridViewAdapter(
    private val context: Context,
    private val gridView: GridView,
    private val list: ArrayList<PhotoInfo>
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is rebound: each call reloads its image and replaces its click
        // listener.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.picture_grid_item, parent, false)
        val imageView = view.findViewById<ImageView>(R.id.ivPictureGridItem)
        GlideUtils.setImage(context, list[position].thumbUrl, imageView)
        view.setOnClickListener {
            // The bounds are measured at tap time, so they reflect the grid's current scroll.
            ImagePreviewActivity.start(context, list, position, getImageProperty())
        }
        return view
    }

    private fun getImageProperty(): ArrayList<ImageProperty> {
        val props = ArrayList<ImageProperty>()
        val statusHeight = Utils.getStatusBarHeight(context)
        val rect = Rect()
        // The loop walks the attached children in child order. That order matches list positions
        // only while the first visible item is position 0.
        for (i in 0 until gridView.childCount) {
            gridView.getChildAt(i).getGlobalVisibleRect(rect)
            // The top is shifted up by the status bar height; a global top of 300 with a 60px bar
            // gives 240.
            props.add(ImageProperty(rect.left, rect.top - statusHeight, rect.width(), rect.height()))
        }
        return props
    }
}
