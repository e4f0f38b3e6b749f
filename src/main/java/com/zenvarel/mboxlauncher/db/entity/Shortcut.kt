/*
 * Room entity storing, per shortcut type, a list of package names in the shortcut table.
 */
package com.zenvarel.mboxlauncher.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Shortcut 快捷方式实体
 */
@Entity(tableName = "shortcut")
class Shortcut() {
    constructor(type: Int = -1, packageList: List<String>? = null) : this() {
        this.type = type
        this.packageList = packageList
    }

    /**
     * The type is set by the caller rather than generated, so the table keeps at most one row per
     * type.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "shortcut_type")
    var type: Int = -1

    @ColumnInfo(name = "package_list")
    var packageList: List<String>? = null
}
