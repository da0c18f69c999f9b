package com.fenvaro.cutter1.ui.activity

import android.os.Bundle
import android.view.View
import app.lorbenex.FolderListFragment
import com.fenvaro.cutter1.R

/**
 * The folders that hold music, on the same screen shell as a folder's songs; a folder opens
 * SubTrackActivity with its songs.
 */
class FolderActivity : SubTrackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setTitle(getString(R.string.action_folder))
        binding.toolbar.setMenuBtn1Visibility(View.GONE)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, FolderListFragment.create())
                .commit()
        }
    }

    fun refreshFolders() = loadAllTracks()
}
