/*
 * Observer for streams whose emitted items need no handling at all.
 */
package app.data

import app.rx.observer.BaseDisposableObserver

class IgnoringObserver : BaseDisposableObserver<Any>() {
    override fun onNext(t: Any) {
        // 结果无需处理
    }
}
