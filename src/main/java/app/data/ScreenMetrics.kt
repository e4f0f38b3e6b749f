/*
 * Display metrics of the system resources, read once when first accessed.
 */
package app.data

import android.content.res.Resources

val displayMetrics = Resources.getSystem().displayMetrics
