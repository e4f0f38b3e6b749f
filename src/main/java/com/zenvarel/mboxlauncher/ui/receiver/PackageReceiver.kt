/*
 * Turns package install, replace and uninstall broadcasts into HomeNotifier events with codes 4, 5
 * and 6, each carrying the affected package name. Broadcasts with no data URI, an empty name or
 * the name com.android.provision are dropped silently; events about this app's own package are
 * logged but not published.
 */
package com.zenvarel.mboxlauncher.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import app.data.DebugLog
import app.data.HomeNotifier

import com.zenvarel.mboxlauncher.data.BaseObservableData

//安装、 卸载、  替换
class PackageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val pkg = context.packageName
        // For a package:com.example.app data URI, the scheme-specific part is com.example.app.
        val replacePackageName = intent.data?.schemeSpecificPart
        replacePackageName?.run {
            if (isNotEmpty() && replacePackageName != "com.android.provision") {
                // A missing extra reads as false, so an ADDED or REMOVED broadcast without it
                // counts as a fresh install or a real uninstall.
                val replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
                    //安装
                    DebugLog.logInfo("--------安装成功$replacePackageName,replacing:${replacing}")
                    // Updating an installed app also sends ADDED with replacing true; skipping
                    // that case leaves the update to the REPLACED branch and its code 5.
                    if (!replacing && pkg != replacePackageName) {
                        HomeNotifier.publish(BaseObservableData(4,replacePackageName))
                    }
                } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REPLACED)) {
                    //替换
                    DebugLog.logInfo("--------替换成功$replacePackageName,replacing:${replacing}")
                    if (replacing && pkg != replacePackageName) {
                        HomeNotifier.publish(BaseObservableData(5, replacePackageName))
                    }
                } else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
                    //卸载
                    DebugLog.logInfo("--------卸载成功$replacePackageName,replacing:${replacing}")
                    // REMOVED with replacing true is the first half of an update, so only a real
                    // uninstall reaches code 6.
                    if (!replacing && pkg != replacePackageName) {
                        HomeNotifier.publish(BaseObservableData(6,replacePackageName))
                    }
                }
            }
        }
    }
}
