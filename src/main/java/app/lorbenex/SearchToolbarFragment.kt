/*
 * Hosts a search toolbar above a child TrackListFragment and forwards each query to it. initViews
 * sets the toolbar's insets and title, opens its search, and registers this fragment for clicks
 * and searches. It then places the list in the container. findSearchFragment looks the list up by
 * container id on every query, so queries go to whatever TrackListFragment is there at that
 * moment.
 */
package app.lorbenex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FrameToolbarBinding
import util.FragmentUtils as FragmentTransactions
import util.EdgeToEdge
import app.media2.StringIds
import app.media2.ViewIds
import app.ui.BindingFragment
import com.fenvaro.cutter1.ui.view.CooToolbar

class SearchToolbarFragment : BindingFragment<FrameToolbarBinding>() {
    override fun initViews(view: View) {
        EdgeToEdge.applyToolbarInsets(binding.toolbar)
        binding.toolbar.setTitle(StringIds.searchTitle)
        // Search opens as soon as the view is set up, and the search button reopens it later.
        binding.toolbar.openSearch()
        binding.toolbar.setOnViewClickListener(this)

        binding.toolbar.setOnSearchListener(object : CooToolbar.OnSearchListener {
            override fun onSearch(name: String) {
                // Searches are ignored while the child container holds anything other than a
                // TrackListFragment.
                findSearchFragment()?.search(name)
            }
        })

        // The list is placed after the listeners are set, and findSearchFragment later looks for
        // it through childFragmentManager under this same container id.
        FragmentTransactions.replace(
            TrackListFragment.newInstanceIs4Cutter(), this, ViewIds.fragmentContainer
        )
    }

    override fun onViewClick(view: View, viewId: Int) {
        if (viewId == ViewIds.backButton) {
            // Back is handed to the activity rather than handled by this fragment.
            activity?.onBackPressed()
        } else if (viewId == ViewIds.searchButton) {
            binding.toolbar.openSearch()
        }
    }

    private fun findSearchFragment(): TrackListFragment? {
        val fragment: Fragment? =
            childFragmentManager.findFragmentById(ViewIds.fragmentContainer)
        // Returns null both for an empty container and for any other fragment type.
        return if (fragment is TrackListFragment) {
            fragment
        } else {
            null
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FrameToolbarBinding {
        return FrameToolbarBinding.inflate(inflater, container, false)
    }

    companion object Factory {
        fun create(): SearchToolbarFragment {
            return SearchToolbarFragment()
        }
    }
}
