/*
 * Pairs a nullable root path with an attach flag.
 */
package com.zenvarel.mboxlauncher.data

class UsbData (var rootPath: String?, var isAttatch:Boolean) {
}
