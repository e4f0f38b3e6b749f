/*
 * Tests the home row of shortcuts and the picker that edits it. Each test resets state, installs
 * the four apps and starts home, so the config fills the row. It then opens the picker from the
 * row's add tile, toggles items and closes the picker. Closing saves the row as the HOME shortcut
 * on the io scheduler, so tests wait on savedRow, and forgetLoadedState then simulates a new
 * process to show that the saved row is used on the next start.
 */
package launcher

import android.content.ComponentName
import android.view.KeyEvent
import app.data.ContentType
import com.aby.mboxlauncher.rk.R
import com.zenvarel.mboxlauncher.ui.home.HomeActivity
import com.zenvarel.mboxlauncher.ui.widgets.CustomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeRowTest {
    @Before
    fun setUp() {
        Box.reset()
        Box.installFourApps()
    }

    /**
     * The package list stored for HOME, or null while no HOME row exists.
     */
    private fun savedHomeRow() = Box.savedRow(ContentType.HOME)

    private fun openPicker(activity: HomeActivity): CustomView {
        activity.homeFragment.shortcutAdapter.footerLayout!!.getChildAt(0).performClick()
        Box.settle()
        return activity.homeFragment.customView!!
    }

    private fun selected(picker: CustomView, pkg: String) =
        picker.adapter.data.first { it.componentName!!.packageName == pkg }.isSelected

    @Test
    fun rowItemStartsItsAppAndAFailedLaunchToasts() {
        val activity = Box.startHome()
        val rv = activity.homeFragment.binding.recyclerView
        // Position 0 is MEDIA, the first config app in the row.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ComponentName(MEDIA, "$MEDIA.Main"), shadowOf(activity).nextStartedActivity.component)
        // Removing MUSIC leaves its row item in place, so its click finds no activity, and with
        // checkActivities on it ends in the failure toast.
        shadowOf(Box.context.packageManager).removePackage(MUSIC)
        shadowOf(activity.application).checkActivities(true)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Box.context.getString(R.string.open_app_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickAndCloseSavesTheRowAndGivesFocusBack() {
        val activity = Box.startHome()
        val picker = openPicker(activity)
        // On open, the picker marks the apps already in the row; WEATHER is installed but not in
        // the row.
        assertTrue(selected(picker, MEDIA) && selected(picker, NOTES) && !selected(picker, WEATHER))
        Box.click(picker, WEATHER)
        Box.click(picker, MUSIC)
        assertTrue(selected(picker, WEATHER) && !selected(picker, MUSIC))
        Box.back(picker)
        // Kept items stay in row order, and the new pick is appended at the end.
        val expected = listOf(MEDIA, NOTES, WEATHER)
        Box.idleUntil { savedHomeRow() == expected }
        val fragment = activity.homeFragment
        assertEquals(expected, Box.homeRow(activity))
        assertEquals(-1, fragment.binding.root.indexOfChild(picker))
        assertNull(fragment.customView)
        // Focus goes back to the menu's video tile, not to the row.
        assertTrue(fragment.binding.layoutMenu.layoutVideo.isFocused)
        Box.forgetLoadedState()
        assertEquals(expected, Box.homeRow(Box.startHome()))
    }

    @Test
    fun eleventhHomePickIsRefusedAndHomeKeyClosesThePicker() {
        // Eight more installs give ten config apps, so the row starts full at its limit.
        listOf("com.android.browser", "com.zenvarel.FileBrower", "com.android.gallery3d", "com.zenvarel.miracast",
            "com.zenvarel.appinstall", "com.zenvarel.otaupgrade", "com.zenvarel.PPPoE", "com.android.tv.settings")
            .forEach { Box.install(it, it.substringAfterLast('.')) }
        val activity = Box.startHome()
        assertEquals(10, Box.homeRow(activity).size)
        val picker = openPicker(activity)
        Box.click(picker, NOTES)
        // The eleventh pick is refused: the item stays unselected and the no-space toast shows.
        assertFalse(selected(picker, NOTES))
        assertEquals(Box.context.getString(R.string.str_nospace), ShadowToast.getTextOfLatestToast())
        picker.show(ContentType.HOME, false, ContentType.HOME, picker.listener) // shown again: counts anew
        Box.settle()
        // Unpicking MEDIA brings the count down to nine, so NOTES now fits.
        Box.click(picker, MEDIA)
        Box.click(picker, NOTES)
        assertTrue(selected(picker, NOTES))
        // The home key closes an open picker in the same way back does.
        activity.onKeyDown(KeyEvent.KEYCODE_HOME, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME))
        Box.settle()
        assertEquals(-1, activity.homeFragment.binding.root.indexOfChild(picker))
    }

    @Test
    fun emptiedRowStaysEmptyOnTheNextStart() {
        // Unpicks all three config apps, leaving nothing in the row.
        val picker = openPicker(Box.startHome())
        listOf(MEDIA, MUSIC, NOTES).forEach { Box.click(picker, it) }
        Box.back(picker)
        Box.idleUntil { savedHomeRow() == emptyList<String>() }
        Box.forgetLoadedState()
        // An empty saved list still counts as a saved row, so the config does not refill the row
        // on the next start.
        assertEquals(emptyList<String>(), Box.homeRow(Box.startHome()))
    }
}
