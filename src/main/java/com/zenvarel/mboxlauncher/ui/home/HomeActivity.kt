/*
 * Runs the launcher's home screen: it hosts a single HomeFragment, registers receivers for
 * network, package and media broadcasts, and listens to HomeNotifier for events. onInitialize
 * shows the fragment, records the starting network state and registers the receivers; onDestroy
 * unregisters them and stops observing, so onInitialize must have run before onDestroy. update
 * dispatches on the event type: 10 reloads all data, 4 adds a newly installed package, 6 removes
 * an uninstalled one, and 8 tracks network state. Those handlers edit HomeAppManager's shared
 * lists and then notify the affected content type.
 */
package com.zenvarel.mboxlauncher.ui.home

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Message
import android.view.KeyEvent

import app.data.ActivityCache
import app.data.AppListHelper
import app.data.ContentType
import app.data.DebugLog
import app.data.HomeAppManager
import app.data.HomeNotifier
import app.data.IgnoringObserver
import app.data.ReloadDataLoader
import app.home.ui.HomeFragment
import app.shortcut.NumberObserver
import app.shortcut.ShortcutInsertEmitter

import c.d.a.a.ActivityHomeBinding

import com.aby.mboxlauncher.rk.R
import com.zenvarel.mboxlauncher.data.BaseObservableData
import com.zenvarel.mboxlauncher.db.entity.Shortcut
import com.zenvarel.mboxlauncher.ui.app.App
import com.zenvarel.mboxlauncher.ui.base.BaseActivity
import com.zenvarel.mboxlauncher.ui.receiver.NetReceiver
import com.zenvarel.mboxlauncher.ui.receiver.PackageReceiver
import com.zenvarel.mboxlauncher.ui.receiver.UsbReceiver

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Observer

/**
 * Implements java.util.Observer so that HomeNotifier can deliver events to update.
 */
class HomeActivity : BaseActivity(), Observer {
    /**
     * The first access inflates the layout and makes it the content view; in onInitialize that
     * first access happens through binding.homeLayout.id.
     */
    val binding: ActivityHomeBinding by lazy {
        ActivityHomeBinding.inflate(layoutInflater).apply { setContentView(root) }
    }
    /**
     * All three receivers are lateinit and read by onDestroy, so they must be assigned in
     * onInitialize before the activity is destroyed.
     */
    lateinit var netReceiver: NetReceiver
    lateinit var packageReceiver: PackageReceiver
    lateinit var usbReceiver:UsbReceiver

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.logWarn("home onDestroy")
        unregisterReceiver(packageReceiver)
        unregisterReceiver(netReceiver)
        unregisterReceiver(usbReceiver)
        // After this, HomeNotifier events no longer reach update.
        HomeNotifier.deleteObserver(this)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key-up and other actions skip the handling below and go straight to the default
        // behaviour.
        if (KeyEvent.ACTION_DOWN != event.action) return super.onKeyDown(keyCode, event)
        var handled = false

