/*
 * Hosts the main screen: a drawer menu, a toolbar, and a three-page pager showing online
 * categories, music tracks and contacts with ringtones. Two permission groups, called primary and
 * secondary here, go through two PermissionRequester instances; a PermissionManager is also used.
 * Their grant callbacks reload data or open the next screen. Media and contacts are read on the IO
 * dispatcher and written into a shared StateViewModel on the main thread. Two broadcast receivers
 * trigger reloads, and a handler loop refreshes the drawer header; onDestroy tears all of these
 * down. Extra screens are stacked over the pager with replaceFragment and popped by the back
 * button.
 */
package com.fenvaro.cutter1.ui.activity

import ads.AdsMenuHelper
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseBindingActivity
import com.fenvaro.cutter1.CooApplication
import com.fenvaro.cutter1.R
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.DrawerScreenBinding
import app.media2.ViewIds
import app.lorbenex.CategoryListFragment
import app.lorbenex.ContactFragment
import app.lorbenex.MusicSearchFragment
import app.lorbenex.SearchToolbarFragment
import app.lorbenex.TrackListFragment
import app.audio.ActionGate as ActionRunner
import helper.AppInitializer
import app.audio.MusicRepository
import audio.PermissionHelper as PermissionManager
import app.audio.PermissionRequester
import app.audio.ContactRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.LoadCallback
import net.fenvaro.android.xmlparser.PrivacyActivity
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import promotion.PromotionManager
import result.ActivityResultDispatcher
import util.ActivityHandler
import util.ActionReceiverRegistrar as BroadcastHelper
import util.FragmentUtils
import util.EdgeToEdge as SystemBarUtils
import viewmodel.StateViewModel

class MainActivity : BaseBindingActivity<DrawerScreenBinding>() {

    companion object {
        /**
         * Milliseconds between a drawer item tap and the drawer closing; public, so other classes
         * can read it.
         */
        const val DRAWER_CLOSE_DELAY = 300L
        /**
         * Position of ContactFragment in createFragment; selecting this page triggers the
         * secondary permission request.
         */
        private const val LOCAL_RINGTONE_PAGE_INDEX = 2
        /**
         * With three pages, a limit of 3 keeps every page's fragment alive on both sides of the
         * current one. Once created, they stay findable by their "f" tags.
         */
        private const val PAGER_OFFSCREEN_LIMIT = 3
        /**
         * Header promotion refresh period of 10,000 ms, stored as an Int and widened to Long when
         * posted.
         */
        private const val UPDATE_INTERVAL_MILLIS = 10_000
    }

    /**
     * Shared handler for the primary permission. FragmentStateAdapter tags its fragments "f" plus
     * the item id, and here the id is the position, so "f1" is the TrackListFragment on page 1. On
     * grant it flags that fragment and reloads the music lists; on denial it only clears the flag.
     */
    private data class PermissionCallback(val activity: MainActivity) : PermissionRequester.Callback {

        override fun onGranted() {
            val trackFragment =
                activity.supportFragmentManager.findFragmentByTag("f1") as TrackListFragment
            trackFragment.setPermissionGranted(true)
            activity.loadMusicData()
        }

        override fun onDenied() {
            val trackFragment =
                activity.supportFragmentManager.findFragmentByTag("f1") as TrackListFragment
            trackFragment.setPermissionGranted(false)
        }
    }

    /**
     * On grant, opens the recording screen through ActionRunner.run; denial is ignored. The next
     * two classes follow the same pattern for the folder and own-ringtone screens.
     */
    private class RecordAction(private val activity: MainActivity) : PermissionRequester.Callback {

        override fun onGranted() {
            ActionRunner.run(activity) { activity.startActivity(Intent(activity, RecordActivity::class.java)) }
        }

        override fun onDenied() {
        }
    }

    private class FolderAction(private val activity: MainActivity) : PermissionRequester.Callback {

        override fun onGranted() {
            ActionRunner.run(
                activity
            ) { activity.startActivity(Intent(activity, FolderActivity::class.java)) }
        }

        override fun onDenied() {
        }
    }

    private class MyRingtoneAction(private val activity: MainActivity) : PermissionRequester.Callback {

        override fun onGranted() {
            ActionRunner.run(
                activity
            ) { activity.startActivity(Intent(activity, MyRingtoneActivity::class.java)) }
        }

        override fun onDenied() {
        }
    }

