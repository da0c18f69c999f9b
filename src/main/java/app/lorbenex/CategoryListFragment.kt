/*
 * Shows a list of categories loaded through the view model and, when one is tapped, swaps the
 * fragment container to that category's track list with a horizontal shared-axis transition.
 * onViewCreated starts a coroutine on the fragment's lifecycle scope that waits for
 * loadOnlineRingtones and then installs a CategoryAdapter whose click callback leads to
 * onCategorySelected. refreshCategories reloads data into that same adapter, so it does nothing
 * until the first load has set one.
 */
package app.lorbenex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.ActionGate as AudioUtils
import app.databinding.CoordinatorRecyclerBinding
import app.media2.ViewIds
import app.ringtone.RingtonePlayerViewModel
import app.ringtones.ui.CategoryAdapter
import app.ui.BindingFragment
import com.google.android.material.transition.MaterialSharedAxis
import kotlinx.coroutines.launch
import viewmodel.Item

class CategoryListFragment : BindingFragment<CoordinatorRecyclerBinding>() {

    /**
     * The owner is this fragment, but the instance is built by the application-level
     * AndroidViewModelFactory using the activity's Application.
     */
    private val viewModel: RingtonePlayerViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CoordinatorRecyclerBinding {
        return CoordinatorRecyclerBinding.inflate(inflater, container, false)
    }

    override fun initViews(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.recyclerView

        // Load categories and setup adapter
        lifecycleScope.launch {
            // The adapter is created only after loading returns, so the list stays empty until
            // then, and the load is cancelled along with the fragment's lifecycle scope.
            val categories = viewModel.loadOnlineRingtones()
            val adapter = CategoryAdapter(
                categories = categories
            ) { category ->
                onCategorySelected(category)
            }
            recyclerView.adapter = adapter
        }
    }

    private fun onCategorySelected(category: Item) {
        // The tapped category is captured in the block, so the transaction is built only if
        // AudioUtils.runWithPermission runs it.
        AudioUtils.runWithPermission(requireActivity()) {
            openCategoryTracks(category)
        }
    }

    private fun openCategoryTracks(category: Item) {
        // Both transitions are set on this fragment before the replace: exit (forward true) plays
        // as the track list comes in, and enter (forward false) plays when Back pops it, each
        // lasting 300 ms.
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(300)

        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(300)

        // addToBackStack(null) makes Back return to this list instead of leaving the container
        // empty.
        parentFragmentManager.beginTransaction()
            .replace(ViewIds.fragmentContainer, OnlineRingtonesListFragment.newInstance(category))
            .addToBackStack(null)
            .commit()
    }

    // Reloads the categories into the current adapter
    fun refreshCategories() {
        // A null adapter means the first load in onViewCreated has not finished yet.
        if (binding.recyclerView.adapter == null) return

        val adapter = binding.recyclerView.adapter as CategoryAdapter?
        if (adapter != null) {
            // The existing adapter is updated in place rather than replaced.
            lifecycleScope.launch {
                val categories = viewModel.loadOnlineRingtones()
                adapter.setCategories(categories)
            }
        }
    }

    companion object Factory {
        fun create(): CategoryListFragment {
            return CategoryListFragment()
        }
    }

    /**
     * Only delegates to super.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
