/*
 * Lists folders published by an activity-scoped StateViewModel and opens SubTrackActivity for the
 * tapped folder. initViews must run setupFolderList before setupItemClicks, because the click
 * listener is attached to the adapter that setupFolderList creates. In the reverse order,
 * folderAdapter would still be null and no clicks would register. The fragment and the adapter
 * share one mutable list, which the observer clears and refills before calling
 * notifyDataSetChanged. Pull-to-refresh stops the spinner and asks the host FolderActivity to
 * reload.
 */
package app.lorbenex

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.recycler.BindingListAdapter as BaseRecyclerAdapter
import app.audio.ActionGate as AudioUtils
import app.databinding.RefreshListBinding
import app.media2.ColorIds
import app.ringtones.ui.FolderAdapter
import app.ui.BindingFragment
import com.fenvaro.cutter1.ui.activity.FolderActivity
import com.fenvaro.cutter1.ui.activity.SubTrackActivity
import com.fenvaro.cutter1.ui.view.MySwipeRefreshLayout
import com.fenvaro.music.base.data.entity.Folder
import viewmodel.StateViewModel

class FolderListFragment : BindingFragment<RefreshListBinding>() {

    private var viewModel: StateViewModel? = null

    /**
     * This is the same list instance handed to FolderAdapter, so changing it changes what the
     * adapter shows.
     */
    private var folders: MutableList<Folder>? = null

    private var folderAdapter: FolderAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    override fun initViews(view: View) {
        binding.refreshLayout.apply {
            setColorSchemeResources(ColorIds.refreshColor)
            setOnRefreshListener {
                // Inside apply, this is the refresh layout.
                onRefreshFinished(this, this@FolderListFragment)
            }
        }
        setupFolderList()
        setupItemClicks()
    }

    private fun setupFolderList() {
        val list = ArrayList<Folder>()
        folders = list
        folderAdapter = FolderAdapter(list).also {
            binding.recyclerView.adapter = it
        }
        // Scoping to the activity shares the instance with the activity, so folders it posts to
        // message reach this list.
        viewModel = ViewModelProvider(requireActivity())[StateViewModel::class.java]
        // Observing with the view lifecycle owner removes the observer when this fragment's view
        // is destroyed; an empty list shows the empty-state group.
        viewModel?.message?.observe(viewLifecycleOwner) { items ->
            if (items.isEmpty()) {
                binding.groupView.visibility = View.VISIBLE
            } else {
                binding.groupView.visibility = View.GONE
            }
            // Clearing and refilling keeps the reference the adapter holds; assigning a new list
            // would leave the adapter showing stale data.
            folders?.clear()
            folders?.addAll(items)
            folderAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupItemClicks() {
        folderAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes the shared list, which setupFolderList must already have
                // created for the !! to succeed.
                val folder = folders!![position]
                AudioUtils.runWithPermission(activity) {
                    openFolderTrack(folder)
                }
            }
        })
    }

    private fun openFolderTrack(folder: Folder) {
        val intent = Intent(activity, SubTrackActivity::class.java)
        // A folder with a null name throws here, while path is passed as-is, null included.
        intent.putExtra("name", folder.name!!)
        intent.putExtra("path", folder.path)
        startActivity(intent)
    }

    companion object Factory {
        fun create(): FolderListFragment = FolderListFragment()

        private fun onRefreshFinished(
            refreshLayout: MySwipeRefreshLayout,
            fragment: FolderListFragment
        ) {
            // The spinner is reset only if it is still showing.
            if (refreshLayout.isRefreshing) {
                refreshLayout.isRefreshing = false
            }
            (fragment.activity as? FolderActivity)?.refreshFolders()
        }
    }
}
