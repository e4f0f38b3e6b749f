/*
 * RecyclerView that draws its focused child last, so the focused item is painted over any
 * neighbours it overlaps.
 */
package com.zenvarel.mboxlauncher.ui.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class OrderDrawChildRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        // Without this flag ViewGroup never consults getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true)
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        // With no focused child, or one not found among the children, the default order is kept.
        val focusedChild = focusedChild ?: return super.getChildDrawingOrder(childCount, drawingPosition)
        val focusIndex = indexOfChild(focusedChild)
        if (focusIndex < 0) return super.getChildDrawingOrder(childCount, drawingPosition)
        var drawIndex = drawingPosition
        if (drawIndex < focusIndex) {
            return drawIndex
        }
        // Children after the focused one are drawn in reverse and the focused one last: with 5
        // children and focus at 1, positions 0 to 4 map to 0, 4, 3, 2, 1.
        drawIndex = if (drawIndex < childCount - 1) {
            focusIndex + childCount - 1 - drawIndex
        } else {
            focusIndex
        }
        return drawIndex
    }
}
