/*
 * Keeps, in one process-wide object, the full launcher app list, the home screen's per-category
 * package-name lists and a configuration read from system/config.json. loadLauncherApps fills
 * listAll from all launchable activities, leaving out this app, camera intents and packages in the
 * assets hide list. loadAppsForType serves that list for APP; for any other category it returns
 * the activities of each package in the category list, tagged with a sort value from the config.
 * updateShortcutList rewrites a category list from a selection, stores it on an io thread and
 * publishes through HomeNotifier. loadLocalConfig must run before getSortOrder and isWeTv return
 * anything but defaults.
 */
package app.data

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.os.Process
import android.os.UserHandle
import android.text.TextUtils
import app.data.Defaults.Companion.DEFAULT_VALUE
import app.shortcut.NumberObserver
import app.shortcut.ShortcutInsertEmitter
import com.zenvarel.mboxlauncher.data.AppData
import com.zenvarel.mboxlauncher.data.BaseObservableData
import com.zenvarel.mboxlauncher.data.ConfigData
import com.zenvarel.mboxlauncher.db.entity.Shortcut
import com.zenvarel.mboxlauncher.ui.app.App
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Collections

/**
 * 首页应用管理类
 */
object HomeAppManager {
    /**
     * Set by setAllApps, and emptied by LoadStorageTask before each load. Calling getAllApps
     * before either has run throws UninitializedPropertyAccessException.
     */
    lateinit var listAll: MutableList<AppData>

    /**
     * getPackageListForType maps categories onto these fields: RECOMMEND reads liveApps, MUSIC
     * reads pinnedApps and LOCAL reads recentApps. updateShortcutList replaces them.
     */
    @JvmField var homeApps :  MutableList<String>? = null // 首页应用列表
    @JvmField var recentApps :  MutableList<String>? = null // 最近观看列表
    @JvmField var pinnedApps :  MutableList<String>? = null // 固定应用列表
    @JvmField var liveApps :  MutableList<String>? = null // 直播类应用列表
    @JvmField var videoApps :  MutableList<String>? = null // 视频类应用列表
    /**
     * Null until loadLocalConfig runs; while it is null, getSortOrder returns 0 and isWeTv returns
     * false.
     */
    @JvmField var localConfig : ConfigData ?= null // 本地配置
    @JvmField var ready = false
    /**
     * Only one listener is held, and HomeChangeObserver calls it for every emitted item; assigning
     * a new one replaces the old.
     */
    @JvmField var changeListener: ChangeListener? = null


    /**
     * Removes only the first occurrence and then publishes a change. A null list or a missing name
     * returns false without notifying.
     */
    fun removeAndNotify(list : MutableList<String>?, pkgName: String?, type: ContentType) : Boolean{
        return if(list?.contains(pkgName) == true){
            list?.remove(pkgName)
            notifyTypeChanged(type, false)
            true
        }else false

    }

    fun getAllApps(): List<AppData> {
        return listAll
    }

    interface ChangeListener {
        fun onChanged()
    }
    /**
     * 根据内容类型加载对应的应用列表（同步方法）
     * @param type 内容类型（对应 ContentType）
     * @return 过滤后的应用列表
     */
    fun loadAppsForType(type: ContentType): List<AppData>? {
        val resultList = mutableListOf<AppData>()
        // APP short-circuits to the list that loadLauncherApps built, and it throws if listAll was
        // never set.
        if(type == ContentType.APP) return getAllApps()
        // Unmapped types give a null package list and therefore an empty result, never null.
        getPackageListForType(type)?.forEach { pkgName ->
            AppListHelper.loadAppsForPackage(App.context, pkgName)?.toMutableList()?.let{appList ->
                val sort = getSortOrder(pkgName)
                // Every activity of one package shares that package's sort value.
                appList.forEach { it.sort = sort }
                resultList.addAll(appList)
            }
        }
        return  resultList
    }

    // 辅助方法，用于获取内容类型对应的应用包名列表
    fun getPackageListForType(type: ContentType): List<String>? {
        return when (type) {
            ContentType.HOME -> homeApps
            ContentType.RECOMMEND -> liveApps
            ContentType.VIDEO -> videoApps
            ContentType.MUSIC -> pinnedApps
            ContentType.LOCAL -> recentApps
            else -> null
        }
    }

    fun getSortOrder(pkgName: String) : Int{
        if (localConfig == null) {
            DebugLog.logWarn("localConfig not initialized")
            return DEFAULT_VALUE
        }

        val homeShortcut = localConfig?.homeShortcut
        if (homeShortcut.isNullOrEmpty()) return DEFAULT_VALUE
        return if (homeShortcut.contains(pkgName)) {
            // The earlier an entry appears, the higher its value: with homeShortcut [a, b, c], a
            // gives 3, c gives 1 and an unlisted package gives 0.
            homeShortcut.size - homeShortcut.indexOf(pkgName)
        } else DEFAULT_VALUE
    }

    fun isWeTv(): Boolean {
        localConfig ?: return false
        // Any isWeTv above 0 counts as true, and a null value is treated as 0.
        return (localConfig?.isWeTv ?: DEFAULT_VALUE) > DEFAULT_VALUE
    }

