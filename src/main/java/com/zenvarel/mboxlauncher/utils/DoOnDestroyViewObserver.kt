/*
 * When the observed lifecycle reaches ON_DESTROY, hands the holder's current binding to the
 * fragment if it implements ViewBinder, then clears the holder's reference.
 */
package com.zenvarel.mboxlauncher.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

import app.data.ViewBinder
import app.data.ViewBindingHolder

class DoOnDestroyViewObserver<VB : ViewBinding>(private val fragment: Fragment, private val binding: ViewBindingHolder<VB>):LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView(){
        (fragment as? ViewBinder)?.bind(binding.binding!!)
        // Cleared only after bind reads it; reversing the two lines would make the !! above throw.
        binding.binding = null
    }
}
