/*
 * Binds app entries into icon-only cells for the home bottom row. Each cell gets a position-chosen
 * background and a shared large-scale focus listener. The background table is the same as in
 * CategoryAppAdapter: HOME repeats every 11 positions and other modes repeat every 18. Unlike that
 * adapter, mode here is non-null.
 */
package app.screen.adapter

import android.widget.ImageView
import app.data.ContentType
import app.data.ImageLoadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.aby.mboxlauncher.rk.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvarel.mboxlauncher.data.AppData
import com.zenvarel.mboxlauncher.ui.app.App

class HomeAppAdapter(var mode: ContentType, list: MutableList<AppData>?) : BaseQuickAdapter<AppData, BaseViewHolder>(R.layout.item_home_bottom, list) {
    override fun convert(holder: BaseViewHolder, item: AppData) {
        val app = item as AppData
        val icon = holder.getView<ImageView>(R.id.iv)
        val itemView = holder.itemView
        // The position can be -1 when the holder has no adapter position. Kotlin's % keeps the
        // sign, so -1 falls to item_child_1 in both tables.
        val itemPosition = holder.adapterPosition
        val context = App.context

        val res = if (mode == ContentType.HOME) {
            // Remainders 0 and 6 both give item_child_6. For example, position 17 gives 17 % 11 =
            // 6, and position 22 gives 0.
            when (itemPosition % 11) {
                2, 10 -> R.drawable.item_child_2
                3, 7 -> R.drawable.item_child_3
                4, 8 -> R.drawable.item_child_4
                5 -> R.drawable.item_child_5
                6 -> R.drawable.item_child_6
                0 -> R.drawable.item_child_6
                else -> R.drawable.item_child_1
            }
        } else {
            // For example, position 36 gives 36 % 18 = 0, which is item_child_4.
            when (itemPosition % 18) {
                2, 10, 14 -> {
                    R.drawable.item_child_2
                }
                3, 7, 16 -> {
                    R.drawable.item_child_3
                }
                4, 8, 0 -> {
                    R.drawable.item_child_4
                }
                5, 12, 15 -> {
                    R.drawable.item_child_5
                }
                6, 11, 13 -> {
                    R.drawable.item_child_6
                }
                else -> {
                    R.drawable.item_child_1
                }
            }
        }

        itemView.background = context.getDrawable(res)!!

        ImageLoadHelper.loadDrawableInto(context,app.icon,icon)

        holder.itemView.setOnFocusChangeListener(LargeScaleFocusListener.instance)
    }

}
