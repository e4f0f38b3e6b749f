/*
 * Describes a storage volume path with an optional state and removable flag.
 */
package com.zenvarel.mboxlauncher.data

import android.os.Environment.MEDIA_MOUNTED

data class StorageInfo(var path: String, var state:String? = null, var isRemoveable: Boolean? = null) {
    /**
     * A null or any other state gives false.
     */
    fun isMounted(): Boolean {
        return MEDIA_MOUNTED == state
    }
}
