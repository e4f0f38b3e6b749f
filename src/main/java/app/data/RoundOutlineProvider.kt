/*
 * Clips a view to a centered rounded rectangle that covers the given fraction of its size, with a
 * 20px corner radius.
 */
package app.data

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundOutlineProvider(private val cornerRatio: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // With a ratio of 0.5 on a 100×40 view, the bounds are 25,10 to 75,30.
        outline.setRoundRect(
            ((1 - cornerRatio) * view.width / 2).toInt(),
            ((1 - cornerRatio) * view.height / 2).toInt(),
            ((1 + cornerRatio) / 2 * view.width).toInt(),
            ((1 + cornerRatio) / 2 * view.height).toInt(), 20f
        )
        outline.alpha = 1f
    }
}
