/*
 * Pairs an integer type code with an optional untyped payload.
 */
package com.zenvarel.mboxlauncher.data

class BaseObservableData (var type: Int, var data:Any? = null) {
}
