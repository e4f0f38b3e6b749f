/*
 * Binds selectable app entries with a name, an icon, a background chosen from the position, and a
 * check mark that shows only while the item is selected. The payload overload lets a partial
 * refresh carrying payload 1 toggle just the check mark, without reloading the icon or background.
 */
package app.screen.adapter

import com.aby.mboxlauncher.rk.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.data.ImageLoadHelper
import com.zenvarel.mboxlauncher.data.AppData
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class SelectAppAdapter(list: MutableList<AppData>?) : BaseQuickAdapter<AppData, BaseViewHolder>(R.layout.item_select, list) {
    override fun convert(holder: BaseViewHolder, item: AppData) {
        val appData = (item as AppData)
        holder.setText(R.id.name, appData.name)
        val view = holder.getView<ImageView>(R.id.icon)
        ImageLoadHelper.loadDrawableInto(context,appData.icon,view)
        val bgLayout = holder.getView<RelativeLayout>(R.id.bg)
        val itemPosition = holder.adapterPosition
        // style is the position modulo 20, plus one, so positions 0 and up give 1 to 20. For
        // example, position 17 gives 18, which is item_child_4, and position 0 gives 1, which is
        // item_child_1. An unbound position of -1 gives 0, which is item_child_3.
        val style = itemPosition % 20 + 1
        val drawable =
            when (style) {
                2, 10, 14, 19 -> {
                    context.getDrawable(R.drawable.item_child_2)
                }
                0, 3, 7, 16 -> {
                    context.getDrawable(R.drawable.item_child_3)
                }
                4, 8, 18 -> {
                    context.getDrawable(R.drawable.item_child_4)
                }
                5, 12, 15 -> {
                    context.getDrawable(R.drawable.item_child_5)
                }
                6, 11, 13 -> {
                    context.getDrawable(R.drawable.item_child_6)
                }
                else -> {
                    context.getDrawable(R.drawable.item_child_1)
                }
            }
        // The background goes on the inner bg layout, not on the item view.
        bgLayout.background = drawable

        val select = holder.getView<ImageView>(R.id.iv_select)
        select.visibility = if (appData.isSelected) View.VISIBLE else View.GONE
    }

    override fun convert(holder: BaseViewHolder, item: AppData, payloads: List<Any>) {
        val appData = item as AppData
        // A payload of 1 updates the check mark, and any other payload value has no effect.
        payloads.forEach { p ->
            when(p) {
                1 -> {
                    val select = holder.getView<ImageView>(R.id.iv_select)
                    select.visibility = if (appData.isSelected) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
