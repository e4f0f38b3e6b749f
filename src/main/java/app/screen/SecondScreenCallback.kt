/*
 * Receives selection results from a CustomView for SecondScreenActivity. A confirmed list replaces
 * the shortcut list for its content type through HomeAppManager. A dismissal removes the view,
 * clears the activity's reference to it and gives focus back to the app layout.
 */
package app.screen

import android.view.View
import android.view.ViewGroup
import app.data.ContentType
import app.data.HomeAppManager
import com.zenvarel.mboxlauncher.data.AppData
import com.zenvarel.mboxlauncher.ui.SecondScreenActivity
import com.zenvarel.mboxlauncher.ui.widgets.CustomView

class SecondScreenCallback( val activity : SecondScreenActivity) : CustomView.SelectionListener {

    override fun onConfirm(type : ContentType, selectList: List<AppData>) {
        HomeAppManager.updateShortcutList(type,selectList)
    }
    override fun onDismissed(type: ContentType, view: CustomView) {
        // Nothing is torn down if the activity is already finishing.
        if (activity.isFinishing){
            return
        }
        activity.binding.root.removeView(view)
        activity.customView = null
        // Lets the app layout's children take focus again now that the overlay is gone.
        activity.appLayout.descendantFocusability =  ViewGroup.FOCUS_AFTER_DESCENDANTS
        if (activity.appLayout.visibility == View.VISIBLE){
            activity.appLayout.hide()
        }
    }
}
