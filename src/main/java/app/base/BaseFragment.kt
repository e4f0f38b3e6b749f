/*
 * Abstract fragment base that inflates the layout a subclass names and calls empty setup hooks at
 * fixed lifecycle points. Listeners are set once the view is created, data and views are set up
 * when the activity is created, and refreshData runs whenever view state is restored. showToast
 * needs the fragment to be attached to a context.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {
    val TAG = javaClass.simpleName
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

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // refreshData is skipped while view is null.
        if(view != null) {
           refreshData()
        }
    }
    open fun refreshData(){
    }
     override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData runs before initViews, so views can be set up from data that is already loaded.
        initData()
        initViews()
    }

     override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), group, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * 获取布局id
     */
    abstract fun getLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       initListeners()
    }

}
