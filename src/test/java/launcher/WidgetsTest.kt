/*
 * Tests four pieces on their own under Robolectric: the receive-rate text of LoadingView, item
 * reuse in FactoryPools, the retry behaviour of SynchronizedLazyImpl and the drawing order of
 * OrderDrawChildRecyclerView. The traffic test swaps in FakeTrafficStats through @Config. The view
 * then reads a counter that the test moves by hand while the main looper is advanced by exact
 * amounts. The other tests build a bare Activity or use the classes directly.
 */
package launcher

import android.app.Activity
import android.net.TrafficStats
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.b.a.s.k.d_2.b_2
import com.zenvarel.mboxlauncher.ui.widgets.LoadingView
import com.zenvarel.mboxlauncher.ui.widgets.OrderDrawChildRecyclerView
import e.Pair
import e.SynchronizedLazyImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import pool.factory.FactoryPools
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /** Test-only TrafficStats whose received-bytes counter the test sets. */
    @Implements(TrafficStats::class)
    class FakeTrafficStats {
        companion object {
            /**
             * Lives in the companion, so it is shared by both methods and kept across tests; each
             * test must set it before use.
             */
            var rxBytes = 0L
            /**
             * Ignores uid, so the per-app and device-wide readings report the same counter.
             */
            @Implementation @JvmStatic fun getUidRxBytes(uid: Int): Long = rxBytes
            @Implementation @JvmStatic fun getTotalRxBytes(): Long = rxBytes
        }
    }

    @Test
    @Config(shadows = [FakeTrafficStats::class])
    fun loadingViewShowsReceiveRateEveryTwoSecondsAndKeepsTextWhenNotPositive() {
        FakeTrafficStats.rxBytes = 1000L * 1024
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = LoadingView(activity)
        activity.setContentView(view)
        val looper = shadowOf(Looper.getMainLooper())
        val text = { view.speedText.text.toString() }
        // App code reads the real System.currentTimeMillis (Robolectric fakes it only in android
        // classes), so rates are checked against the times the view records; sleeps keep them apart.
        fun tick(ms: Long) { Thread.sleep(5); looper.idleFor(Duration.ofMillis(ms)) }
        // One post starts the updater. The later ticks produce new text with no further posts, so
        // it must repost itself every 2000 ms.
        view.uiHandler.post(view.speedUpdater)
        looper.idle()
        assertEquals("0 kb/s", text()) // first run measures from time 0: rate rounds to 0
        val t0 = view.eventCountSmapler.lastTime
        FakeTrafficStats.rxBytes += 500L * 1024
        // The counter rises by 500 KiB, and 1999 ms stops just short of the 2000 ms interval.
        tick(1999)
        assertEquals("0 kb/s", text()) // not yet due
        tick(1)
        // Expected text is 500 times 1000 over the elapsed milliseconds the view recorded, using
        // integer division; a 2010 ms gap gives 500000 / 2010 = 248, shown as 248 kb/s.
        val shown = "${500L * 1000 / (view.eventCountSmapler.lastTime - t0)} kb/s"
        assertEquals(shown, text())
        tick(2000) // no new bytes: rate 0
        assertEquals(shown, text())
        FakeTrafficStats.rxBytes -= 100L * 1024
        tick(2000) // counter went down: negative rate
        // Both a zero delta and a negative delta keep the last positive text rather than showing 0
        // or a negative rate.
        assertEquals(shown, text())
        (view.parent as ViewGroup).removeView(view)
        // Detaching the view must remove the pending updater, so polling stops.
        assertFalse(view.uiHandler.hasCallbacks(view.speedUpdater))
    }

    /**
     * Minimal Poolable that gives each item its own fresh b_2 as pool state.
     */
    class Item : FactoryPools.Poolable {
        val state = b_2()
        override fun getPoolState() = state
    }

    @Test
    fun poolCreatesWhenEmptyReusesReleasedAndMarksState() {
        var made = 0
        // Capacity is 1, and the factory counts how often the pool has to create an item.
        val pool = FactoryPools.createPool(1) { made++; Item() }
        val first = pool.acquire()!!
        assertEquals(1, made)
        assertFalse(first.state.a)
        assertTrue(pool.release(first))
        assertTrue(first.state.a)
        // Acquire hands back the released item instead of calling the factory, and the state check
        // flips back on the way out.
        assertSame(first, pool.acquire())
        assertFalse(first.state.a)
        assertEquals(1, made)
        // The pool is empty again, so this acquire has to call the factory.
        val second = pool.acquire()!!
        assertNotSame(first, second)
        assertEquals(2, made)
        // Returning first fills the single slot, so the next release is refused.
        assertTrue(pool.release(first))
        assertFalse(pool.release(second)) // pool of 1 is full, still marked released
        assertTrue(second.state.a)
    }

    @Test
    fun lazyRetriesAfterThrowingThenComputesOnce() {
        var calls = 0
        // The initializer throws on its first call and afterwards returns v followed by the call
        // count.
        val lazy = SynchronizedLazyImpl({ if (++calls == 1) throw IllegalStateException("boom") else "v$calls" })
        assertFalse(lazy.isInitialized())
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        // The exception reaches the caller and nothing is cached, so the next read runs the
        // initializer again.
        assertEquals("boom", runCatching { lazy.value }.exceptionOrNull()?.message)
        assertFalse(lazy.isInitialized())
        assertEquals("v2", lazy.value)
        assertEquals("v2", lazy.value)
        // Once a value is stored, reads stop calling the initializer: two successful reads, two
        // calls in total.
        assertEquals(2, calls)
        assertTrue(lazy.isInitialized())
        assertEquals("v2", lazy.toString())
        // Pair prints as its two values in parentheses, separated by a comma and a space.
        assertEquals("(1, b)", Pair(1, "b").toString())
    }

    @Test
    fun recyclerDrawsFocusedChildLastAndLaterChildrenReversed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = OrderDrawChildRecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 5
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(activity).apply {
                    isFocusable = true
                    // Every child is focusable and 50 pixels high, so all five are laid out and
                    // each can take focus.
                    layoutParams = RecyclerView.LayoutParams(100, 50)
                }) {}
        }
        activity.setContentView(rv)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, rv.childCount)
        // With no focused child the drawing order is the identity.
        assertEquals(listOf(0, 1, 2, 3, 4), (0 until 5).map { rv.getChildDrawingOrder(it) })
        assertTrue(rv.getChildAt(1).requestFocus())
        // With child 1 focused, earlier children keep their order, later ones are drawn in
        // reverse, and the focused child comes last: 0, then 4, 3, 2, then 1.
        assertEquals(listOf(0, 4, 3, 2, 1), (0 until 5).map { rv.getChildDrawingOrder(it) })
        assertTrue(rv.getChildAt(4).requestFocus())
        // Nothing follows the last child, so focusing it leaves the order as the identity.
        assertEquals(listOf(0, 1, 2, 3, 4), (0 until 5).map { rv.getChildDrawingOrder(it) })
        assertTrue(rv.getChildAt(0).requestFocus())
        // Focusing child 0 puts every later child in reverse order before it.
        assertEquals(listOf(4, 3, 2, 1, 0), (0 until 5).map { rv.getChildDrawingOrder(it) })
    }
}
