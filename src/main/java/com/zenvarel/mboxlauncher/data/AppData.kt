/*
 * Describes one launchable app entry: its label, icon, ranking value, launch intent and selection
 * state.
 */
package com.zenvarel.mboxlauncher.data

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable

class AppData : Comparable<AppData> {
    var name: CharSequence? = null
    var icon: Drawable? = null

    var sort = 0
    var intent: Intent? = null
    var componentName: ComponentName? = null
    var isSelected = false

    /**
     * Builds a MAIN intent with both the standard and leanback launcher categories, then assigns
     * launchFlags, so any earlier flags are replaced.
     */
    fun setActivity(componentName: ComponentName?, launchFlags: Int) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
        intent.component = componentName
        intent.flags = launchFlags
        this.intent = intent
        this.componentName = componentName
    }


    override fun toString(): String {
        return "AppData(componentName=$componentName, name=$name, sort=$sort)"
    }

    /**
     * Orders by sort in descending order, so higher values come first: with this.sort 5 and
     * other.sort 3 the result is -1, which puts 5 before 3.
     */
    override fun compareTo(other: AppData): Int {
        return if (other.sort < sort) {
            -1
        } else if (other.sort == sort) {
            0
        } else {
            1
        }
    }
}
