/*
 * Base RxJava observer that keeps the Disposable it gets in onSubscribe, disposes it on completion
 * if it is still active, and prints errors, so subclasses supply only onNext.
 */
package app.rx.observer

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseDisposableObserver<T> : Observer<T> {
    var disposable: Disposable? = null

    override fun onComplete() {
        val disposable: Disposable? = this.disposable
        if (disposable != null && !disposable!!.isDisposed()) {
            this.disposable!!.dispose()
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onSubscribe(d: Disposable) {
        disposable = d
    }
}
