/*
 * Shows the songs of one folder passed in through start, with an ad banner and a back button.
 * onCreate reads the folder and scan duration from the intent, sets the layout, attaches the ad,
 * builds the list and registers listeners, in that order. The list starts from the view model's
 * current folderSongs value. A background coroutine then asks the view model to load the folder's
 * songs, and each later folderSongs update replaces the adapter's items.
 */
package com.fenvaro.music.base.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.ScanFilterDetailAdapter
import ads.AdHelper
import com.fenvaro.music.base.data.entity.Folder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resources.ColorIds
import resources.LayoutIds
import resources.ViewIds
import app.music.FolderViewModel

/**
 * 被过滤文件夹展开后的详情页面
 */
class ScanFilterFolderDetailActivity : AppCompatActivity() {

    /**
     * Created lazily on first use in setupRecyclerView; ViewModelProvider scopes it to this
     * activity.
     */
    private val viewModel: FolderViewModel by lazy { ViewModelProvider(this)[FolderViewModel::class.java] }

    /**
     * Stays null when the activity is started without a "folder" extra; loadSongs then loads
     * nothing.
     */
    private var folder: Folder? = null
    private lateinit var adapter: ScanFilterDetailAdapter
    private var scanDuration: Int = 0
    private lateinit var adView: ViewGroup

    companion object {
        /**
         * These extra keys must match the ones read in readIntentExtras.
         */
        fun start(context: Context, folder: Folder, scanDuration: Int) {
            val intent = Intent(context, ScanFilterFolderDetailActivity::class.java)
            intent.putExtra("folder", folder)
            intent.putExtra("scan_duration", scanDuration)
            context.startActivity(intent)
        }
    }

    /**
     * Order matters: the extras are read before loadSongs uses them, the layout is set before any
     * findViewById, and the adapter exists before the observer that fills it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemBarColors()
        readIntentExtras()
        setContentLayout()
        initAdView()
        setupRecyclerView()
        bindListeners()
    }

    private fun initAdView() {
        adView = findViewById<ViewGroup>(ViewIds.adLayout)
        AdHelper.attachAd(this, findViewById<ViewGroup>(ViewIds.adLayout))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad attached in initAdView, using the container kept in adView.
        AdHelper.releaseAd(this, adView)
    }


    private fun setupRecyclerView() {
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        // Requires folderSongs to already hold a value, because !! throws on null.
        adapter = ScanFilterDetailAdapter(viewModel.folderSongs.value!!)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        loadSongs(this)
    }

    private fun setContentLayout() {
        setContentView(LayoutIds.scanFilterFolderDetail)
    }

    private fun readIntentExtras() {
        folder = intent.getParcelableExtra("folder")
        // Defaults to 0 when the extra is absent.
        scanDuration = intent.getIntExtra("scan_duration", 0)
    }

    private fun bindListeners() {
        // Each emitted list replaces the adapter's items.
        viewModel.folderSongs.observe(this) {
            adapter.setItems(it)
        }
        findViewById<AppCompatImageView>(ViewIds.backButton).setOnClickListener { finish() }
    }

    private fun setSystemBarColors() {
        window.statusBarColor = ResourcesCompat.getColor(resources, ColorIds.systemBar, null)
        window.navigationBarColor = ResourcesCompat.getColor(resources, ColorIds.systemBar, null)
    }

    private fun loadSongs(context: Context) {
        // Runs on the IO dispatcher inside lifecycleScope, so the coroutine is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            folder?.let {
                viewModel.loadFolderSongs(context, it, scanDuration)
            }
        }
    }
}
