/*
 * Broadcasts data to observers, calling setChanged first because notifyObservers otherwise sends
 * nothing.
 */
package app.data

import com.zenvarel.mboxlauncher.data.BaseObservableData
import java.util.Observable

object HomeNotifier : Observable() {
    fun publish(data: BaseObservableData) {
        setChanged()
        notifyObservers(data)
    }
}
