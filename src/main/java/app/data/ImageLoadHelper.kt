package app.data

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 图片加载助手
 */
object ImageLoadHelper {
    /**
     * 将 Drawable 加载到指定 View
     * @param context 上下文
     * @param drawable 待加载的 Drawable
     * @param imageView 目标 ImageView
     */
    fun loadDrawableInto(context: Context, drawable: Drawable?, imageView: ImageView?) {
        // A null view or drawable is a silent no-op, and nothing is cleared or shown.
        imageView ?: return
        drawable ?: return
        Glide.with(context)
            .load(drawable)
            .into(imageView)
    }

    /**
     * Drawable／@drawable将一个图片加载到一个ImageView中。
     * @param imageView  目标 ImageView
     * @param id  图片id
     */
    fun loadIconInto(imageView: ImageView, id: Int) {
        // Glide.with(imageView) ties the request to the view's lifecycle. id must be a drawable
        // resource.
        Glide.with(imageView)
            .load(id)
            .into(imageView)
    }
}
