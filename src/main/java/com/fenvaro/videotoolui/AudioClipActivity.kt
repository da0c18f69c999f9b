/*
 * Opens one audio item passed in by the launching intent and hands it to a ListViewModel for the
 * hosted navigation fragments. onCreate sets up the layout, nav controller and activity ad, finds
 * the URI, seeds the view model and then requests media permissions. Once permission is granted,
 * the media is looked up on an IO coroutine and published to LiveData on the main thread. If
 * nothing is found, a toast is shown instead. onDestroy removes the ad that onCreate showed.
 */
package com.fenvaro.videotoolui

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.fenvaro.promotion.ads.helper.AdsHelper
import media.cache.MediaCacheConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media3.AudioItem
import app.media3.MediaHelper
import com.tbruyelle.rxpermissions3.RxPermissions
import ui.StatusBarHelper
import util.PermissionCallback
import app.media.PermissionUtils
import app.timeline.viewmodel.ListViewModel
import androidx.navigation.fragment.NavHostFragment
import com.fenvaro.cutter1.R

class AudioClipActivity : AppCompatActivity() {

    private lateinit var rxPermissions: RxPermissions

    private val viewModel: ListViewModel by viewModels()

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    var adContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rxPermissions = RxPermissions(this)

        setContentView(R.layout.activity_audioclip)

        StatusBarHelper.apply(this, false, R.color.colorWhite)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        // Only cropFragment counts as top level, so navigating up from it falls through to the
        // listener below, which returns false.
        val topLevelDestinationIds = setOf(
            R.id.cropFragment
        )
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        // If the layout has no ad_container view, no ad is shown and onDestroy has nothing to
        // remove.
        adContainer = findViewById<ViewGroup>(R.id.ad_container)?.also {
            AdsHelper.getInstance(application).showActivityAd(this, it)
        }

        // Prefers intent.data and otherwise uses the first ClipData item. For example, a share
        // with two clip items and no data yields the first item's URI. If neither is present, the
        // result is null and no permission request or query happens, while loading stays set to
        // true.
        val mediaUri: Uri? = intent?.let {
            it.data ?: it.clipData?.takeIf { clip -> clip.itemCount > 0 }?.getItemAt(0)?.uri
        }

        viewModel.setFlags(771)
        viewModel.setLoading(true)
        // An ask_result extra of true gives index 1. A value of false or a missing extra gives -1.
        viewModel.setSelectedIndex(
            intent?.getBooleanExtra(
                "ask_result",
                false
            )?.let { if (it) 1 else -1 } ?: -1
        )

        mediaUri?.also { uri ->
            PermissionUtils.requestPermissions(
                this,
                rxPermissions,
                object : PermissionCallback(lifecycleScope) {
                    override fun onGranted() {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            // The queryMedia result is used whenever it is non-null. Only a null
                            // result falls back to a single AudioItem built from the URI, so an
                            // empty list from queryMedia ends at the toast.
                            val retrievedMediaItems =
                                MediaHelper.INSTANCE.queryMedia(contentResolver, uri, false, 1)
                                    ?: AudioItem.fromUri(applicationContext, uri)?.let { listOf(it) }
                            // LiveData.value may only be set on the main thread, so the results
                            // are posted here rather than from the IO dispatcher.
                            withContext(Dispatchers.Main) {
                                if (retrievedMediaItems.isNullOrEmpty()) {
                                    Toast.makeText(
                                        this@AudioClipActivity,
                                        R.string.select_at_least_one_choice,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // A non-empty media_title extra overrides only the first
                                    // item's displayName.
                                    intent?.extras?.getString("media_title")
                                        ?.takeIf { it.isNotEmpty() }?.also {
                                            retrievedMediaItems[0].displayName = it
                                        }
                                    // The full list goes to sourceLiveData, while messageLiveData
                                    // receives only the first item.
                                    viewModel.sourceLiveData.value =
                                        retrievedMediaItems.toMutableList()
                                    viewModel.messageLiveData.value =
                                        retrievedMediaItems[0]
                                }
                            }
                        }
                    }
                }, MediaCacheConfig.instance.mediaPermissions, false
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adContainer?.also {
            AdsHelper.getInstance(application).removeActivityAd(it)
        }
        // Dropping the reference stops the destroyed activity's view from being reused later.
        adContainer = null
    }

    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration)
    }

}
