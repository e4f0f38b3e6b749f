/*
 * Gives every RecyclerView item a top offset converted from dp with the shared displayMetrics, and
 * sets no other offset.
 */
package app.screen.adapter

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.data.displayMetrics

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
        val holder = parent.getChildViewHolder(view)
        // A missing position becomes -1, which is below 9 and so gets the 6dp gap.
        val itemPosition = holder?.adapterPosition ?:-1
        // The first nine items get a larger top gap than the rest
        outRect.top = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, if (itemPosition < 9) 6f else 2f, displayMetrics
        ).toInt()
    }
}
