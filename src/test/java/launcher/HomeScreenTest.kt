/*
 * Tests the data and status parts of the home screen. It checks which apps fill the home row and
 * in what order, that a saved row wins over the config, the filtered and sorted launcher list, the
 * clock and date in 24-hour, 12-hour and Chinese forms, and the wallpaper decode. Each test starts
 * from reset state with four apps installed out of config order. The clock checks compute the
 * expected time before and after the update, so a minute boundary crossed in between does not fail
 * them.
 */
package launcher

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import app.data.ContentType
import app.data.HomeAppManager
import app.data.HomeChangeObserver
import android.os.Looper
import com.aby.mboxlauncher.rk.R
import com.zenvarel.mboxlauncher.db.AppDatabase
import com.zenvarel.mboxlauncher.db.entity.Shortcut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Before
    fun setUp() {
        Box.reset()
        // Installed out of config order; weather is not in the config, gallery is not installed.
        listOf("com.example.notes", "com.example.weather", "com.android.music", "com.zenvarel.mediacenter")
            .forEach { Box.install(it, it.substringAfterLast('.')) }
    }

    @Test
    fun homeRowShowsInstalledConfigAppsInConfigOrderThenAddTile() {
        val activity = Box.startHome()
        // Config order, not install order; weather is missing because it is not in the config.
        val expected = listOf("com.zenvarel.mediacenter", "com.android.music", "com.example.notes")
        assertEquals(expected, Box.homeRow(activity))
        val rv = activity.homeFragment.binding.recyclerView
        // The add tile is the adapter's footer, laid out as the last child of the row.
        assertSame(activity.homeFragment.shortcutAdapter.footerLayout, rv.getChildAt(rv.childCount - 1))
        Box.idleUntil { Box.savedRow(ContentType.HOME) == expected }
        // A load report handed straight to the observer, carrying the same data, so the row comes
        // out unchanged.
        HomeChangeObserver().onNext(1) // a second load report replaces the row
        assertEquals(expected, Box.homeRow(activity))
        // The view made again from the back stack loads its row and keeps the clock ticking.
        val fragments = activity.supportFragmentManager
        // Detaching and attaching rebuilds the fragment's view, and the new view has to load its
        // row again.
        fragments.beginTransaction().detach(activity.homeFragment).commitNow()
        fragments.beginTransaction().attach(activity.homeFragment).commitNow()
        Box.idleUntil { Box.homeRow(activity) == expected }
        val time = activity.homeFragment.binding.layoutState.tvTime
        // Cleared so that the check below can only pass if the ticking clock rewrote it within 60
        // seconds of looper time; its five characters are hours, colon and minutes.
        time.text = ""
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(5, time.text.length)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // labels read as package names in legacy graphics
    fun launcherAppsAreSortedByLabelWithoutCameraHiddenOrOwnPackages() {
        // Camera, provision and the launcher's own package are filtered out, and the file browser
        // is listed as "Files" ahead of the lowercase labels.
        Box.install("com.android.camera2", "Camera")
        Box.install("com.android.provision", "Provision")
        Box.install(Box.context.packageName, "Launcher")
        Box.install("com.zenvarel.FileBrower", "Files")
        HomeAppManager.loadLauncherApps()
        val apps = HomeAppManager.listAll
        assertEquals(listOf("Files", "mediacenter", "music", "notes", "weather"), apps.map { it.name.toString() })
        val mapped = Box.context.getDrawable(R.drawable.icon_filebrowser) as BitmapDrawable
        // The file browser's icon is replaced with the app's bundled drawable and compared pixel
        // by pixel.
        assertTrue((apps[0].icon as BitmapDrawable).bitmap.sameAs(mapped.bitmap))
    }

    @Test
    fun savedRowWinsOverConfig() {
        // Written before start, so the first load finds it in place of the config row.
        AppDatabase.instance.launcherDao().insert(
            Shortcut(ContentType.HOME.ordinal, listOf("com.example.weather", "com.android.music")))
        assertEquals(listOf("com.example.weather", "com.android.music"), Box.homeRow(Box.startHome()))
    }

    private fun expectedTime(h24: Boolean): String {
        val c = Calendar.getInstance()
        val h = c[Calendar.HOUR_OF_DAY]
        // In 12-hour form, hours above 12 lose 12: 13 shows as 01, while 12 stays 12 and 0 stays
        // 00.
        return String.format("%02d:%02d", if (h24 || h <= 12) h else h - 12, c[Calendar.MINUTE])
    }

    private fun clockAndDate(h24: Boolean): Pair<String, String> {
        val context: Context = Box.context
        // Written before the home screen starts, so the fragment reads this 12/24 setting when it
        // formats the clock.
        Settings.System.putString(context.contentResolver, Settings.System.TIME_12_24, if (h24) "24" else "12")
        val fragment = Box.startHome().homeFragment
        val before = expectedTime(h24)
        fragment.updateClock()
        val time = fragment.binding.layoutState.tvTime.text.toString()
        // Passes with either the time before or the time after updateClock, in case the minute
        // turns in between.
        assert(time == before || time == expectedTime(h24)) { "$time, expected $before" }
        return time to fragment.binding.layoutState.tvDate.text.toString()
    }

    @Test
    fun clockShows24And12HourFormsAndTheDate() {
        val date = clockAndDate(true).second
        // English form: abbreviated weekday, abbreviated month and the day of the month.
        assertEquals(java.text.SimpleDateFormat("EEE, MMM d", Locale.US).format(Calendar.getInstance().time), date)
        clockAndDate(false)
    }

    @Test
    @Config(qualifiers = "zh")
    fun chineseDateHasTheDaySuffix() {
        val locale = Locale.getDefault()
        // Sets the default locale as well as the zh resource qualifier, and the finally block
        // restores it so later tests keep their own locale.
        Locale.setDefault(Locale.CHINA)
        try {
            val c = Calendar.getInstance()
            // DAY_OF_WEEK runs from 1 for Sunday to 7, hence the minus 1 to index a list that
            // starts with Sunday.
            val week = listOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")[c[Calendar.DAY_OF_WEEK] - 1]
            assertEquals("$week, ${c[Calendar.MONTH] + 1}月 ${c[Calendar.DAY_OF_MONTH]}日", clockAndDate(true).second)
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun wallpaperFromSavedPathIsDecodedToAboutScreenSize() {
        val file = File(Box.context.filesDir, "bg.png")
        // A solid 3840 by 2160 image; the asserts below expect a decoded width of 1920, half the
        // saved width, with the colour kept.
        val big = Bitmap.createBitmap(3840, 2160, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff336699.toInt()) }
        file.outputStream().use { big.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // commit writes synchronously, so the wallpaper path is in the "data" preferences before
        // home starts and reads BG_SAVE_PATH.
        Box.context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("BG_SAVE_PATH", file.path).commit()
        val background = Box.startHome().homeFragment.binding.layoutMain.background as BitmapDrawable
        assertEquals(1920, background.bitmap.width)
        assertEquals(0xff336699.toInt(), background.bitmap.getPixel(10, 10))
    }
}
