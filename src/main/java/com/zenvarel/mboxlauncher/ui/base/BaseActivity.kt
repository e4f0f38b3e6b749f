/*
 * Base activity whose onCreate runs attachWeakSelf and then onInitialize, so subclasses set up
 * state in the first hook before the second uses it; requestFocused requests focus both normally
 * and as if from touch.
 */
package com.zenvarel.mboxlauncher.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

abstract class BaseActivity : FragmentActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachWeakSelf()
        onInitialize()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open fun attachWeakSelf() {
        WeakReference(this).also {}
    }

    open fun onInitialize() {}

    fun requestFocused(view: View) {
        view.requestFocus()
        view.requestFocusFromTouch()
    }
}
