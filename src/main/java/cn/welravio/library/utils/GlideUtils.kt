/*
 * Loads an optional URL into an ImageView through Glide, with one function per display style:
 * center-crop, fit-center or circle. Each function builds fresh RequestOptions and uses one
 * resource as both the placeholder and the error image. It then starts the request, bound to the
 * given context. A null view returns before any options or request are built. A separate call
 * empties Glide's in-memory cache.
 */
package cn.welravio.library.utils

import android.content.Context
import android.widget.ImageView
import cn.welravio.library.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * <pre>
 *     desc  :图片加载工具类
 * </pre>
 */
object GlideUtils {
    /**
     * 加载图片
     *
     * @param url            图片URL;
     * @param imageView      显示图片的View;
     */
    fun setImage(context: Context, url: String?, imageView: ImageView?) {
        if (imageView == null) return
        val options = RequestOptions()
            .centerCrop()
        // placeholder and error change the same options object, so the centerCrop set above is
        // kept, and R.mipmap.icon_error is shown both while loading and on failure.
        options.placeholder(R.mipmap.icon_error)
            .error(R.mipmap.icon_error)

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * 加载图片
     *
     * @param url            图片URL;
     * @param imageView      显示图片的View;
     * @param resourceId     加载失败是显示的图片;
     */
    fun setImage(
        context: Context,
        url: String?,
        imageView: ImageView?,
        resourceId: Int
    ) {
        if (imageView == null) return
        val options = RequestOptions()
            .centerCrop()
        options.placeholder(resourceId)
            .error(resourceId)

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * 加载图片
     *
     * @param url            图片URL;
     * @param imageView      显示图片的View;
     * @param resourceId     加载失败是显示的图片;
     */
    fun setFitImage(
        context: Context,
        url: String?,
        imageView: ImageView?,
        resourceId: Int
    ) {
        if (imageView == null) return
        val options = RequestOptions()
            .fitCenter()
        options.placeholder(resourceId)
            .error(resourceId)

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * 加载圆形图片
     *
     * @param url            图片URL;
     * @param imageView      显示图片的View;
     * @param resourceId     加载失败是显示的图片;
     */
    fun setCircleImage(
        context: Context, url: String?, imageView: ImageView?,
        resourceId: Int
    ) {
        if (imageView == null) return
        val options = RequestOptions()
        // The options object is changed in place, so the circle crop set by this separate
        // statement still applies when placeholder is chained next.
        options.circleCrop()
        options.placeholder(resourceId)
            .error(resourceId)

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     * Glide 清除内存缓存
     */
    fun clearMemory(context: Context) {
        Glide.get(context).clearMemory()
    }
}
