/*
 * On a boot-completed broadcast, publishes a payload-free BaseObservableData with code 10 through
 * HomeNotifier and logs the action; broadcasts with any other action are ignored.
 */
package com.zenvarel.mboxlauncher.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.data.DebugLog
import app.data.HomeNotifier

import com.zenvarel.mboxlauncher.data.BaseObservableData

class BootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        //接收广播
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            HomeNotifier.publish(BaseObservableData(10))
            DebugLog.logInfo("ACTION_BOOT_COMPLETED")
        }
    }
}
