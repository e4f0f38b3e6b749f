/*
 * Shows one content category's app grid on a second launcher screen and lets the user page between
 * categories. BaseActivity.onCreate calls attachWeakSelf, which reads the mode from the intent and
 * inflates the layout. It then calls onInitialize, which registers the activity in ActivityCache
 * and with HomeNotifier and sets up the grid once HomeAppManager is ready, polling through the
 * handler every 500 ms until then. Edge events from AppLayout move currentMode around the modes
 * ring and animate the change, HomeNotifier updates reload the grid for the shown category, and
 * onDestroy undoes the registrations.
 */
package com.zenvarel.mboxlauncher.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.aby.mboxlauncher.rk.R
import app.screen.SecondScreenCallback
import com.zenvarel.mboxlauncher.data.BaseObservableData
import c.d.a.a.ActivitySecondBinding
import com.zenvarel.mboxlauncher.ui.base.BaseActivity
import com.zenvarel.mboxlauncher.ui.widgets.AppLayout
import com.zenvarel.mboxlauncher.ui.widgets.CustomView
import app.data.ActivityCache
import app.data.ContentType
import app.data.DebugLog
import app.data.HomeAppManager
import app.data.HomeNotifier
import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer

class SecondScreenActivity : BaseActivity(), Observer {


    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var appLayout: AppLayout

    /**
     * Inflated and set as the content view on first access, which happens in attachWeakSelf
     * through layoutApp.
     */
    val binding: ActivitySecondBinding by lazy {
        ActivitySecondBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    override fun attachWeakSelf() {
        WeakReference(this).also {}
        // The extra must hold a ContentType; the non-null cast throws if it is absent.
        currentMode = intent.getSerializableExtra("mode") as ContentType
        appLayout = binding.layoutApp
    }

    override fun onInitialize() {
        ActivityCache.activities.apply {
            // The check keeps the activity from being listed twice.
            if (!contains(this@SecondScreenActivity)) add(this@SecondScreenActivity)
        }
        HomeNotifier.addObserver(this)
        if (HomeAppManager.ready) {
            setupAppLayout()
        } else {
            DebugLog.logWarn("wait data load finish...")
            // Clearing pending message 1 first leaves at most one retry queued.
            handler?.let {
                it.removeMessages(1)
                it.sendEmptyMessageDelayed(1, 500L)
            }
        }
    }

    var customView: CustomView? = null

    var currentMode = ContentType.APP
    /**
     * Built at construction, while currentMode is still APP, so the ring is always VIDEO,
     * RECOMMEND, APP, MUSIC, LOCAL whatever mode is shown later.
     */
    val modes =
        arrayOf(
            ContentType.VIDEO,
            ContentType.RECOMMEND, currentMode,
            ContentType.MUSIC,
            ContentType.LOCAL
        )

    override fun onDestroy() {
        super.onDestroy()
        ActivityCache.activities.apply { if (contains(this@SecondScreenActivity)) remove(this@SecondScreenActivity) }
        HomeNotifier.deleteObserver(this)
        // Dropping queued messages stops a pending retry from calling setupAppLayout after
        // destruction.
        handler?.apply { removeCallbacksAndMessages(null) }
        handler = null
        System.gc()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return super.onKeyDown(keyCode, event)
        when (keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                customView?.let {
                    // HOME hides the panel only while it is attached to the root; the key is
                    // passed on to super either way.
                    if (binding.root.indexOfChild(it) != -1) {
                        it.hide()
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun indexOfCurrentMode(): Int {
        val max = modes.size - 1
        for (i in 0..max) {
            if (currentMode == modes[i]) return i
        }
        // Returns -1 when currentMode is not in the ring.
        return -1
    }

    fun setupAppLayout() {
        appLayout.setMode(currentMode, HomeAppManager.loadAppsForType(currentMode))
        appLayout.setListener(object : AppLayout.EdgeReachListener {
            override fun onEdgeReached(nextPage: Boolean) {
                // Steps around the ring with wraparound: from APP (2), next gives MUSIC (3) and
                // previous gives (2 + 5 - 1) % 5 = 1, RECOMMEND; from LOCAL (4), next gives VIDEO
                // (0). An index of -1 gives VIDEO next and MUSIC previous.
                val curr: ContentType = if (nextPage) {
                    modes[(indexOfCurrentMode() + 1) % modes.size]
                } else {
                    val index = indexOfCurrentMode()
                    modes[(index + modes.size - 1) % modes.size]
                }
                currentMode = curr
                appLayout.setMode(curr, HomeAppManager.loadAppsForType(curr))

                // the animations are loaded once and reused afterwards
                if (nextPage) {
                    appLayout.rightAnimation = (appLayout.rightAnimation ?: AnimationUtils.loadAnimation(
                        appLayout.context,
                        R.anim.push_right_in
                    )).apply {
                        // The listener is built with the count before the increment below, so each
                        // animation gets its own sequence number.
                        setAnimationListener(appLayout.AnimationListener(appLayout.animationCount))
                        appLayout.startAnimation(this)
                    }
                } else {
                    appLayout.leftAnimation = (appLayout.leftAnimation ?: AnimationUtils.loadAnimation(
                        appLayout.context,
                        R.anim.push_left_in
                    )).apply {
                        setAnimationListener(appLayout.AnimationListener(appLayout.animationCount))
                        appLayout.startAnimation(this)
                    }
                }
                appLayout.animationCount++
            }

            override fun onAddClick(mode: ContentType) {
                DebugLog.logInfo("mode:${mode.name}")
                // Only one panel may be open: a click while it is attached does nothing.
                if (customView != null && binding.root.indexOfChild(customView) != -1) {
                    return
                }
                CustomView(this@SecondScreenActivity).apply {
                    setLayoutMain(appLayout)
                    customView = this
                    show(
                        currentMode,
                        true,
                        currentMode,
                        SecondScreenCallback(this@SecondScreenActivity)
                    )
                    var lp = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    binding.root.addView(this, lp)
                    // Blocks focus from reaching the grid while the panel is shown.
                    appLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            }

        })
    }

    override fun update(o: Observable?, arg: Any?) {
        if (arg is BaseObservableData) {
            // type 3: the shortcuts of a category were refreshed
            if (arg.type == 3) {
                // A finishing activity ignores refreshes.
                if (isFinishing) {
                    return
                }
                val type: ContentType? = arg.data as ContentType?
                DebugLog.logInfo("REFRESH_CATEGORY_SHORTCUT,type:${type?.name}")
                type?.let { type ->
                    if (type.name == currentMode.name) {
                        val apps = HomeAppManager.loadAppsForType(type)
                        appLayout.setNewData(apps)
                    }
                }
            }
        }
    }

    // message 1 retries the setup until the app data has been loaded
    var handler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                if (HomeAppManager.ready) {
                    setupAppLayout()
                    return
                }
                // If the data is not ready yet, one retry is re-queued for 500 ms; once it is
                // ready, the setup runs once and the retries stop.
                removeMessages(1)
                sendEmptyMessageDelayed(1, 500L)
            }
        }
    }
}
