/*
 * Groups shortcut string lists by content category.
 */
package com.zenvarel.mboxlauncher.data

import app.data.ContentType

data class ShortcutData(val homeShortcut: MutableList<String>, val localShortcut: MutableList<String>, val musicShortcut: MutableList<String>, val recommendShortcut: MutableList<String>, val videoShortcut: MutableList<String>) {
    /**
     * Returns the stored mutable list itself, so changes to it show up in this object; APP and
     * CUSTOM have no list and yield null.
     */
    fun getDataByType(type: ContentType):List<String>? {
        return when (type) {
            ContentType.HOME -> {
                homeShortcut
            }
            ContentType.VIDEO -> {
                videoShortcut
            }
            ContentType.RECOMMEND -> {
                recommendShortcut
            }
            ContentType.MUSIC -> {
                musicShortcut
            }
            ContentType.LOCAL -> {
                localShortcut
            }
            else -> { null }
        }
    }
}
