/*
 * Full-screen pager for photos passed in the Intent. It opens at the given index, keeps a
 * "current/total" counter up to date on page changes, and finishes when any image is tapped. The
 * two start helpers build the Intent: one takes a list, an index and per-thumbnail bounds; the
 * other wraps a single URL into a one-element list.
 */
package cn.welravio.library.picture.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.welravio.library.R
import cn.welravio.library.picture.model.ImageProperty
import cn.welravio.library.picture.model.PhotoInfo
import cn.welravio.library.picture.view.GFViewPager
import cn.welravio.library.utils.GlideUtils

/**
 * 大图预览：左右滑动切换，点击图片关闭
 */
class ImagePreviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        // A missing extra gives an empty list, so the pager has no pages.
        val photos: List<PhotoInfo> = intent.getParcelableArrayListExtra<PhotoInfo>(EXTRA_DATA) ?: ArrayList()
        val tvIndex = findViewById<TextView>(R.id.tvIndexImagePreview)
        val viewPager = findViewById<GFViewPager>(R.id.vpImagePreview)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = photos.size

            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough to match a view to its page.
            override fun isViewFromObject(view: View, any: Any) = view === any

            // Each page gets a fresh ImageView loaded from the full url, not the thumbnail.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                GlideUtils.setImage(container.context, photos[position].url, imageView)
                imageView.setOnClickListener { finish() }
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                // Removes exactly the view that instantiateItem returned for this page.
                container.removeView(any as View)
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Positions are 0-based and the label is 1-based; position 2 of 5 photos shows
                // "3/5".
                tvIndex.text = "${position + 1}/${photos.size}"
            }
        })
        val index = intent.getIntExtra(EXTRA_INDEX, 0)
        // The counter is set here because ViewPager only reports onPageSelected when the item
        // changes, so an index of 0 on a fresh pager would leave the label empty.
        tvIndex.text = "${index + 1}/${photos.size}"
        viewPager.currentItem = index
    }

    companion object {
        /**
         * These keys are shared by the start helpers and onCreate.
         */
        private const val EXTRA_DATA = "data"
        private const val EXTRA_INDEX = "index"
        private const val EXTRA_BD_INFO = "bdinfo"

        @JvmStatic
        fun start(context: Context, list: ArrayList<PhotoInfo>, index: Int, imageProperty: ArrayList<ImageProperty>?) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_DATA, list)
            intent.putExtra(EXTRA_INDEX, index)
            intent.putParcelableArrayListExtra(EXTRA_BD_INFO, imageProperty)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, url: String?, imageProperty: ImageProperty?) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            // The single URL serves as both the full and the thumbnail url, with width and height
            // 0.
            intent.putParcelableArrayListExtra(EXTRA_DATA, arrayListOf(PhotoInfo(url, url, 0, 0)))
            intent.putExtra(EXTRA_BD_INFO, imageProperty)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
