/*
 * Forwards every emitted item to HomeAppManager's current change listener, if one is set.
 */
package app.data

import app.rx.observer.BaseDisposableObserver

/**
 * 首页内容变化观察者
 */
class HomeChangeObserver : BaseDisposableObserver<Any>() {
    override fun onNext(t: Any) {
        HomeAppManager.changeListener?.onChanged()
    }

}
