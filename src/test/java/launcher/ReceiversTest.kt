/*
 * Drives the launcher's broadcast receivers under Robolectric and checks two kinds of result: what
 * changes on the home screen and in the app lists, and which event types HomeNotifier publishes.
 * Each test installs packages and starts HomeActivity through Box. It then sends a broadcast with
 * send, which idles the main looper so the receivers have run before the assertions. Event types
 * go into events through an observer registered in setUp. A test therefore sees every type
 * published after its setUp, including those from starting the home screen, unless it clears the
 * list.
 */
package launcher

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import app.data.ContentType
import app.data.HomeAppManager
import app.data.HomeNotifier
import com.aby.mboxlauncher.rk.R
import com.zenvarel.mboxlauncher.data.BaseObservableData
import com.zenvarel.mboxlauncher.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ReceiversTest {
    private val events = mutableListOf<Int>()

    @Before
    fun setUp() {
        Box.reset()
        // Records only the type of each BaseObservableData argument, in arrival order; any other
        // argument is dropped by the safe cast.
        HomeNotifier.addObserver { _, arg -> (arg as? BaseObservableData)?.let { events += it.type } }
    }

    /**
     * Labels each package with the text after its last dot, so com.android.browser becomes
     * browser. Installs happen before the activity starts, so the launcher finds them on its first
     * load.
     */
    private fun start(vararg pkgs: String): HomeActivity {
        pkgs.forEach { Box.install(it, it.substringAfterLast('.')) }
        return Box.startHome()
    }

    /**
     * A null replacing leaves EXTRA_REPLACING absent, which is not the same as sending false.
     * Idling the main looper after sendBroadcast delivers the broadcast and runs the receivers'
     * main-thread work before the caller asserts.
     */
    private fun send(action: String, data: String? = null, replacing: Boolean? = null) {
        val intent = Intent(action)
        data?.let { intent.data = Uri.parse(it) }
        replacing?.let { intent.putExtra(Intent.EXTRA_REPLACING, it) }
        Box.context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun networkChangeUpdatesStateAndIcon() {
        val activity = start("com.android.browser")
        val cm = shadowOf(Box.context.getSystemService(ConnectivityManager::class.java))
        val icon = activity.homeFragment.binding.layoutState.imgWifi
        // Drops the networks the shadow starts with, so the app sees only the infos set below.
        cm.clearAllNetworks()
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null) // a box without Wi-Fi
        send(ConnectivityManager.CONNECTIVITY_ACTION)
        assertEquals(R.drawable.wifi1, shadowOf(icon.drawable).createdFromResId)
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        send(ConnectivityManager.CONNECTIVITY_ACTION)
        assertEquals(261, activity.networkState)
        assertEquals(R.drawable.wifi1, shadowOf(icon.drawable).createdFromResId)

        val eth = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED)
        cm.setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, eth)
        // The connected Ethernet info is registered by type and also as network 9, because the
        // shadow keeps these two lookups separately.
        cm.addNetwork(ShadowNetwork.newInstance(9), eth)
        send(ConnectivityManager.CONNECTIVITY_ACTION)
        assertEquals(260, activity.networkState)
        assertEquals(R.drawable.img_status_ethernet, shadowOf(icon.drawable).createdFromResId)
        // Requires exactly one type-8 event per connectivity broadcast, three in all, whatever
        // other types arrived.
        assertEquals(listOf(8, 8, 8), events.filter { it == 8 })
    }

    @Test
    fun addedAppJoinsHomeRowAndRemovedAppLeaves() {
        val activity = start("com.zenvarel.mediacenter", "com.android.browser")
        val music = "com.android.music"
        // Installed after start, so only the ADDED broadcast can bring it into the launcher's
        // lists.
        Box.install(music, "Music")
        send(Intent.ACTION_PACKAGE_ADDED, "package:$music", false)
        assertTrue(HomeAppManager.listAll.any { it.componentName?.packageName == music })
        assertTrue(HomeAppManager.homeApps!!.contains(music))
        // The manager lists must change within the broadcast's looper pass, but the visible row
        // and the saved HOME row are only required to catch up eventually.
        Box.idleUntil { music in Box.homeRow(activity) }
        Box.idleUntil { Box.savedRow(ContentType.HOME)?.contains(music) == true }

        send(Intent.ACTION_PACKAGE_REMOVED, "package:$music", false)
        assertFalse(HomeAppManager.listAll.any { it.componentName?.packageName == music })
        assertFalse(HomeAppManager.homeApps!!.contains(music))
        Box.idleUntil { music !in Box.homeRow(activity) }
        // After the removal the row is back to the two start packages, in install order.
        assertEquals(listOf("com.zenvarel.mediacenter", "com.android.browser"), Box.homeRow(activity))
    }

    @Test
    fun ownPackageProvisionAndReplacingRemovalPublishNothing() {
        start("com.android.browser")
        // Drops the events published while starting, so only the broadcasts below count.
        events.clear()
        send(Intent.ACTION_PACKAGE_ADDED, "package:${Box.context.packageName}", false)
        send(Intent.ACTION_PACKAGE_ADDED, "package:com.android.provision", false)
        send(Intent.ACTION_PACKAGE_REMOVED, "package:com.android.browser", true)
        // The launcher's own package, com.android.provision and a removal flagged as replacing
        // must each publish nothing.
        assertEquals(emptyList<Int>(), events)
        // A plain removal publishes type 6 even for a package that was never installed.
        send(Intent.ACTION_PACKAGE_REMOVED, "package:com.example.gone", false)
        assertEquals(listOf(6), events)
    }

    @Test
    fun usbMountShowsStorageIconAndUnmountHidesIt() {
        val activity = start("com.android.browser")
        val usb = activity.homeFragment.binding.layoutState.imgUsb
        send(Intent.ACTION_MEDIA_MOUNTED, "file:///mnt/usb")
        assertEquals(View.VISIBLE, usb.visibility)
        send(Intent.ACTION_MEDIA_UNMOUNTED, "file:///mnt/usb")
        assertEquals(View.GONE, usb.visibility)
    }

    @Test
    fun bootCompletedReloadsLauncherApps() {
        start("com.android.browser")
        Box.install("com.example.weather", "Weather")
        send(Intent.ACTION_BOOT_COMPLETED)
        // Type 10 must be out by the end of the looper pass, while the new app only has to reach
        // listAll eventually.
        assertTrue(10 in events)
        Box.idleUntil { HomeAppManager.listAll.any { it.componentName?.packageName == "com.example.weather" } }
    }

    @Test
    fun mediaAndTimeReceiversPublish7And9() {
        // No activity is started here, so events holds only what the receivers publish.
        send(Intent.ACTION_TIME_CHANGED)
        assertEquals(listOf(9), events)
        // Robolectric registers manifest receivers with their actions only (no data schemes), so an
        // implicit file:// media broadcast reaches no manifest receiver there. The package manager
        // resolves it through the full manifest filter; the broadcast then goes to that component.
        val media = Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb"))
        // single() fails unless exactly one manifest receiver matches the mounted-media intent.
        val target = Box.context.packageManager.queryBroadcastReceivers(media, 0).single().activityInfo
        media.component = ComponentName(target.packageName, target.name)
        Box.context.sendBroadcast(media)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(9, 7), events)
    }
}
