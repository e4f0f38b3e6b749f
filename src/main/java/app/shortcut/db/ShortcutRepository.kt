package app.shortcut.db

import com.zenvarel.mboxlauncher.db.entity.Shortcut

/**
 * Saves a shortcut row (returning its row id) and lists the saved rows.
 */
interface ShortcutRepository {
    fun insert(shortcut: Shortcut): Long
    fun getAllShortcuts(): List<Shortcut>
}