    /**
     * Both receivers are kept so onDestroy can unregister them.
     */
    private var dataUpdateReceiver: BroadcastHelper? = null
    private var onlineUpdateReceiver: BroadcastHelper? = null
    private var giftMenuItem: MenuItem? = null
    /**
     * Count label inside the gift menu item's action view; it stays null if that item has no
     * action view, and every use is null-safe.
     */
    private var giftBadgeView: TextView? = null
    private var headerContainer: ViewGroup? = null
    private var avatarView: ImageView? = null
    private var titleView: TextView? = null
    /**
     * Receives the lists from loadMusicData and loadLocalRingtones; it is null until
     * setupViewPager runs, and writes made before then are skipped.
     */
    private var viewModel: StateViewModel? = null
    /**
     * The primary requester gates record, folder, own-ringtone and search; the secondary one gates
     * the contacts page and the ringtone editor.
     */
    private var primaryAdHelper: PermissionRequester? = null
    private var secondaryAdHelper: PermissionRequester? = null
    /**
     * Created first in initViews; the header refresh loop and the delayed drawer close post
     * through it.
     */
    private var handler: ActivityHandler? = null
    private val permissionHelper = PermissionManager(this)

    // Refreshes the drawer header promotion and reschedules itself.
    private val updateRunnable: Runnable = object : Runnable {
        // Posted once from setupNavigationView when the ads menu is available. It then re-posts
        // itself every UPDATE_INTERVAL_MILLIS until onDestroy clears the handler's queue.
        override fun run() {
            PromotionManager.updateHeaderPromotion(
                this@MainActivity,
                headerContainer,
                avatarView,
                titleView
            )
            handler?.postDelayed(this, UPDATE_INTERVAL_MILLIS.toLong())
        }
    }

    private val permissionCallback = PermissionCallback(this)

    override fun inflateBinding(inflater: LayoutInflater): DrawerScreenBinding {
        // System bars are configured before the layout is inflated.
        SystemBarUtils.setupSystemBars(this, true, false)
        return DrawerScreenBinding.inflate(inflater)
    }

