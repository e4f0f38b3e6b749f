/*
 * Room database holding only the shortcut table, shared as one instance built from the application
 * context and exposed to Java as a static field.
 */
package com.zenvarel.mboxlauncher.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.shortcut.db.ShortcutRepository
import com.zenvarel.mboxlauncher.db.entity.Shortcut
import com.zenvarel.mboxlauncher.ui.app.App

@Database(
    entities = [Shortcut::class],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun launcherDao(): ShortcutRepository

    companion object {
        /**
         * Built when AppDatabase's static state first initializes, so App.context must already be
         * set by then.
         */
        @JvmField
        val instance: AppDatabase = Instance.database

        private object Instance {
            val database: AppDatabase = Builder(App.context)
        }

        private object Builder {

            /**
             * Schema version changes without migrations wipe stored data, and queries may run on
             * the main thread.
             */
            operator fun invoke(context: Context): AppDatabase =
                Room.databaseBuilder(context, AppDatabase::class.java, "launcher")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries().build()

        }
    }

}
