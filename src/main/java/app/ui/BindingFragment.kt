/*
 * Provides a base fragment that builds its view binding through createBinding in onCreateView,
 * keeps it in binding and returns its root, then calls the subclass's initViews from
 * onViewCreated.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BindingFragment<T : ViewBinding> : Fragment(), ViewClickListener {

    /**
     * Set in onCreateView, so it is unusable before that callback.
     */
    lateinit var binding: T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    /**
     * Does nothing by default; subclasses override it to react to clicks.
     */
    override fun onViewClick(clickedView: View, id: Int) {
    }

    protected abstract fun initViews(rootView: View)

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
}