    fun loadLauncherApps() {
        val context = App.context
        val launcherApps = context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        val user: UserHandle = Process.myUserHandle()

        var `is`: InputStream? = null
        var json: String? = null
        var stringBuilder: StringBuilder? = null
        var reader: BufferedReader? = null
        // all apps
        val info = launcherApps.getActivityList(null, user)
        val list = mutableListOf<AppData>()
        if (info.isNotEmpty()) {
            // The sort happens before filtering, so listAll keeps the LabelComparator order.
            Collections.sort(info, LabelComparator())
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val density = am.launcherLargeIconDensity
            try {
                // If an IOException occurs, json stays null and no package is hidden.
                `is` = context.assets.open("hide_package_list.json") //文件名字为assets文件夹下的json
                reader = BufferedReader(InputStreamReader(`is`))
                stringBuilder = StringBuilder()
                var line: String? = null
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                json = stringBuilder.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                `is`?.close()
                reader?.close()
            }
            val targetList = if (!TextUtils.isEmpty(json)) {
                // Expects a JSON array of package names.
                Gson().fromJson<List<String>>(json, StringListTypeToken().type)
            } else null

            info.forEach { item ->
                val packageName = item.componentName.packageName
                val data = AppData()
                data.setActivity(item.componentName, Intent.FLAG_ACTIVITY_NEW_TASK)
                // Drops this launcher's own activities and any activity whose intent text contains
                // "camera".
                if (packageName != context.packageName
                    && !data.intent.toString().contains("camera")
                ) {
                    if (targetList?.contains(packageName) == true) {
                        //在不显示的列表now隐藏app
                    } else {
                        data.name = item.label.toString()
                        val iconRes = AppListHelper.getIconResForPackage(packageName)
                        data.icon = if (iconRes == -1) item.getBadgedIcon(density)
                        else App.context.getDrawable(iconRes)
                        list.add(data)
                    }
                }
            }
        }
        // Runs even when no activities were found, so listAll becomes empty rather than staying
        // unset.
        setAllApps(list)
    }

    fun loadLocalConfig() {
        // Loads only once. The empty placeholder is assigned first, so a missing, empty or
        // unparsable file still leaves a non-null config.
        if (localConfig == null) {
            localConfig = ConfigData(mutableListOf(), DEFAULT_VALUE)
            //未初始化
            val hadEverEmpty = SpUtils.getInstance().prefs.getBoolean("HAD_EVER_EMPTY_HOME", false)
            try {
                val json = readFile(File("system/config.json"))
                if (!TextUtils.isEmpty(json)) localConfig = Gson().fromJson(json, ConfigData::class.java).also{
                    if (hadEverEmpty) {
                        it.homeShortcut.clear()
                    }
                }
                DebugLog.logInfo("default config:$json")
            } catch (ex: Exception) {
                DebugLog.logError("localConfig读取异常：${ex.message}")
            }
        }
    }


    fun notifyTypeChanged(type: ContentType?, resetFlag: Boolean?) {
        type ?: return
        // HOME publishes code 2 with the reset flag, and every other type publishes code 3
        // carrying the type itself.
        if (type == ContentType.HOME) HomeNotifier.publish(BaseObservableData(2, resetFlag))
        else HomeNotifier.publish(BaseObservableData(3, type))
    }

    /**
     * 更新快捷列表（接受列表参数）
     * @param type 内容类型
     * @param list 当前选中的应用列表
     */
    fun updateShortcutList(type: ContentType, list: List<AppData>) {
        // Remembered so loadLocalConfig clears the default home shortcuts on later starts.
        if (type == ContentType.HOME && list.isEmpty()) {
            SpUtils.getInstance().prefs.edit()
                .putBoolean("HAD_EVER_EMPTY_HOME", true)
                .apply()
        }
        val currentList = getPackageListForType(type)
        val updatedList = mutableListOf<String>().apply {
            currentList?.let { it -> addAll(it) }
        }
        val newList = if (currentList != null) {
            val pkgList = mutableListOf<String>()
            list.forEach { it ->
                val pkgName = it.componentName!!.packageName
                pkgList.add(pkgName)//List<String> 的 packageName
                if (!currentList.contains(pkgName)) updatedList.add(pkgName)
            }
            // Equal sizes plus containment in both directions means the same members, so a pure
            // reorder returns without saving or notifying.
            if (currentList.size == pkgList.size && currentList.containsAll(pkgList)
                && pkgList.containsAll(currentList)) return
            // Existing entries keep their old order and new ones follow in selection order:
            // current [a, b, c] with selection [c, d] becomes [a, b, c, d], which is then filtered
            // to [c, d].
            updatedList.filter { it in pkgList }.toMutableList()
        } else updatedList

        when (type) {
            ContentType.HOME -> homeApps = newList
            ContentType.RECOMMEND -> liveApps = newList
            ContentType.VIDEO -> videoApps = newList
            ContentType.MUSIC -> pinnedApps = newList
            ContentType.LOCAL -> recentApps = newList
            else -> {}
        }
        // The list is stored under the enum ordinal, so reordering ContentType changes which
        // stored row each category reads.
        Observable.create(ShortcutInsertEmitter(Shortcut(type.ordinal, newList))).subscribeOn(Schedulers.io()).
            observeOn(Schedulers.io()).subscribe(NumberObserver())
        notifyTypeChanged(type, false)
    }

    fun setAllApps(list: MutableList<AppData>) { listAll = list }
}
