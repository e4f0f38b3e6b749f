/*
 * Finds the launchable activities of one package for the current user through LauncherApps and
 * wraps each one in an AppData. Each AppData gets the activity's label and a new-task launch
 * intent. Its icon comes from a fixed package-to-drawable table when the package is listed there,
 * and otherwise from the system's badged icon at the launcher's large-icon density.
 */
package app.data

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Process
import com.aby.mboxlauncher.rk.R
import com.zenvarel.mboxlauncher.data.AppData
import com.zenvarel.mboxlauncher.ui.app.App

/**
 * 应用列表加载帮助类
 */
object AppListHelper {

    /**
     * 加载指定包名的Activity列表
     */
    fun loadAppsForPackage(context: Context, packageName: String): List<AppData>? {
        val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        val user = Process.myUserHandle()
        val infos = launcherApps.getActivityList(packageName, user)

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val density = am.launcherLargeIconDensity

        val appList = infos.map { info ->
            val app = AppData()
            app.name = info.label.toString()
            app.setActivity(info.componentName, Intent.FLAG_ACTIVITY_NEW_TASK)
            // -1 means the package has no bundled drawable: com.android.music gets
            // R.drawable.icon_music, while an unlisted package falls back to getBadgedIcon.
            val iconRes = getIconResForPackage(info.componentName.packageName)
            app.icon = if (iconRes != -1) {
                App.context.getDrawable(iconRes)
            } else {
                info.getBadgedIcon(density)
            }
            app
        }
        // An empty activity list becomes null, so callers that use ?.let skip packages with
        // nothing to launch.
        return appList.ifEmpty { null }
    }

    /**
     * 根据包名返回对应的图标资源ID
     */
    fun getIconResForPackage(packageName: String?): Int {
        // A null name and any unlisted package fall through to -1.
        return when (packageName) {
            "com.android.tv.settings" -> R.drawable.icon_setting
            "com.zenvarel.PPPoE" -> R.drawable.icon_pppoe
            "com.zenvarel.mediacenter" -> R.drawable.icon_mediacenter
            "com.android.browser" -> R.drawable.icon_browser
            "com.android.camera2" -> R.drawable.icon_camera
            "com.zenvarel.FileBrower" -> R.drawable.icon_filebrowser
            "com.android.gallery3d" -> R.drawable.icon_pictureplayer
            "com.zenvarel.miracast" -> R.drawable.icon_miracast
            "com.android.music" -> R.drawable.icon_music
            "com.zenvarel.appinstall" -> R.drawable.icon_appinstaller
            "com.zenvarel.otaupgrade" -> R.drawable.icon_backupandupgrade
            else -> -1
        }
    }
}
