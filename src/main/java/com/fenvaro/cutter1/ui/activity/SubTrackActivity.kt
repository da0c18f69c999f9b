/*
 * This activity shows a toolbar over a fragment container and loads the device's music on a
 * background coroutine. It publishes the full list, two filtered lists and a folder grouping into
 * a shared StateViewModel. It reloads that data on creation, on a custom update broadcast and when
 * trackListener reports a grant. Toolbar clicks and search text go to the TrackListFragment found
 * in the track container. Permission and activity results are forwarded to PermissionManager,
 * PermissionHelper and MusicUpdater, and bindPermissionCallbacks links PermissionHelper's outcomes
 * to trackListener.
 */
package com.fenvaro.cutter1.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.ContactRepository
import app.audio.MusicRepository
import audio.PermissionHelper
import app.audio.PermissionRequester as PermissionManager
import com.fenvaro.cutter1.ui.view.CooToolbar
import androidx.core.view.WindowCompat as WindowHelper
import app.lorbenex.MusicSearchFragment
import app.lorbenex.TrackListFragment
import app.databinding.FrameScreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.MusicUpdater
import app.media2.ViewIds
import app.ui.ViewClickListener
import util.ActionReceiverRegistrar
import util.EdgeToEdge
import util.FragmentUtils as FragmentHelper
import viewmodel.StateViewModel

open class SubTrackActivity : AppCompatActivity(), ViewClickListener {

    /**
     * Lazy so that layoutInflater is first used in onCreate, not at construction. It is protected
     * so subclasses of this open class can reach the views.
     */
    protected val binding by lazy { FrameScreenBinding.inflate(layoutInflater) }
    private val permissionHelper = PermissionHelper(this)

    private var viewModel: StateViewModel? = null
    private var updateReceiver: ActionReceiverRegistrar? = null
    private var permissionManager: PermissionManager? = null

    /**
     * Both callbacks cast the lookup result to a non-null TrackListFragment, so a
     * TrackListFragment must be in the track container when they run. A grant also reloads the
     * track data.
     */
    private val trackListener = object : PermissionManager.Callback {
        override fun onGranted() {
            (findTrackFragment() as TrackListFragment).setPermissionGranted(true)
            loadAllTracks()
        }

        override fun onDenied() {
            (findTrackFragment() as TrackListFragment).setPermissionGranted(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Content draws behind the system bars. The next two calls pad the toolbar for the top
        // inset and the bottom layout for the bottom inset.
        WindowHelper.setDecorFitsSystemWindows(window, false)
        EdgeToEdge.applyTop(binding.toolbar)
        EdgeToEdge.applyBottom(binding.bottomLayout)

        // The provider scopes the ViewModel to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProvider(this)[StateViewModel::class.java]
        permissionManager = PermissionManager.getInstance(this)

        binding.contentLayout.loadAds()

        // This runs on every creation, including recreation, so the published lists are always
        // refreshed.
        loadAllTracks()

        val name = intent.getStringExtra("name")
        val path = intent.getStringExtra("path")

        name?.let { binding.toolbar.setTitle(it) }
        binding.toolbar.setOnViewClickListener(this)

        binding.toolbar.setOnSearchListener(object : CooToolbar.OnSearchListener {
            override fun onSearch(name: String) {
                findTrackFragment()?.search(name)
            }
        })

        // After recreation the fragment manager restores the existing fragment, so one is added
        // only on a fresh start. With no "path" extra, no list fragment is added.
        if (savedInstanceState == null && path != null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, TrackListFragment.newInstanceWithPath(path))
                .commit()
        }

        // The listener checks the action again before reloading, so only the update action
        // triggers loadAllTracks.
        updateReceiver = ActionReceiverRegistrar(this)
            .addAction("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ACTION")
            .setActionListener(object : ActionReceiverRegistrar.ActionListener {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ACTION" == intent.action) {
                        loadAllTracks()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver set up in onCreate so it does not outlive the activity.
        updateReceiver?.unregister()
    }

    fun showFragment(fragment: Fragment) {
        // Any playback in the list fragment is stopped before it is replaced.
        findTrackFragment()?.stopPlayer()
        FragmentHelper.replace(fragment, this, ViewIds.fragmentContainer, fragment.javaClass.simpleName, 1)
    }

    override fun onViewClick(view: View, viewId: Int) {
        when (viewId) {
            ViewIds.backButton -> {
                // A first back press leaves search mode, and only a second one navigates back.
                if (binding.toolbar.isSearchActive()) binding.toolbar.closeSearch() else onBackPressed()
            }

            ViewIds.searchButton -> {
                binding.toolbar.openSearch()
            }
        }
    }

    /**
     * Contacts are loaded and the search fragment shown only after a grant. A denial does nothing.
     */
    fun requestAndShowTrack(id: Long, musicTitle: String) {
        permissionManager?.checkPermission(object : PermissionManager.Callback {
            override fun onGranted() {
                loadContactList()
                showFragment(MusicSearchFragment.newInstance(id, musicTitle))
            }

            override fun onDenied() {}
        })
    }

    private fun findTrackFragment(): TrackListFragment? {
        val f = supportFragmentManager.findFragmentById(ViewIds.trackContainer)
        return if (f is TrackListFragment) f else null
    }

    fun loadContactList() {
        // The load runs on IO. The LiveData is set on Main because setValue must be called on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = ContactRepository.loadContacts(this@SubTrackActivity)

            withContext(Dispatchers.Main) {
                viewModel?.result?.value = result
            }
        }
    }

    // Queries run in the background; the results are published on the main thread.
    fun loadAllTracks() {
        lifecycleScope.launch(Dispatchers.IO) {
            val allMusic = MusicRepository.loadAllMusic(this@SubTrackActivity)
            // The same full list is filtered twice with opposite flags. The published fields map
            // as follows: progress gets all music, error the false-filtered list, success the
            // true-filtered list, and message the folder groups.
            val ringtones = MusicRepository.filterByDefaultRingtone(allMusic, false)
            val notify = MusicRepository.filterByDefaultRingtone(allMusic, true)
            // Only the false-filtered list is grouped by folder.
            val group = MusicRepository.groupByFolder(ringtones)

            withContext(Dispatchers.Main) {
                viewModel?.progress?.value = allMusic
                viewModel?.error?.value = ringtones
                viewModel?.success?.value = notify
                viewModel?.message?.value = group
            }
        }
    }

    override fun onBackPressed() {
        if (binding.toolbar.isSearchActive()) {
            binding.toolbar.closeSearch()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result goes to both permission handlers in turn, after the framework's own handling.
        permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper.handleRequestPermissionsResult(
            this, requestCode, permissions, grantResults
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // MusicUpdater sees each activity result before PermissionHelper does.
        MusicUpdater.handleActivityResult(this, requestCode, resultCode, data)

        permissionHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Until this is called, PermissionHelper outcomes do not reach trackListener.
     */
    fun bindPermissionCallbacks() {
        permissionHelper.register(
            onGranted = { trackListener.onGranted() },
            onDenied = { trackListener.onDenied() }
        )
    }
}
