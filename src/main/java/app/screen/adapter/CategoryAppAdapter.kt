/*
 * Binds app entries into category cells. Each cell gets a background chosen from its adapter
 * position, plus the app's name and icon, a shared scale-on-focus listener and a key listener
 * built from the holder and this adapter. The background table depends on mode: HOME repeats every
 * 11 positions and any other mode repeats every 18.
 */
package app.screen.adapter

import app.data.ContentType
import app.data.ImageLoadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.aby.mboxlauncher.rk.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvarel.mboxlauncher.data.AppData
import com.zenvarel.mboxlauncher.ui.app.App

class CategoryAppAdapter(var mode: ContentType?, list: MutableList<AppData>?, @JvmField var listener: CategoryAppListener?) : BaseQuickAdapter<AppData, BaseViewHolder>(R.layout.category_app_item, list) {

    interface CategoryAppListener

    override fun convert(holder: BaseViewHolder, item: AppData) {
        val appData = (item as AppData)
        val itemView = holder.itemView
        val itemPosition = holder.adapterPosition
        val context = App.context

        // mode!! throws if mode is null when a cell binds. In HOME, position 13 gives 13 % 11 = 2,
        // which is item_child_2, and position 11 gives 0, which is item_child_6. An unbound
        // position of -1 stays -1 under %, so it falls to item_child_1.
        val res = if (mode!! == ContentType.HOME) {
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
            // For example, position 31 gives 31 % 18 = 13, which is item_child_6, and position 19
            // gives 1, which falls to item_child_1.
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
        // The !! throws if the drawable lookup returns null.
        itemView.background = context.getDrawable(res)!!

        holder.setText(R.id.name, appData.name)
        ImageLoadHelper.loadDrawableInto(context,appData.icon,holder.getView(R.id.iv))
        holder.itemView.setOnFocusChangeListener(ScaleUpFocusListener.instance)
        holder.itemView.setOnKeyListener(EdgeKeyListener(holder, this))
    }

}
