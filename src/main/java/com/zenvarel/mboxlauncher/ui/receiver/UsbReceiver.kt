/*
 * Reports storage mount changes through HomeNotifier with code 13: a mount publishes UsbData
 * holding the mounted path and true, while an unmount or eject publishes UsbData with null and
 * false. Any other action is only logged.
 */
package com.zenvarel.mboxlauncher.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.data.DebugLog
import app.data.HomeNotifier

import com.zenvarel.mboxlauncher.data.BaseObservableData
import com.zenvarel.mboxlauncher.data.UsbData

class UsbReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        DebugLog.logDebug("usb action:$action")
        if (Intent.ACTION_MEDIA_MOUNTED == action) {
            //插入
            val path = intent.data!!.path
            HomeNotifier.publish(BaseObservableData(13, UsbData(path,true)))
            DebugLog.logDebug("usb 插入 path:$path")
        } else if (Intent.ACTION_MEDIA_UNMOUNTED == action || Intent.ACTION_MEDIA_EJECT == action) {
            //拔出
            DebugLog.logDebug("usb 拔出")
            HomeNotifier.publish(BaseObservableData(13, UsbData(null, false)))
        }
    }
}
