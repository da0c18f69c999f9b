/*
 * Hosts a search screen: a toolbar with a search field above a ContactFragment child built from
 * the music id and title passed in arguments. Text typed into the toolbar search is forwarded to
 * whichever ContactFragment currently occupies the fragment container. That child is looked up on
 * each search rather than kept in a field. Back and the first menu button are handled here, while
 * the child fragment does the actual searching.
 */
package app.lorbenex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FrameToolbarBinding
import app.media2.StringIds
import app.media2.ViewIds
import app.ui.BindingFragment
import com.fenvaro.cutter1.ui.view.CooToolbar
import util.EdgeToEdge
import util.FragmentUtils as FragmentLoader

internal class MusicSearchFragment : BindingFragment<FrameToolbarBinding>() {
    private var musicId: Long = -1L
    private var musicTitle: String = ""

    companion object {
        fun newInstance(musicId: Long, musicTitle: String): MusicSearchFragment {
            return MusicSearchFragment().apply {
                // Storing the values in arguments lets them survive recreation of the fragment,
                // which plain fields would not.
                arguments = Bundle().apply {
                    putLong("musicId", musicId)
                    putString("musicTitle", musicTitle)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FrameToolbarBinding {
        return FrameToolbarBinding.inflate(inflater, container, false)
    }

    override fun initViews(view: View) {
        // With no arguments, the defaults stay in place: an id of -1 and an empty title.
        arguments?.let {
            musicId = it.getLong("musicId")
            musicTitle = it.getString("musicTitle", "")
        }

        EdgeToEdge.applyToolbarInsets(binding.toolbar)
        binding.toolbar.setupToolbarGift(activity)
        binding.toolbar.setTitle(StringIds.musicSearchTitle)
        binding.toolbar.setOnViewClickListener(this)
        binding.toolbar.setOnSearchListener(object : CooToolbar.OnSearchListener {
            override fun onSearch(name: String) {
                // If the container does not yet hold a ContactFragment, the query is dropped.
                searchFragment?.updateSearch(name)
            }
        })

        // A new ContactFragment is created and loaded each time initViews runs.
        val fragment = ContactFragment.newInstance(musicId, musicTitle)
        FragmentLoader.loadFragment(fragment, this, ViewIds.fragmentContainer)
    }

    override fun onViewClick(view: View, actionId: Int) {
        if (actionId == ViewIds.toolbarBack) {
            activity?.onBackPressed()
        } else if (actionId == ViewIds.toolbarMenuBtn1) {
            binding.toolbar.openSearch()
        }
    }

    /**
     * Resolved on every access, so it always reflects the current child of the container.
     */
    private val searchFragment: ContactFragment?
        get() = childFragmentManager.findFragmentById(ViewIds.fragmentContainer) as? ContactFragment
}
