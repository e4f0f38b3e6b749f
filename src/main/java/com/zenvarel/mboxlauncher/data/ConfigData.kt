/*
 * Holds the home shortcut strings and an integer flag defaulting to 0.
 */
package com.zenvarel.mboxlauncher.data

data class ConfigData(var homeShortcut: MutableList<String>, var isWeTv: Int = 0)
