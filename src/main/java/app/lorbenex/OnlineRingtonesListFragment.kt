/*
 * Shows the ringtones of one category, plays the selected one inline with a live progress bar, and
 * lets the user favorite a ringtone, set it as the default phone, notification or alarm sound, or
 * assign it to a contact. onCreate must run first: it reads the category from the arguments and
 * starts loading it in the view model. onViewCreated then sets up the collapsing cover and the
 * scroll-to-top button, and feeds each emitted list into the adapter. The adapter calls back
 * through the RingtoneActionListener methods. Those methods share playingPosition,
 * currentRingtone, ringtoneBinding, isSeeking and progressAnimator to track which row owns the
 * playback controls. onDestroyView stops playback and sends an update broadcast if any favorite
 * changed.
 */
package app.lorbenex

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.transition.TransitionManager
import app.ringtones.ui.RingtoneAdapter
import app.audio.ContactRepository
import app.databinding.LinearControlsBinding
import app.databinding.MotionPlayerBinding
import app.ext.showSnackbar
import app.extras.Extras
import app.media2.ColorIds
import app.media2.StringIds
import app.media2.ViewIds
import app.ringtone.OnPlayStartListener
import app.ringtone.RingtonePlayerViewModel
import app.transition.ListItemTransition
import app.ui.BindingFragment
import app.media.TimeFormatter as TimeUtils
import com.fenvaro.cutter1.ui.activity.MainActivity
import com.hoko.blur.HokoBlur
import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.MaterialSharedAxis
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.Item
import viewmodel.Ringtone
import viewmodel.StateViewModel

/**
 * Only one row at a time carries the playback controls; the fields below record which row that is
 * and which views belong to it.
 */
