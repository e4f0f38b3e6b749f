package app.data

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zenvarel.mboxlauncher.utils.DoOnDestroyViewObserver
import kotlin.reflect.KProperty

class ViewBindingHolder<VB : ViewBinding>(private val block: () -> VB) {
    /**
     * Null until the first read through the delegate, and again after the fragment's view is
     * destroyed.
     */
    var binding: VB? = null

    /**
     * Creates the binding with block on the first read and keeps it until the view is destroyed.
     */
    operator fun getValue(fragment: Fragment, property: KProperty<*>): VB {
        binding?.let { return it }
        return block().also {
            binding = it
            fragment.viewLifecycleOwner.lifecycle.addObserver(DoOnDestroyViewObserver(fragment, this))
        }
    }
}
