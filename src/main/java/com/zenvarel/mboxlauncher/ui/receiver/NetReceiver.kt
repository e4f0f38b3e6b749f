/*
 * On each broadcast, scans every network the ConnectivityManager reports, derives one connection
 * code, and publishes it through HomeNotifier as code 8 inside a pooled Message; arg1 carries the
 * specific code and arg2 a collapsed connected or not-connected value.
 */
package com.zenvarel.mboxlauncher.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Message

import app.data.DebugLog
import app.data.HomeNotifier

import com.zenvarel.mboxlauncher.data.BaseObservableData

class NetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks = systemService.allNetworks
        // 261 表示未连接，后匹配到的已连接网络覆盖之前的结果
        var netStatus = 261
        // Later networks win: a connected Ethernet network followed by a connected Wi-Fi network
        // leaves netStatus at 258, not 257, and a network whose info is null changes nothing.
        for (index in networks.indices) {
            val network = networks[index]
            val networkInfo = systemService.getNetworkInfo(network)
            networkInfo?.run {
                if (networkInfo.type == ConnectivityManager.TYPE_ETHERNET && networkInfo.isConnected) {
                    netStatus = 257
                }
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) {
                    netStatus = 258
                }
                if (networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected) {
                    netStatus = 259
                }
            }
        }
        val msg = Message.obtain()
        msg.arg1 = netStatus
        DebugLog.logDebug("状态未连接:${netStatus == 261}")
        // Collapses the status: 257, 258 and 259 all become 260, while 261 stays 261; an empty
        // network list also ends here with 261 in both args.
        msg.arg2 = if (netStatus != 261) 260 else netStatus
        HomeNotifier.publish(BaseObservableData(8, msg))
    }

}
