package app.shortcut.db

import com.zenvarel.mboxlauncher.db.entity.Shortcut

/**
 * Lists the shortcuts and gives a usage count for each one.
 */
interface ShortcutRepository {
    fun getUsageCount(shortcut: Shortcut): Long
    fun getAllShortcuts(): List<Shortcut>
}