class OnlineRingtonesListFragment : BindingFragment<MotionPlayerBinding>(),
    RingtoneAdapter.RingtoneActionListener {
    /**
     * Assigned only in onCreate, so it is always set before onViewCreated runs. The FAVORITE value
     * changes the sort order, turns on the empty-state views and makes unfavoriting stop playback
     * and offer an undo.
     */
    private lateinit var category: Item

    /**
     * Scoped to this fragment, so playback state lives only as long as this screen; the factory
     * gives the view model the application context.
     */
    private val ringtoneViewModel: RingtonePlayerViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }

    /**
     * Shared with the activity; here it only hands the loaded contacts to the screen opened by
     * openRingtoneDetail.
     */
    private val categoryViewModel: StateViewModel by activityViewModels()

    /**
     * Adapter position of the row that owns playback; -1 means none. onItemSelected compares it
     * with the tapped position to tell a switch from a pause/resume.
     */
    private var playingPosition = -1

    // Hides the scroll-to-top button a while after scrolling stops
    private var scrollLoadJob: Job? = null

    /**
     * Runs the delayed list refresh after an undo; onDestroyView clears its pending callbacks.
     */
    private val handler = Handler()
    private lateinit var adapter: RingtoneAdapter
    /**
     * Stays false until the first non-empty list arrives, so an empty first emission is not
     * submitted. After that, empty lists are submitted too, which lets the list clear when the
     * last favorite is removed.
     */
    private var isListLoaded = false

    /**
     * True while the user drags the seek bar, so onRingtoneBound does not overwrite the thumb
     * position.
     */
    private var isSeeking = false
    private var currentRingtone: Ringtone? = null
    /**
     * Row views that progress updates are written to. Both onItemSelected and onRingtoneBound
     * replace it.
     */
    private var ringtoneBinding: LinearControlsBinding? = null

    /**
     * Moves the bar from the current position to the end in real time, so the player does not need
     * polling.
     */
    private var progressAnimator: ValueAnimator? = null

    /**
     * Set by any favorite toggle; onDestroyView checks it to decide whether to broadcast an
     * update.
     */
    private var dataUpdated = false

    /**
     * Theme action-bar height converted to pixels; for example 56dp at density 3 gives 168px. It
     * is lazy because it needs a context, and it is used as the collapsed cover height.
     */
    private val toolbarHeight by lazy {
        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(
            androidx.appcompat.R.attr.actionBarSize,
            typedValue,
            true
        )
        TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MotionPlayerBinding {
        return MotionPlayerBinding.inflate(inflater, container, false)
    }

    override fun initViews(view: View) {
    }

    /**
     * Pauses only when a row has been started, so audio does not keep playing behind another
     * screen. playingPosition is kept, so the next tap on the same row resumes playback.
     */
    override fun onStop() {
        super.onStop()
        Log.e("OnlineRingtonesListFragment", "onStop")
        if (playingPosition != -1) {
            ringtoneViewModel.pausePlayback()
        }
    }

    /**
     * Asks for WRITE_SETTINGS, plus legacy storage access on Android 10 and below. It shows a
     * rationale dialog for denials and a go-to-settings dialog for permanent denials. onAllGranted
     * runs only when every permission is granted; any denial does nothing further.
     */
    private fun requestWriteSettingsPermission(onAllGranted: () -> Unit) {
        val permissions = mutableListOf(Manifest.permission.WRITE_SETTINGS)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        val hint = resources.getString(StringIds.write_settings_rationale)
        val btn1 = resources.getString(android.R.string.ok)
        val btn2 = resources.getString(android.R.string.cancel)

        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, hint, btn1, btn2)
            }
            .onForwardToSettings { scope, deniedList ->
                val deniedHint = resources.getString(StringIds.permission_denied_message)
                scope.showForwardToSettingsDialog(deniedList, deniedHint, btn1, btn2)
            }
            .request { allGranted, _, _ ->
                if (allGranted) onAllGranted()
            }
    }

    /**
     * The second argument to togglePlayback is true when a different row is tapped. onStart
     * cancels any running animation. onPlay moves the controls to the new row if needed, then
     * restarts the progress animation from the player's position.
     */
    override fun onItemSelected(position: Int, ringtone: Ringtone, binding: LinearControlsBinding) {
        Extras.log(requireContext(), "playOnlineRingtone")
        ringtoneViewModel.togglePlayback(ringtone, playingPosition != position, object : OnPlayStartListener {
            override fun onStart() {
                cancelProgressAnimation()
            }

            override fun onPlay() {
                // Switching rows puts the previous row back to its idle look: subtitle shown,
                // progress hidden and zeroed, buttons hidden, default background.
                if (playingPosition != position) {
                    // Reset the previously playing item
                    ringtoneBinding?.let { previous ->
                        if (previous.tvSubTitle.visibility == View.INVISIBLE) {
                            previous.tvSubTitle.visibility = View.VISIBLE
                        }
                        if (previous.tvProgress.isVisible) {
                            previous.tvProgress.isVisible = false
                        }
                        if (previous.progress.isVisible) {
                            previous.progress.isVisible = false
                        }
                        previous.progress.value = 0f
                        previous.flowBtns.isVisible = false
                        previous.container.setBackgroundColor(
                            requireContext().getColor(ColorIds.item_background)
                        )
                    }
                    // All three fields change together so later callbacks, the animator and seeks
                    // all point at the new row.
                    playingPosition = position
                    currentRingtone = ringtone
                    ringtoneBinding = binding
                }
                // The subtitle becomes INVISIBLE rather than GONE, so the row keeps its height.
                // The highlight background is applied only when the buttons were hidden, which is
                // the first time this row is shown as playing.
                ringtoneBinding?.let { current ->
                    if (current.tvSubTitle.visibility == View.VISIBLE) {
                        current.tvSubTitle.visibility = View.INVISIBLE
                    }
                    if (!current.tvProgress.isVisible) {
                        current.tvProgress.isVisible = true
                    }
                    if (!current.progress.isVisible) {
                        current.progress.isVisible = true
                    }
                    if (!current.flowBtns.isVisible) {
                        current.flowBtns.isVisible = true
                        current.container.setBackgroundColor(
                            MaterialColors.getColor(current.container, com.google.android.material.R.attr.colorControlHighlight)
                        )
                    }
                }
                // The bar animates only when the player's duration is within 100 ms of the
                // ringtone's. For example, at 4000 of 20000 ms it animates 4000→20000 over 16000
                // ms. Otherwise the bar is set full and both times show the ringtone's duration.
                val mediaPlayer = ringtoneViewModel.mediaPlayer
                if (mediaPlayer.duration >= 0) {
                    if (Math.abs(mediaPlayer.duration - currentRingtone!!.duration) < 100) {
                        startProgressAnimation(
                            mediaPlayer.currentPosition,
                            mediaPlayer.duration,
                            mediaPlayer.duration - mediaPlayer.currentPosition
                        )
                    } else if (ringtoneBinding != null) {
                        ringtoneBinding!!.progress.value = 100f
                        ringtoneBinding!!.tvProgress.text = String.format(
                            "%s / %s",
                            TimeUtils.formatTime(currentRingtone!!.duration),
                            TimeUtils.formatTime(currentRingtone!!.duration)
                        )
                    }
                }
            }
        })
    }

    /**
     * Runs whenever a row is bound, so ringtoneBinding follows the most recently bound row. A
     * player duration of 0 or less returns early, which also guards the division. The percentage
     * uses integer math: 3000 of 12000 ms gives 25f. Errors from reading the player are printed
     * and ignored.
     */
    override fun onRingtoneBound(ringtone: Ringtone, binding: LinearControlsBinding) {
        ringtoneBinding = binding
        val mediaPlayer = ringtoneViewModel.mediaPlayer
        try {
            if (mediaPlayer.duration <= 0) return
            if (!isSeeking) {
                ringtoneBinding!!.progress.value =
                    (mediaPlayer.currentPosition * 100 / mediaPlayer.duration).toFloat()
            }
            ringtoneBinding!!.tvProgress.text = String.format(
                "%s / %s",
                TimeUtils.formatTime(mediaPlayer.currentPosition),
                TimeUtils.formatTime(mediaPlayer.duration)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The running animator is cancelled so it does not move the bar against the user's drag.
     */
    override fun onSeekStarted() {
        if (!isSeeking) {
            isSeeking = true
        }
        cancelProgressAnimation()
    }

    /**
     * The view model seeks first, then the seeking flag is cleared. A playing ringtone restarts
     * its animation from the new position under the same 100 ms duration rule as onPlay. A paused
     * one gets a single static update, using the passed ringtone's duration.
     */
    override fun onSeekCommitted(ringtone: Ringtone, progress: Int) {
        ringtoneViewModel.seekTo(progress)
        if (isSeeking) {
            isSeeking = false
        }
        val mediaPlayer = ringtoneViewModel.mediaPlayer
        if (mediaPlayer.isPlaying) {
            if (mediaPlayer.duration >= 0) {
                if (Math.abs(mediaPlayer.duration - currentRingtone!!.duration) < 100) {
                    startProgressAnimation(
                        mediaPlayer.currentPosition,
                        mediaPlayer.duration,
                        mediaPlayer.duration - mediaPlayer.currentPosition
                    )
                } else if (ringtoneBinding != null) {
                    ringtoneBinding!!.progress.value = 100f
                    ringtoneBinding!!.tvProgress.text = String.format(
                        "%s / %s",
                        TimeUtils.formatTime(currentRingtone!!.duration),
                        TimeUtils.formatTime(currentRingtone!!.duration)
                    )
                }
            }
        } else {
            // Paused case: the bar is set straight from the committed position, e.g. 5000 of 20000
            // gives 25f. A ringtone duration of 0 leaves the bar as it is.
            if (ringtone.duration > 0) ringtoneBinding!!.progress.value = (progress * 100 / ringtone.duration).toFloat()
            // The text shows the committed position over the ringtone's full length, for example
            // 0:05 / 0:20 for 5000 of 20000 ms.
            ringtoneBinding!!.tvProgress.text = String.format(
                "%s / %s",
                TimeUtils.formatTime(progress),
                TimeUtils.formatTime(ringtone.duration)
            )
        }
    }

    /**
     * The three system-sound entries differ only in the RingtoneManager type constant passed on.
     */
    override fun onSetAsPhoneRingtone(ringtone: Ringtone) {
        assignRingtoneType(ringtone, RingtoneManager.TYPE_RINGTONE)
    }

    override fun onSetAsNotificationRingtone(ringtone: Ringtone) {
        assignRingtoneType(ringtone, RingtoneManager.TYPE_NOTIFICATION)
    }

    override fun onSetAsAlarmRingtone(ringtone: Ringtone) {
        assignRingtoneType(ringtone, RingtoneManager.TYPE_ALARM)
    }

    override fun onSetAsContactRingtone(ringtone: Ringtone) {
        assignRingtoneToContact(ringtone)
    }

    /**
     * A type sharing no bit with TYPE_ALL throws before any permission prompt. After permission is
     * granted, the view model supplies the ringtone's Uri through a callback; that Uri becomes the
     * system default for the type, and a success snackbar is shown.
     */
    private fun assignRingtoneType(ringtone: Ringtone, type: Int) {
        require((type and RingtoneManager.TYPE_ALL) != 0) { "unsupported ringtone type: $type" }
        requestWriteSettingsPermission {
            ringtoneViewModel.fetchRingtoneUri(ringtone) { uri ->
                RingtoneManager.setActualDefaultRingtoneUri(requireContext(), type, uri)
                binding.onlineListBottom.showSnackbar(StringIds.set_ringtone_success)
            }
        }
    }

    /**
     * Removing the update listeners stops any further frame from writing to the row. Nulling the
     * field lets startProgressAnimation tell whether one is running. Calling it with no animator
     * does nothing.
     */
    private fun cancelProgressAnimation() {
        progressAnimator?.apply {
            cancel()
            removeAllUpdateListeners()
            progressAnimator = null
        }
    }

    /**
     * from and to are positions in ms and duration is the animation length in ms. The linear
     * interpolator keeps the shown time in step with real playback. Each frame writes to the
     * current ringtoneBinding, so a rebound row picks up the updates.
     */
    private fun startProgressAnimation(from: Int, to: Int, duration: Int) {
        if (progressAnimator != null) {
            cancelProgressAnimation()
        }

        progressAnimator = ValueAnimator.ofInt(from, to).apply {
            this.duration = duration.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Frames whose value is not an Int are skipped.
                val progress = it.animatedValue as? Int ?: return@addUpdateListener
                ringtoneBinding?.apply {
                    // Percent of the end position: 5000 of 20000 gives 25f.
                    this.progress.value = progress * 100f / to
                    tvProgress.text = String.format(
                        "%s / %s",
                        TimeUtils.formatTime(progress),
                        TimeUtils.formatTime(to)
                    )
                }
            }
            start()
        }
    }

    /**
     * The view model's third argument is true only when a ringtone is unfavorited inside the
     * favorites category. In that case playback is stopped and reset, because the row leaves the
     * list. The undo snackbar sets the favorite again and refreshes the adapter 200 ms later
     * through handler.
     */
    override fun onFavoriteToggled(position: Int, ringtoneId: Long, favorite: Boolean) {
        if (!dataUpdated) {
            dataUpdated = true
        }
        ringtoneViewModel.setFavorite(ringtoneId, favorite, category == Item.FAVORITE && !favorite)
        if (favorite && category != Item.FAVORITE) {
            binding.onlineListBottom.showSnackbar(StringIds.added_to_favorites)
        }
        if (!favorite && category == Item.FAVORITE) {
            adapter.resetPlayingPosition()
            if (playingPosition != -1) {
                cancelProgressAnimation()
                ringtoneViewModel.stopPlayback()
            }
            playingPosition = -1
            binding.onlineListBottom.showSnackbar(StringIds.removed_from_favorites, 0, StringIds.undo) {
                ringtoneViewModel.setFavorite(ringtoneId, true)
                handler.postDelayed({ adapter.notifyDataSetChanged() }, 200L)
            }
        }
    }

    /**
     * Same flow as requestWriteSettingsPermission, but for reading and writing contacts.
     */
    private fun requestContactsPermission(onAllGranted: () -> Unit) {
        val permissions = mutableListOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        val hint = resources.getString(StringIds.contacts_permission_rationale)
        val btn1 = resources.getString(android.R.string.ok)
        val btn2 = resources.getString(android.R.string.cancel)

        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, hint, btn1, btn2)
            }
            .onForwardToSettings { scope, deniedList ->
                val deniedHint = resources.getString(StringIds.permission_denied_message)
                scope.showForwardToSettingsDialog(deniedList, deniedHint, btn1, btn2)
            }
            .request { allGranted, _, _ ->
                if (allGranted) onAllGranted()
            }
    }

    /**
     * Chain: contacts permission, then the ringtone's Uri from the view model, then a MediaStore
     * lookup, then the detail screen. A failed lookup opens nothing.
     */
    private fun assignRingtoneToContact(ringtone: Ringtone) {
        requestContactsPermission {
            ringtoneViewModel.fetchRingtoneUri(ringtone) { uri ->
                lifecycleScope.launch {
                    val info = queryRingtoneInfo(uri)
                    if (info != null) {
                        openRingtoneDetail(info.first, info.second)
                    }
                }
            }
        }
    }

    /**
     * Runs the query on the IO dispatcher and reads only the first row; a null cursor or no rows
     * gives null. `use` closes the cursor. An empty title falls back to the display name without
     * its extension, so "bell.mp3" becomes "bell". A missing column throws from
     * getColumnIndexOrThrow.
     */
    private suspend fun queryRingtoneInfo(uri: Uri): Pair<Long, String>? = withContext(Dispatchers.IO) {
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME
        )
        requireContext().contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val fileNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)

                val id = cursor.getLong(idColumn)
                var title: String = cursor.getString(titleColumn)
                val fileName = cursor.getString(fileNameColumn)

                if (title.isEmpty()) {
                    title = fileName!!.substringBeforeLast(".")
                }

                id to title
            } else {
                null
            }
        }
    }

    /**
     * Hides the activity's bottom navigation; onDestroyView shows it again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.setBottomNavigationVisible(false)

        // Read once, outside the listener, so repeated inset passes add the inset to the base
        // height instead of stacking. For example, a 300px cover with an 80px status bar becomes
        // 380px expanded and toolbarHeight + 80 collapsed.
        val coverHeight = binding.root.getConstraintSet(ViewIds.expanded).getHeight(binding.coverImage.id)
        // Push the toolbar below the status bar and grow the cover by the same inset in both states
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val expandedSet = binding.root.getConstraintSet(ViewIds.expanded)
            expandedSet.setMargin(binding.toolbar.id, ConstraintSet.TOP, systemBars.top)
            expandedSet.constrainHeight(binding.coverImage.id, coverHeight + systemBars.top)
            val collapsedSet = binding.root.getConstraintSet(ViewIds.collapsed)
            collapsedSet.setMargin(binding.toolbar.id, ConstraintSet.TOP, systemBars.top)
            collapsedSet.constrainHeight(binding.coverImage.id, toolbarHeight + systemBars.top)
            insets
        }

        binding.backButton.setOnClickListener(::onBackClick)

        // The icon is decoded into a bitmap so a blurred copy can fill the cover, while prevImage
        // shows the icon itself.
        val bitmap = BitmapFactory.decodeResource(resources, category.icon)

        // Blurred copy of the category icon as the cover background
        binding.coverImage.setImageBitmap(
            HokoBlur.with(requireContext()).scheme(HokoBlur.SCHEME_NATIVE).sampleFactor(6.0f).radius(4).mode(HokoBlur.MODE_STACK).blur(bitmap)
        )
        binding.prevImage.setImageResource(category.icon)

        binding.titleText.setText(category.title)
        binding.playFab.setOnClickListener(::scrollToTop)

        // The callback lets the adapter ask the list to scroll smoothly to a given row.
        adapter = RingtoneAdapter(
            context = requireContext(),
            listener = this,
            scrollToPositionCallback = { position ->
                binding.playlistRecycler.smoothScrollToPosition(position)
            }
        ).apply {
            // Scroll position is restored only once the adapter has items, so restoring does not
            // happen against the empty list shown before loading.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            // Any insertion clears the adapter's highlighted row.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    adapter.highlightedPosition = null
                }
            })
        }

        binding.playlistRecycler.adapter = adapter
        // Added rows skip the default add animation: start and finish are dispatched at once.
        // Insert visuals come from the ListItemTransition started before each submit.
        binding.playlistRecycler.itemAnimator = object : DefaultItemAnimator() {
            override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
                dispatchAddStarting(holder)
                dispatchAddFinished(holder)
                return false
            }
        }
        // playFab works as scroll-to-top. It hides at the top of the list and shows elsewhere, and
        // it hides again 2.5 s after scrolling stops. Each idle state replaces the pending hide
        // job.
        binding.playlistRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollLoadJob?.cancel()
                    scrollLoadJob = lifecycleScope.launch {
                        delay(2500L)
                        if (binding.playFab.isOrWillBeShown) {
                            binding.playFab.hide()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // This cast requires the list to use a LinearLayoutManager.
                val firstItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstItem == 0) {
                    if (binding.playFab.isOrWillBeShown) {
                        binding.playFab.hide()
                    }
                } else if (binding.playFab.isOrWillBeHidden) {
                    // The pending hide is cancelled so it does not hide the button just shown.
                    scrollLoadJob?.cancel()
                    binding.playFab.show()
                }
            }
        })

        val listTransition = ListItemTransition()
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
        // collectLatest drops an unfinished block when a newer list arrives. The count text
        // updates on every emission, even before the first non-empty list.
        lifecycleScope.launch {
            ringtoneViewModel.ringtonesUiState
                .flowWithLifecycle(lifecycle)
                .collectLatest { ringtones ->
                    binding.countText.text = resources.getString(StringIds.ringtone_count, ringtones.size)
                    if (ringtones.isNotEmpty() || isListLoaded) {
                        isListLoaded = true
                        TransitionManager.beginDelayedTransition(binding.playlistRecycler, listTransition)
                        adapter.submitList(
                            if (category == Item.FAVORITE) {
                                ringtones.sortedByDescending { it.favoriteTime }
                            } else {
                                ringtones.sortedBy { it.name }
                            }
                        )
                    }

                    if (category == Item.FAVORITE) {
                        // Posted so the empty-state views update after the current layout pass.
                        binding.root.post {
                            updateEmptyState(ringtones)
                        }
                    }
                }
        }
    }

    /**
     * Shows the empty image and text for an empty list and sets them GONE otherwise; each view is
     * changed only if its visibility differs.
     */
    private fun updateEmptyState(ringtones: List<Ringtone>) {
        if (ringtones.isEmpty()) {
            if (binding.ivFavoriteEmpty.visibility != View.VISIBLE) {
                binding.ivFavoriteEmpty.visibility = View.VISIBLE
            }

            if (binding.tvEmpty.visibility != View.VISIBLE) {
                binding.tvEmpty.visibility = View.VISIBLE
            }
        } else {
            if (binding.ivFavoriteEmpty.visibility == View.VISIBLE) {
                binding.ivFavoriteEmpty.visibility = View.GONE
            }

            if (binding.tvEmpty.visibility == View.VISIBLE) {
                binding.tvEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the X-axis slide used for entering and leaving this screen. The category is read with
     * the typed getSerializable on Android 13 and later, and with a cast before that. A missing
     * argument, or one that is not an Item, throws IllegalArgumentException. The category is
     * therefore never unset when the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).setDuration(300L)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).setDuration(300L)
        val args = arguments
        if (args != null) {
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("online_ringtone_category", Item::class.java)
            } else {
                args.getSerializable("online_ringtone_category") as? Item
            }
            if (result != null) {
                this.category = result
                ringtoneViewModel.loadCategory(category)
                return
            }
        }
        throw IllegalArgumentException("must pass category")
    }

    /**
     * Stops any playback and drops pending undo refreshes so they cannot touch the adapter after
     * the view is gone. A broadcast goes out only if a favorite changed during this screen's life.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (playingPosition != -1) {
            ringtoneViewModel.stopPlayback()
        }
        handler.removeCallbacksAndMessages(null)
        if (dataUpdated) {
            requireActivity().sendBroadcast(Intent("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ONLINE_ACTION"))
        }
        (activity as? MainActivity)?.setBottomNavigationVisible(true)
    }

    /**
     * Routes the toolbar back button through the activity's back dispatcher.
     */
    private fun onBackClick(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun scrollToTop(view: View) {
        binding.playlistRecycler.smoothScrollToPosition(0)
    }

    /**
     * Contacts load on IO and are published on Main before the next screen is created, so it can
     * read them from the shared view model. Z-axis transitions are set on both fragments, and the
     * player is released first. The new fragment is added over this one and put on the back stack,
     * so Back returns here.
     */
    private fun openRingtoneDetail(id: Long, title: String) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val contacts = ContactRepository.loadContacts(requireContext())
                withContext(Dispatchers.Main) {
                    categoryViewModel.result.value = contacts
                }
            }
            withContext(Dispatchers.Main) {
                val ringtoneFragment = MusicSearchFragment.newInstance(id, title)
                ringtoneFragment.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).setDuration(300L)
                ringtoneFragment.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).setDuration(300L)
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true).setDuration(300L)
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false).setDuration(300L)
                ringtoneViewModel.releasePlayer()
                parentFragmentManager.beginTransaction()
                    .add(ViewIds.fragment_container, ringtoneFragment)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    companion object {
        /**
         * Stores the category under the same key that onCreate reads.
         */
        fun newInstance(category: Item): OnlineRingtonesListFragment {
            val fragment = OnlineRingtonesListFragment()
            val args = Bundle()
            args.putSerializable("online_ringtone_category", category)
            fragment.arguments = args
            return fragment
        }
    }
}