    /**
     * Order matters here: the handler must exist before setupNavigationView posts updateRunnable.
     * Otherwise the null-safe post does nothing and the header never refreshes.
     */
    override fun initViews() {
        handler = ActivityHandler(this)
        SystemBarUtils.fitStatusBar(binding.topBar)
        SystemBarUtils.fitNavigationBar(binding.contentContainer)
        setupNavigationView()
        setupViewPager()
        setupGiftView()
        loadGiftData()
        // The bottom promotion view loads ads only after PromotionManager finishes loading; a
        // failure is ignored and leaves the view unfilled.
        PromotionManager.load(this, object : LoadCallback {
            override fun onSuccess() {
                binding.promotionView.loadAds()
            }

            override fun onFailure(message: String) {}
        })

        // Both helpers also receive permission results through onRequestPermissionsResult.
        primaryAdHelper = PermissionRequester.createPrimary(this)
        secondaryAdHelper = PermissionRequester.createSecondary(this)

        // The listener re-checks the action and returns early on any other one. A match reloads
        // all the music lists.
        dataUpdateReceiver = BroadcastHelper(this).addAction("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ACTION")
            .register(object : BroadcastHelper.Listener {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ACTION" != intent.action) {
                        return
                    }

                    loadMusicData()
                }
            })

        // Refreshes only when the visible page is the CategoryListFragment; on the other pages the
        // broadcast is dropped.
        onlineUpdateReceiver = BroadcastHelper(this).addAction("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ONLINE_ACTION")
            .register(object : BroadcastHelper.Listener {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ONLINE_ACTION" != intent.action) {
                        return
                    }

                    getCurrentFragment()?.let {
                        if (it is CategoryListFragment) {
                            (it as CategoryListFragment).refreshCategories()
                        }
                    }
                }
            })
    }

    private fun loadGiftData() {
        updateBadge()
    }

    private fun setupGiftView() {
        binding.topBar.setOnViewClickListener(this)
    }

    /**
     * Collects the header and gift views, shows or hides the ads entry and the header together,
     * and routes drawer item taps.
     */
    private fun setupNavigationView() {
        val navigationView = binding.navigationView
        // Null keeps menu icons in their own colors instead of applying a tint.
        navigationView.itemIconTintList = null
        giftMenuItem = navigationView.menu.findItem(R.id.action_gift)
        giftBadgeView = (giftMenuItem?.actionView)?.findViewById(R.id.tv_number)
        val headerView = navigationView.getHeaderView(0)
        val adsMenuItem = binding.navigationView.menu.findItem(R.id.action_three_ads)
        headerContainer = headerView.findViewById(R.id.nav_header)
        avatarView = headerView.findViewById(R.id.iv_avatar)
        titleView = headerView.findViewById(R.id.tv_title)
        titleView?.isSelected = true

        if (AdsMenuHelper.isAvailable(this)) {
            adsMenuItem.setVisible(true)
            headerContainer?.visibility = View.VISIBLE
            handler?.post(updateRunnable)
        } else {
            adsMenuItem.setVisible(false)
            headerContainer?.visibility = View.GONE
        }

        // Record, folder and own-ringtone first pass through the primary permission; the other
        // items act directly. Every tap, matched or not, closes the drawer after
        // DRAWER_CLOSE_DELAY.
        navigationView.setNavigationItemSelectedListener {
            if (it.itemId == R.id.action_record) {
                primaryAdHelper?.request(RecordAction(this))
            } else if (it.itemId == R.id.action_folder) {
                primaryAdHelper?.request(FolderAction(this))
            } else if (it.itemId == R.id.action_my_ringtone) {
                primaryAdHelper?.request(MyRingtoneAction(this))
            } else if (it.itemId == R.id.action_three_ads) {
                AdsMenuHelper.open(this)
            } else if (it.itemId == R.id.action_privacy) {
                PrivacyActivity.start(this, CooApplication.getPrivacyPolicyUrl())
            } else if (it.itemId == R.id.action_gift) {
                startActivity(Intent(this, GiftWithGameActivity::class.java))
            } else if (it.itemId == R.id.action_feedback) {
                FeedbackActivity.intentToFeedback(this, AppCompatDelegate.getDefaultNightMode())
            } else if (it.itemId == R.id.action_more) {
                PromotionManager.showMoreApps(this)
            }
            handler?.postDelayed({ binding.drawerLayout.closeDrawer(GravityCompat.START) }, DRAWER_CLOSE_DELAY)
            // Returning false leaves the tapped item unchecked in the NavigationView.
            return@setNavigationItemSelectedListener false
        }
    }

    /**
     * Requests through PermissionManager and reuses the same grant and denial handling as the
     * primary requester.
     */
    fun registerPermissionCallbacks() {
        permissionHelper.request(
            { permissionCallback.onGranted() },
            { permissionCallback.onDenied() }
        )
    }

    override fun onViewClick(view: View, viewId: Int) {
        super.onViewClick(view, viewId)
        // toolbarBack opens the drawer. toolbarMenuBtn1 opens search only if the primary
        // permission is already held; otherwise it only requests the permission, and a grant loads
        // music without opening search.
        when (viewId) {
            ViewIds.toolbarBack -> binding.drawerLayout.openDrawer(GravityCompat.START)
            ViewIds.toolbarMenuBtn1 -> {
                if (PermissionRequester.hasPrimaryPermission(this)) {
                    ActionRunner.run(this) { replaceFragment(SearchToolbarFragment.create()) }
                } else {
                    primaryAdHelper?.request(permissionCallback)
                }
            }

        }
    }

    override fun setGiftBadgeVisibility(type: Int) {
        binding.topBar.setGiftBadgeViewVisibility(type)
        // Type 0 shows the drawer gift item; any other value hides it.
        giftMenuItem?.setVisible(type == 0)
    }

    /**
     * The count is read twice from PromotionManager. A count of 0 or less hides the badge; a count
     * of 3 shows "3".
     */
    override fun updateBadge() {
        binding.topBar.setupToolbarGift(this)
        if (PromotionManager.getUnreadGiftCount() > 0) {
            giftBadgeView?.text = PromotionManager.getUnreadGiftCount().toString()
            giftBadgeView?.visibility = View.VISIBLE
        } else {
            giftBadgeView?.visibility = View.GONE
        }
    }

    private fun setupViewPager() {
        val tabNames = arrayOf(
            getString(R.string.online),
            getString(R.string.music),
            getString(R.string.local_ringtone)
        )
        // The item count follows tabNames, so adding a page needs a title, a createFragment branch
        // and a check of the index constants.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabNames.size

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> CategoryListFragment.create()
                    1 -> TrackListFragment.newInstanceIs4Cutter(false)
                    2 -> ContactFragment.create()
                    else -> Fragment()
                }
            }
        }
        binding.viewPager.offscreenPageLimit = PAGER_OFFSCREEN_LIMIT
        binding.viewPager.currentItem = 0
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only page 2 triggers anything; if the secondary permission is missing there,
                // showBeginnerGuide requests it.
                if (position != LOCAL_RINGTONE_PAGE_INDEX) {
                    return
                }
                if (!PermissionRequester.hasSecondaryPermission(this@MainActivity)) {
                    showBeginnerGuide()
                }
            }
        })

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabNames[position]
        }.attach()

        // The ViewModel is obtained before the initial loads, so their results have a target.
        viewModel = ViewModelProvider(this)[StateViewModel::class.java]
        // The initial loads run only for permissions already granted; the rest happen from grant
        // callbacks.
        if (PermissionRequester.hasPrimaryPermission(this)) {
            loadMusicData()
        }
        if (PermissionRequester.hasSecondaryPermission(this)) {
            loadLocalRingtones()
        }
        initAdManager()
    }

    /**
     * Music is reloaded on every resume while the primary permission is held.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionRequester.hasPrimaryPermission(this)) {
            loadMusicData()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes the drawer, then pops an added fragment, and falls through to the
        // default handling only when the back stack is empty.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (!supportFragmentManager.popBackStackImmediate()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Nothing happens if the secondary permission is denied. On grant, the contact list is
     * reloaded and MusicSearchFragment is added over the pager.
     */
    fun showRingtoneEditor(musicId: Long, musicTitle: String) {
        secondaryAdHelper?.request(object : PermissionRequester.Callback {
            override fun onGranted() {
                loadLocalRingtones()
                replaceFragment(MusicSearchFragment.newInstance(musicId, musicTitle))
            }

            override fun onDenied() {
            }
        })
    }

    fun requestAndShowTrack(musicId: Long, musicTitle: String) = showRingtoneEditor(musicId, musicTitle)

    /** The contacts (with their ringtones) are read again after a ringtone was set. */
    fun reloadData() = loadLocalRingtones()

    /**
     * onRingtoneSet, onContactRingtoneChanged and refreshData are all plain aliases of
     * loadLocalRingtones.
     */
    fun onRingtoneSet() = loadLocalRingtones()

    fun onContactRingtoneChanged() = loadLocalRingtones()

    fun refreshData() = loadLocalRingtones()

    /** The bottom ad bar is hidden while a full-screen page (an online category) is shown. */
    fun setBottomNavigationVisible(visible: Boolean) {
        binding.promotionView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * No guide is shown here: it only requests the secondary permission and, on grant, loads
     * contacts.
     */
    fun showBeginnerGuide() {
        secondaryAdHelper?.request(object : PermissionRequester.Callback {
            override fun onGranted() {
                loadLocalRingtones()
            }

            override fun onDenied() {
            }
        })
    }

    /**
     * Relies on FragmentStateAdapter's "f" plus item id tag, where ids equal positions; returns
     * null if the page's fragment is not created yet.
     */
    fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)

    fun replaceFragment(fragment: Fragment) {
        val currentFragment = getCurrentFragment()
        // onPause is called directly on the visible page. The new fragment is then added under
        // R.id.activity_main, tagged with its class's simple name.
        currentFragment?.onPause()
        FragmentUtils.add(
            fragment,
            this,
            R.id.activity_main,
            fragment.javaClass.simpleName,
            1
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to both the dispatcher and PermissionManager.
        ActivityResultDispatcher.dispatch(this, requestCode, resultCode, data)
        permissionHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each result is forwarded to all three permission objects.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)

        primaryAdHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        secondaryAdHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending message, which stops the updateRunnable loop and any
        // pending drawer close.
        handler?.removeCallbacksAndMessages(null)
        dataUpdateReceiver?.unregister()
        onlineUpdateReceiver?.unregister()
    }

    fun setDrawerLocked(isLocked: Boolean) {
        if (isLocked) {
            // LOCKED_CLOSED keeps the drawer shut and ignores swipes; UNLOCKED restores normal
            // use.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * Contacts are read on the IO dispatcher, then the result is set on the main thread, because a
     * LiveData value may only be set there.
     */
    fun loadLocalRingtones() {
        lifecycleScope.launch(Dispatchers.IO) {
            val ringtoneList = ContactRepository.loadContacts(this@MainActivity)

            withContext(Dispatchers.Main) {
                viewModel?.result?.value = ringtoneList
            }
        }
    }

    /**
     * After one read of all audio, filterByDefaultRingtone splits it with the flags false and
     * true, and the false list is also grouped by folder. The four lists go to progress, error,
     * success and message in that order, on the main thread.
     */
    fun loadMusicData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val audioList = MusicRepository.loadAllMusic(this@MainActivity)
            val musicList = MusicRepository.filterByDefaultRingtone(audioList, false)
            val videoList = MusicRepository.filterByDefaultRingtone(audioList, true)
            val finalList = MusicRepository.groupByFolder(musicList)
            withContext(Dispatchers.Main) {
                viewModel?.progress?.value = audioList
                viewModel?.error?.value = musicList
                viewModel?.success?.value = videoList
                viewModel?.message?.value = finalList
            }
        }
    }

    /**
     * AppInitializer runs on the IO dispatcher in a coroutine tied to the activity's lifecycle.
     */
    private fun initAdManager() {
        lifecycleScope.launch(Dispatchers.IO) {
            AppInitializer.getInstance().init(this@MainActivity)
        }
    }

    /**
     * Disabling blocks only swipes; tab taps and code can still change the page.
     */
    fun setPagerSwipeEnabled(enabled: Boolean) {
        if (enabled) {
            binding.viewPager.setUserInputEnabled(true)
        } else {
            binding.viewPager.setUserInputEnabled(false)
        }
    }
}
