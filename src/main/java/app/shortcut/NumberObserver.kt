/*
 * Observer that casts each received item to Number and converts it to Long.
 */
package app.shortcut

import app.rx.observer.BaseDisposableObserver

class NumberObserver : BaseDisposableObserver<Any>() {
    override fun onNext(o: Any) {
        (o as Number).toLong()
    }
}
