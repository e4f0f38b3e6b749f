/*
 * Contract for receiving a ViewBinding and filling its views.
 */
package app.data

import androidx.viewbinding.ViewBinding

interface ViewBinder {
    fun bind(binding: ViewBinding)
}
