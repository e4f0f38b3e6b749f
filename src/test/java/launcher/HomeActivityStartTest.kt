/*
 * Checks that a bare start of the home activity runs the app's own Application class, resumes the
 * home fragment and shows the six menu labels in order. Box.reset first clears state that earlier
 * tests left in the shared sandbox.
 */
package launcher

import android.widget.TextView
import com.aby.mboxlauncher.rk.R
import com.zenvarel.mboxlauncher.ui.app.App
import com.zenvarel.mboxlauncher.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityStartTest {
    @Before
    fun setUp() = Box.reset()

    @Test
    fun homeActivityShowsHomeFragmentWithMenuTiles() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(activity.application is App)
        assertTrue(activity.homeFragment.isResumed)
        val menu = activity.homeFragment.binding.layoutMenu.rootView
        // The labels come from the default English resources.
        val labels = listOf(R.id.tx_video, R.id.tx_recommend, R.id.tx_music, R.id.tv_local, R.id.tx_app, R.id.tx_setting)
            .map { menu.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("Video", "Recommend", "Music", "Local", "Apps", "Settings"), labels)
    }
}
