package app.data

import androidx.viewbinding.ViewBinding

class ViewBindingHolder<VB : ViewBinding>(private val block: () -> VB) {
    /**
     * Reading binding before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
}
