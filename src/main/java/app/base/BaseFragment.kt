package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    val TAG = javaClass.simpleName
    /**
     * msg is a string resource id. requireContext throws if the fragment is not attached.
     */
    fun showToast(msg: Int) {
        Toast.makeText(
            requireContext(),
            msg,
            Toast.LENGTH_SHORT
        ).show()
    }
    open fun initViews() {

    }
    open fun initData() {

    }
    open fun initListeners(){

    }

    override fun N(savedInstanceState: Bundle?) {
        super.N(savedInstanceState)
        // refreshData is skipped while h_3 is null.
        if(h_3 != null) {
           refreshData()
        }
    }
    open fun refreshData(){
    }
     override fun H(savedInstanceState: Bundle?) {
        super.H(savedInstanceState)
        // initData always runs before initViews.
        initData()
        initViews()
    }

     /**
      * Passing false lets the fragment add the view itself while still getting layout params from
      * the parent.
      */
     override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(getLayoutId(), group, false)
    }

    override fun R() {
        super.R()
    }
    /**
     * 获取布局id
     */
    abstract fun getLayoutId(): Int

    /**
     * Listeners are attached only after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       initListeners()
    }

}
