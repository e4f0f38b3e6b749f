/*
 * Handles results from a CustomView selection overlay. A confirmed selection is saved through
 * HomeAppManager under its mode. On dismissal the overlay is removed from the fragment's root,
 * customView is cleared and focus returns to the video menu tile.
 */
package app.home.ui

import android.view.ViewGroup
import app.data.ContentType
import app.data.HomeAppManager
import com.zenvarel.mboxlauncher.data.AppData
import com.zenvarel.mboxlauncher.ui.widgets.CustomView

class ShortcutSaveListener(
    private val fragment: HomeFragment
) : CustomView.SelectionListener {

    override fun onConfirm(saveMode: ContentType, selectList: List<AppData>) {
        HomeAppManager.updateShortcutList(saveMode, selectList)
    }

    override fun onDismissed(saveMode: ContentType, view: CustomView) {
        val root = fragment.binding.root
        root.removeView(view)
        fragment.customView = null
        // The main layout's children take focus again after the overlay closes.
        fragment.mainLayout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        val videoMenu = fragment.binding.layoutMenu.layoutVideo
        videoMenu.requestFocus()
        // requestFocusFromTouch also leaves touch mode, so the tile takes focus even where
        // requestFocus alone would not.
        videoMenu.requestFocusFromTouch()
    }
}
