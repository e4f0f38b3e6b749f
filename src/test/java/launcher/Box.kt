package launcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.IncrementalStatesInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import app.data.ContentType
import com.zenvarel.mboxlauncher.ui.widgets.CustomView
import app.data.ActivityCache
import app.data.HomeAppManager
import app.data.HomeNotifier
import app.data.SpUtils
import com.zenvarel.mboxlauncher.db.AppDatabase
import com.zenvarel.mboxlauncher.ui.home.HomeActivity
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

const val MEDIA = "com.zenvarel.mediacenter"
const val MUSIC = "com.android.music"
const val NOTES = "com.example.notes"
const val WEATHER = "com.example.weather"

/** The host's part for tests and the runner: the box's installed apps and the shared state. */
object Box {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Clears what the process-wide objects keep from an earlier test in the same sandbox. */
    fun reset() {
        forgetLoadedState()
        AppDatabase.instance.clearAllTables()
    }

    /** What a new process starts without; the database and preferences stay. */
    fun forgetLoadedState() {
        HomeNotifier.deleteObservers()
        HomeAppManager.homeApps = null
        HomeAppManager.videoApps = null
        HomeAppManager.liveApps = null
        HomeAppManager.pinnedApps = null
        HomeAppManager.recentApps = null
        HomeAppManager.localConfig = null
        HomeAppManager.changeListener = null
        HomeAppManager.ready = false
        HomeAppManager.listAll = mutableListOf()
        SpUtils.instances.clear()
        ActivityCache.activities.clear()
    }

    /** Starts the home screen and waits until the first load has reached the fragment. */
    fun startHome(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { HomeAppManager.ready }
        settle()
        return activity
    }

    /** Toggles the picker's item of package pkg. */
    fun click(picker: CustomView, pkg: String) {
        val position = picker.adapter.data.indexOfFirst { it.componentName!!.packageName == pkg }
        picker.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    fun back(picker: CustomView) {
        picker.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        settle()
    }

    fun savedRow(type: ContentType) = AppDatabase.instance.launcherDao().getAllShortcuts()
        .firstOrNull { it.type == type.ordinal }?.packageList

    fun homeRow(activity: HomeActivity) = activity.homeFragment.shortcutAdapter.data.map { it.componentName!!.packageName }

    /** Installs a launchable app: the package manager and LauncherApps both know it. */
    fun install(pkg: String, label: String, activityName: String = "$pkg.Main") {
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val activity = ActivityInfo().apply {
            packageName = pkg; name = activityName; nonLocalizedLabel = label
            applicationInfo = app; exported = true
        }
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        pm.addOrUpdateActivity(activity)
        pm.addIntentFilterForActivity(ComponentName(pkg, activity.name),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val info = ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
            from(Context::class.java, context),
            from(LauncherActivityInfoInternal::class.java,
                LauncherActivityInfoInternal(activity, IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())))
        shadowOf(context.getSystemService(LauncherApps::class.java)).addActivity(Process.myUserHandle(), info)
    }

    /** Lets posted main-thread work, io work and short animations finish. */
    fun settle() = repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Three apps that the config lists for the home row, and one that it doesn't. */
    fun installFourApps() = listOf(MEDIA, MUSIC, NOTES, WEATHER).forEach { install(it, it.substringAfterLast('.')) }

    /** Runs the main looper until done() holds; work on the io scheduler finishes meanwhile. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.nanoTime() + 10_000_000_000
        while (!done()) {
            assertTrue("timed out waiting", System.nanoTime() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
