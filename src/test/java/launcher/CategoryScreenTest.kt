/*
 * Tests the category screen and the home menu tiles that lead to it, under Robolectric. Each test
 * starts from reset shared state with four apps installed. It then starts either the home activity
 * or SecondScreenActivity with a mode extra, filling HomeAppManager's lists directly where a real
 * load is not wanted. Views are driven by clicks and D-pad keys, and Box.settle after each step
 * lets posted UI work and io work finish before the asserts read the grid, the database or the
 * started intent.
 */
package launcher

import android.content.ComponentName
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.data.ContentType
import app.data.HomeAppManager
import com.aby.mboxlauncher.rk.R
import com.zenvarel.mboxlauncher.data.ConfigData
import com.zenvarel.mboxlauncher.ui.SecondScreenActivity
import com.zenvarel.mboxlauncher.ui.widgets.AppLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CategoryScreenTest {
    @Before
    fun setUp() {
        Box.reset()
        Box.installFourApps()
    }

    /**
     * The mode travels as a Serializable extra named "mode", and settling after setup lets the
     * first grid fill before the test reads it.
     */
    private fun startCategory(mode: ContentType): SecondScreenActivity {
        val intent = Intent(Box.context, SecondScreenActivity::class.java).putExtra("mode", mode)
        return Robolectric.buildActivity(SecondScreenActivity::class.java, intent).setup().get().also { Box.settle() }
    }

    /**
     * Only app items are in data; the add tile is the adapter's footer, so it never shows up in
     * this list.
     */
    private fun grid(layout: AppLayout) = layout.adapter.data.map { it.componentName!!.packageName }

    /** A D-pad press on a focused view, as the window hands it on. */
    private fun press(view: View, keyCode: Int) {
        // Focus is taken first, as a real key would only reach the focused view, and the assert
        // fails the test at once if the view cannot take focus.
        assertTrue(view.requestFocus())
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        Box.settle()
    }

    @Test
    fun menuTilesOpenTheirModes() {
        val activity = Box.startHome()
        val menu = activity.homeFragment.binding.layoutMenu
        mapOf(menu.layoutVideo to ContentType.VIDEO, menu.layoutRecommend to ContentType.RECOMMEND,
            menu.layoutMusic to ContentType.MUSIC, menu.layoutLocal to ContentType.LOCAL, menu.layoutApp to ContentType.APP)
            .forEach { (tile, mode) ->
                tile.performClick()
                // The shadow records the intent instead of launching it, and each
                // nextStartedActivity read takes one intent off the record.
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(SecondScreenActivity::class.java.name, intent.component!!.className)
                assertEquals(mode, intent.getSerializableExtra("mode"))
            }
    }

    @Test
    fun weTvConfigShowsItsLogoAndLocalTileOpensExternalVideo() {
        // Set before start, so the menu built from it hides logoExtra, shows the config's logo,
        // and points the local tile at an external component instead of the category screen.
        HomeAppManager.localConfig = ConfigData(mutableListOf(MUSIC), 1)
        val activity = Box.startHome()
        val menu = activity.homeFragment.binding.layoutMenu
        assertEquals(View.GONE, menu.logoExtra.visibility)
        // ImageView has no getter for the resource it was given, so the private field is read by
        // reflection.
        assertEquals(R.drawable.ic_wetv, ReflectionHelpers.getField<Int>(menu.ivLogo, "mResource"))
        menu.layoutLocal.performClick()
        assertEquals(ComponentName("com.ktcp.osvideo", "com.ktcp.video.activity.MainActivity"),
            shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun settingsTileOpensTvSettingsOrToasts() {
        val activity = Box.startHome()
        // With checkActivities on, starting an activity that no installed package resolves fails,
        // so the first click ends in the failure toast; after the install the same tile resolves.
        shadowOf(activity.application).checkActivities(true)
        val tile = activity.homeFragment.binding.layoutMenu.layoutSetting
        tile.performClick()
        assertEquals(Box.context.getString(R.string.open_app_failed), ShadowToast.getTextOfLatestToast())
        Box.install("com.android.tv.settings", "Settings", "com.android.tv.settings.MainSettings")
        tile.performClick()
        assertEquals("com.android.tv.settings.MainSettings", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun edgeKeysSwitchModesBothWaysAndWrap() {
        // ready is forced and the lists are set directly, so the screen shows them without waiting
        // for a load. The asserts show that VIDEO shows videoApps, LOCAL shows recentApps and
        // RECOMMEND shows liveApps.
        HomeAppManager.ready = true
        HomeAppManager.videoApps = mutableListOf(MEDIA, MUSIC)
        HomeAppManager.recentApps = mutableListOf(NOTES)
        HomeAppManager.liveApps = mutableListOf(WEATHER)
        val activity = startCategory(ContentType.VIDEO)
        val layout = activity.appLayout
        assertEquals(listOf(MEDIA, MUSIC), grid(layout))
        // Backgrounds follow the position: items 0 and 1, then the add tile as the third child.
        val backgrounds = (0..1).map { shadowOf(layout.itemContainer.getChildAt(it).background).createdFromResId } +
            shadowOf(layout.adapter.footerLayout!!.findViewById<View>(R.id.iv)!!.background).createdFromResId
        assertEquals(listOf(R.drawable.item_child_4, R.drawable.item_child_1, R.drawable.item_child_2), backgrounds)
        // Left on the first item switches from VIDEO to LOCAL, and the grid refills with
        // recentApps.
        press(layout.itemContainer.findViewHolderForAdapterPosition(0)!!.itemView, KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(ContentType.LOCAL, activity.currentMode)
        assertEquals(listOf(NOTES), grid(layout))
        // The footer's first child is the add tile, the last item in the grid. Right there moves
        // forward one mode each time: LOCAL to VIDEO, then VIDEO to RECOMMEND.
        press(layout.adapter.footerLayout!!.getChildAt(0), KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(ContentType.VIDEO, activity.currentMode)
        press(layout.adapter.footerLayout!!.getChildAt(0), KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(ContentType.RECOMMEND, activity.currentMode)
        assertEquals(listOf(WEATHER), grid(layout))
    }

    @Test
    fun pickerSaveForACategoryRefreshesItsGrid() {
        // Loads the installed apps for the picker and forces ready, so the screen does not wait
        // for HomeAppManager.
        HomeAppManager.loadLauncherApps()
        HomeAppManager.pinnedApps = mutableListOf()
        HomeAppManager.ready = true
        val activity = startCategory(ContentType.MUSIC)
        val layout = activity.appLayout
        // Clicking the add tile opens the picker over the grid.
        layout.adapter.footerLayout!!.getChildAt(0).performClick()
        Box.settle()
        val picker = activity.customView!!
        Box.click(picker, NOTES)
        // Back saves and closes the picker. The grid updates at once, while the database write
        // finishes on the io scheduler, hence the wait below.
        Box.back(picker)
        assertEquals(listOf(NOTES), grid(layout))
        Box.idleUntil { Box.savedRow(ContentType.MUSIC) == listOf(NOTES) }
        // After closing, the picker is removed from the root, the activity drops its reference,
        // and focus returns to the grid's first app.
        assertEquals(-1, activity.binding.root.indexOfChild(picker))
        assertNull(activity.customView)
        assertTrue(layout.itemContainer.findViewHolderForAdapterPosition(0)!!.itemView.isFocused)
    }

    @Test
    fun appsGridWaitsForTheLoadAndAClickStartsTheApp() {
        // With no load yet, the APP grid starts empty, and it fills after ready is set and the
        // screen settles.
        val activity = startCategory(ContentType.APP)
        assertEquals(emptyList<String>(), grid(activity.appLayout))
        HomeAppManager.loadLauncherApps()
        HomeAppManager.ready = true
        Box.settle()
        val apps = grid(activity.appLayout)
        // Compared as a set, so only membership is checked; the click then uses whatever order the
        // grid shows.
        assertEquals(setOf(MEDIA, MUSIC, NOTES, WEATHER), apps.toSet())
        activity.appLayout.itemContainer.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(apps[1], shadowOf(activity).nextStartedActivity.component!!.packageName)
    }
}
