/*
 * Forwards every broadcast it receives, whatever its action, to HomeNotifier as a
 * BaseObservableData with code 9 and no payload.
 */
package com.zenvarel.mboxlauncher.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.data.HomeNotifier

import com.zenvarel.mboxlauncher.data.BaseObservableData

class TimeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        HomeNotifier.publish(BaseObservableData(9))
    }

}
