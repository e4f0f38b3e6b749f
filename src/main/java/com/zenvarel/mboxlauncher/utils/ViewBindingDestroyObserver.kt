/*
 * Annotation-style lifecycle observer whose handler the lifecycle invokes when it reaches
 * ON_DESTROY.
 */
package com.zenvarel.mboxlauncher.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ViewBindingDestroyObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        // 直接调用时总是抛出异常
        throw NullPointerException()
    }
}