        when (keyCode) {

            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> return super.onKeyDown(
                keyCode,
                event
            )
            // Back is consumed, so pressing it never closes the home screen.
            KeyEvent.KEYCODE_BACK -> handled = true
            KeyEvent.KEYCODE_HOME -> {
                // close the custom view if it is still attached to the fragment's root
                homeFragment.customView?.let {
                    // indexOfChild returns -1 when the view is not a child, so hide is only called
                    // on a view that is still attached.
                    if (homeFragment.binding.root.indexOfChild(it) != -1) {
                        it.hide()
                    }
                }
            }
            // Key code 0 (KEYCODE_UNKNOWN) only logs which view has focus.
            0 -> DebugLog.logInfo("currentFocus:${homeFragment.requireActivity().window.currentFocus}")
            else -> {}
        }
        // Home and the other keys leave handled false, so they still reach the default handling.
        return if (handled) true else super.onKeyDown(keyCode, event)
    }

    /**
     * One fragment instance serves the activity's whole lifetime, so key handling and network
     * updates always reach the fragment that was committed.
     */
    val homeFragment: HomeFragment by lazy { HomeFragment() }

    override fun onResume() {
        super.onResume()
        // Finishes and drops every other cached activity, so this one is left alone in the cache;
        // removing through the iterator avoids a ConcurrentModificationException.
        val iterator = ActivityCache.activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            if (activity != this) {
                activity.finish()
                iterator.remove()
            }
        }
    }

    override fun onInitialize() {
        DebugLog.logInfo("")
        HomeNotifier.addObserver(this)

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
            // Any fragment already registered under the same tag is hidden before the replace.
            val prev = supportFragmentManager.findFragmentByTag(homeFragment.tag)
            prev?.let {
                DebugLog.logWarn("fragmentHome != null")
                hide(it)
            }
            replace(
                binding.homeLayout.id,
                homeFragment,
                null
            )
            commit()


        }
        DebugLog.logInfo("ha loadData")
        // 260 means a network is available and 261 means none; update compares against the same
        // two values.
        val activeNetworkInfo =
            (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        networkState =
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) 260 else 261
        // Only the network receiver is guarded, so it is created and registered at most once.
        if (!this::netReceiver.isInitialized) {
            netReceiver = NetReceiver()
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

            filter.addAction(WifiManager.RSSI_CHANGED_ACTION)
            filter.priority = 1000
            registerReceiver(netReceiver, filter)
        }


        packageReceiver = PackageReceiver()
        val filter1 = IntentFilter()
        filter1.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter1.addAction(Intent.ACTION_PACKAGE_REPLACED)
        filter1.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a package: data URI, and a filter without this scheme would not
        // match them.
        filter1.addDataScheme("package")
        registerReceiver(packageReceiver, filter1)
        usbReceiver = UsbReceiver()
        val filter2 = IntentFilter()
        filter2.addAction(Intent.ACTION_MEDIA_MOUNTED)
        filter2.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        filter2.addAction(Intent.ACTION_MEDIA_EJECT)
        // Media mount and eject broadcasts carry a file: data URI.
        filter2.addDataScheme("file")
        filter2.priority = 1000
        registerReceiver(usbReceiver, filter2)
    }

    /**
     * Starts as 261 (no network) until onInitialize checks the real state.
     */
    var networkState = 261

    override fun update(o: java.util.Observable, arg: Any) {
        // Arguments that are not BaseObservableData, and types not listed below, are ignored.
        if(arg is BaseObservableData) {
            when (arg.type) {
                // reload all data
                10 -> {
                    // The reload runs on the IO scheduler and its results are discarded.
                    Observable.create(ReloadDataLoader.INSTANCE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(IgnoringObserver())
                }
                // a package was added
                4 -> {
                    val packageName = arg.data as String
                    // If any loaded app already belongs to this package, nothing is added.
                    val insertApps = HomeAppManager.listAll.filter {
                        it.componentName?.packageName == packageName  }
                    if (insertApps.isNotEmpty()){
                        // already in the list
                        return
                    }
                    val apps = AppListHelper.loadAppsForPackage(App.context, packageName)
                    if (apps == null || apps.isEmpty()) return
                    var sortId = 0
                    HomeAppManager.localConfig?.also {
                        val list = it.homeShortcut
                        if (list != null && list.isNotEmpty() && list.contains(packageName)) {
                            // The earlier a package sits in homeShortcut, the higher its sortId:
                            // for [a, b, c], b at index 1 gets 3 - 1 = 2, and a package not in the
                            // list keeps 0.
                            sortId = list.size - list.indexOf(packageName)
                        }
                    } ?: DebugLog.logWarn("localConfig not initialized")

                    for (app in apps){
                        app.sort = sortId
                    }
                    HomeAppManager.listAll.addAll(apps)
                    HomeAppManager.notifyTypeChanged(ContentType.APP, false)
                    // A sortId above zero means the package appears in homeShortcut.
                    val isFavorite = sortId > 0
                    if (isFavorite){
                        val home = HomeAppManager.homeApps

                        // The home list holds at most 10 packages and never adds a duplicate.
                        if (home != null && home.size < 10 && !home.contains(packageName)) {
                            home.add(packageName)
                            val type = ContentType.HOME
                            // The home package list is saved as a Shortcut keyed by the type's
                            // ordinal, and the insert runs on the IO scheduler.
                            val entity = Shortcut(
                                type.ordinal,
                                HomeAppManager.getPackageListForType(type)
                            )
                            Observable.create(ShortcutInsertEmitter(entity)).subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io()).subscribe(NumberObserver())
                            HomeAppManager.notifyTypeChanged(type, true)
                        }
                    }
                    DebugLog.logInfo("is favourite:$isFavorite,pn:$packageName")

                }
                // a package was removed
                6->{
                    val packageName = arg.data as String
                    val originalSize = HomeAppManager.listAll.size
                              // listAll is replaced by a filtered copy, and comparing sizes tells
                              // whether anything was actually removed before notifying.
                              HomeAppManager.listAll = HomeAppManager.listAll.filter {
                        it.componentName?.packageName != packageName
                    }.toMutableList()
                    if (originalSize != HomeAppManager.listAll.size){
                        HomeAppManager.notifyTypeChanged(ContentType.APP, false)
                    }
                    // Each category list is passed with its own content type, so removeAndNotify
                    // reports the change for that type.
                    HomeAppManager.removeAndNotify(HomeAppManager.homeApps, packageName, ContentType.HOME)
                    HomeAppManager.removeAndNotify(HomeAppManager.videoApps, packageName, ContentType.VIDEO)
                    HomeAppManager.removeAndNotify(HomeAppManager.liveApps, packageName, ContentType.RECOMMEND)
                    HomeAppManager.removeAndNotify(HomeAppManager.recentApps, packageName, ContentType.LOCAL)
                    HomeAppManager.removeAndNotify(HomeAppManager.pinnedApps, packageName, ContentType.MUSIC)
                }
                // network state changed
                8 -> {
                        // The event data is expected to be a Message whose arg2 holds the new
                        // state, 260 or 261.
                        val message = arg.data as Message
                    val obj = message.arg2

                        // Only the change from disconnected to connected is logged, but the state
                        // is stored and the icon is refreshed on every event.
                        if (networkState == 261 && obj == 260) {
                            DebugLog.logInfo("Disconnect-->Connect")
                        }
                        networkState = obj

                    homeFragment.updateNetworkIcon()

                }


            }
        }
    }
}
