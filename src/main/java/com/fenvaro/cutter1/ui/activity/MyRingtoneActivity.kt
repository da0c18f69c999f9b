package com.fenvaro.cutter1.ui.activity

import android.os.Bundle
import app.lorbenex.TrackListFragment
import com.fenvaro.cutter1.R

/**
 * My ringtones: the files the app made (the output folder), on the same screen as a folder's
 * songs (toolbar with search, the song list, contacts for "set as contact ringtone").
 */
class MyRingtoneActivity : SubTrackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setTitle(getString(R.string.action_my_ringtone))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, TrackListFragment.newInstanceIs4Cutter(true))
                .commit()
        }
    }

    fun loadTracks() = loadAllTracks()

    fun requestStoragePermission() = bindPermissionCallbacks()
}
