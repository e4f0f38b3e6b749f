/*
 * Process-wide mutable list of Activity instances shared through a singleton.
 */
package app.data

import android.app.Activity

object ActivityCache {
    val activities : MutableList<Activity> = ArrayList()
}
