/*
 * Shows a filtered list of music tracks and plays a preview of one track at a time inside the row
 * the user taps. Track lists come from a StateViewModel shared with the host activity. They are
 * filtered on a background coroutine by the current query and an optional folder path, then copied
 * into musicList, which the adapter reads directly. Row taps go through onItemPlay and
 * onItemSelected to a single MusicPlayer, whose state callbacks drive a ValueAnimator that moves
 * the active row's slider and time text. playingControlBinding, currentMusic and the adapter's
 * playing position together describe the active row, and the stop paths reset all three.
 */
package app.lorbenex

import util.KeyboardUtils
import app.media.TimeFormatter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.MusicRepository
import app.audio.PermissionRequester as RingtoneManager
import app.audio.RingtonePicker
import app.databinding.ControlPanelBinding
import app.databinding.RefreshListBinding
import app.media2.ColorIds
import app.ringtones.ui.PlayingMusicAdapter
import app.ui.BindingFragment
import com.fenvaro.cutter1.ui.activity.MainActivity
import com.fenvaro.cutter1.ui.activity.MyRingtoneActivity
import com.fenvaro.cutter1.ui.activity.SubTrackActivity
import com.fenvaro.music.base.data.entity.Music
import deletion.MusicDeleter
import dialog.RenameDialog
import dialog.RingtoneOptionsDialog
import playback.MusicPlayer
import ringtone.RingtoneSetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.StateViewModel
import kotlin.math.abs

class TrackListFragment : BindingFragment<RefreshListBinding>(),
    PlayingMusicAdapter.OnMusicActionListener {
    /**
     * Decides which LiveData feeds the list when no path is set: success when true, error
     * otherwise.
     */
    private var is4Cutter = false
    /**
     * Null or empty means the whole library is listed; any other value limits results to that
     * folder in submitTracks.
     */
    private var path: String? = null
    private var currentMusic: Music? = null
    /**
     * Set only by checkKeyboardVisibility; hideKeyboard does nothing while it is false.
     */
    private var keyboardVisible = false
    /**
     * Zero means no baseline height has been measured yet, so the first layout pass only records
     * it.
     */
    private var lastWindowHeight = 0
    /**
     * The last search text; it is reapplied on every data update, not only when search is called.
     */
    private var query: String = ""

    // View Binding for the ControlPanel content
    private var playingControlBinding: ControlPanelBinding? = null
    /**
     * Index of the row last tapped for playback, -1 before any tap; onItemPlay compares against it
     * to detect a change of row.
     */
    private var selectedIndex = -1
    /**
     * Player position captured at STATE_STARTED; the delayed check in the player listener compares
     * the real position against it.
     */
    private var progress = 0
    /**
     * Null whenever no progress animation is running; cancelAnimator restores this state.
     */
    private var progressAnimator: ValueAnimator? = null

    private var adapter: PlayingMusicAdapter? = null
    private var viewModel: StateViewModel? = null
    /**
     * The same list instance is handed to the adapter, so it is updated in place and never
     * reassigned.
     */
    private val musicList = mutableListOf<Music>()
    private val player = MusicPlayer() // 用于单条音乐播放的播放器

    companion object {
        // Folder mode: initViews reads "path" from the arguments, and search and setupList then
        // filter by that folder.
        fun newInstanceWithPath(path: String): TrackListFragment {
            val fragment = TrackListFragment()
            val bundle = Bundle()
            bundle.putString("path", path)
            fragment.arguments = bundle
            return fragment
        }

        // Without a path, this flag picks the success LiveData over error as the data source.
        fun newInstanceIs4Cutter(is4Cutter: Boolean = false): TrackListFragment {
            val fragment = TrackListFragment()
            val bundle = Bundle()
            bundle.putBoolean("is4Cutter", is4Cutter)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding =
        RefreshListBinding.inflate(inflater, container, false)

    /**
     * Arguments are read first because setupList branches on path and is4Cutter.
     */
    override fun initViews(root: View) {
        // 读取参数
        arguments?.let { args ->
            is4Cutter = args.getBoolean("is4Cutter", false)
            // A missing path becomes "", which TextUtils.isEmpty treats the same as null.
            path = args.getString("path", "")
        }

        // 初始化加载权限状态
        setLoadingVisible(RingtoneManager.isPermissionGranted(context))
        // 初始化刷新控件
        binding.refreshLayout.apply {
            setColorSchemeResources(ColorIds.refreshIndicator)
            // The spinner is cleared at once; the reload is done by the host activity, and its new
            // data comes back through the view model observers set up in setupList.
            setOnRefreshListener {
                if (isRefreshing) {
                    isRefreshing = false
                }
                hideKeyboard()
                // With any other host activity, a pull-to-refresh only hides the keyboard.
                when (val activity = activity) {
                    is MainActivity -> {
                        activity.loadMusicData()
                    }

                    is MyRingtoneActivity -> {
                        activity.loadTracks()
                    }

                    is SubTrackActivity -> {
                        activity.loadAllTracks()
                    }
                }
            }
        }

        setupList()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so the loading layout follows permission changes made while
        // the fragment was paused.
        setLoadingVisible(RingtoneManager.isPermissionGranted(context))
    }

    /**
     * 销毁播放器资源
     */
    override fun onDestroy() {
        super.onDestroy()
        // Runs after the view is gone; the player must not be used after this call.
        player.release()
    }

    /**
     * 搜索音乐
     *
     * @param name 搜索的关键字
     */
    fun search(name: String) {
        // Re-filters the latest value of the LiveData that setupList observes, chosen by the same
        // path and is4Cutter rule.
        query = name
        if (TextUtils.isEmpty(path)) {
            if (is4Cutter) {
                submitTracks(viewModel?.success?.value)
            } else {
                submitTracks(viewModel?.error?.value)
            }
        } else {
            submitTracks(viewModel?.error?.value)
        }
    }


    /**
     * 同步数据
     *
     * @param tracks 数据源
     */
    private fun submitTracks(tracks: List<Music>?) {
        // Filtering runs on Dispatchers.Default, and applyList is switched to Main because it
        // touches views and the adapter's list.
        lifecycleScope.launch(Dispatchers.Default) {
            // 同步数据前先判断是根据文件夹搜索的，还是搜索的全部数据
            val list = if (TextUtils.isEmpty(path)) {
                // 当前数据是全部的音乐数据
                MusicRepository.filterByName(tracks, query)
            } else {
                // 当前数据是特定文件夹内的数据，对此数据进行筛选
                MusicRepository.filterByFolderAndName(tracks, path!!, query)
            }
            withContext(Dispatchers.Main) {
                applyList(list)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any preview and clears the playing row.
        stopPlayer()
    }

    /**
     * The row's controls are reset while currentMusic is still set, because resetItem needs both
     * the binding and the music.
     */
    fun stopPlayer() {
        player.stop()
        adapter?.apply {
            val controlBinding = playingControlBinding
            val music = currentMusic
            if (controlBinding != null && music != null) {
                resetItem(controlBinding, music)
            }
            setPlayingPosition(-1)
        }
        currentMusic = null
    }

    /**
     * Each action callback first hides the keyboard, then hands the tapped music to a dialog or
     * helper together with the host activity.
     */
    override fun onAddToQueue(music: Music) {
        hideKeyboard()
        RingtoneOptionsDialog.createFromMusic(activity, music)
            .show()
    }

    override fun onSetRingtone(music: Music) {
        hideKeyboard()
        RingtoneSetter.setRingtone(activity, music.id)
    }

    override fun onFavorite(music: Music) {
        hideKeyboard()
        RenameDialog.create(activity, music).show()
    }

    override fun onEdit(music: Music) {
        hideKeyboard()
        // requireActivity throws if the fragment is detached, unlike the nullable activity passed
        // in the other callbacks.
        RingtonePicker.INSTANCE.chooseRingtone(
            requireActivity(), music.id,
            music.title, music.duration.toLong()
        )
    }

    override fun onDelete(music: Music) {
        hideKeyboard()
        MusicDeleter.delete(activity, music)
    }

    /**
     * Playback is stopped the same way stopPlayer does it, so the bulk selection sheet never opens
     * over a playing row.
     */
    override fun onItemLongPress(position: Int) {
        // 长按的时候如果有正在播放的音乐，需要停止
        player.stop()
        adapter?.apply {
            val controlBinding = playingControlBinding
            val music = currentMusic
            if (controlBinding != null && music != null) {
                resetItem(controlBinding, music)
            }
            setPlayingPosition(-1)
        }
        currentMusic = null
        // The bounds check skips positions that are stale after the list shrank.
        if (position < musicList.size && position >= 0) {
            // The sheet gets a copy of the list, so later changes to musicList do not affect it,
            // plus the id of the pressed track.
            BulkSelectFragment.newInstance(musicList.toMutableList<Any>(), musicList[position].id)
                .show(childFragmentManager, "BulkTrackFragment")
        }
    }

    override fun onItemPlay(position: Int, binding: ControlPanelBinding) {
        hideKeyboard()
        // The previous row's control panel is reset before playingControlBinding is switched to the
        // new row.
        if (selectedIndex != position) {
            adapter?.apply {
                playingControlBinding?.let { currentMusic?.let { it1 -> resetItem(it, it1) } }
            }
            // selectedIndex is updated only after the old row has been reset.
            selectedIndex = position
        }
        playingControlBinding = binding
        // Tapping the playing row toggles pause or play; tapping another row starts a new load.
        onItemSelected(position)
    }

    /**
     * 初始化列表
     */
    private fun setupList() {
        // The adapter holds musicList by reference; applyList refills that list and then notifies
        // the adapter.
        adapter = PlayingMusicAdapter(requireActivity(), musicList, this)
        binding.recyclerView.adapter = adapter
        // Scoped to the activity, so the host activity and this fragment share one StateViewModel
        // instance.
        viewModel = ViewModelProvider(requireActivity())[StateViewModel::class.java]
        if (TextUtils.isEmpty(path)) {
            // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
            // and are added again on the next initViews.
            if (is4Cutter) viewModel?.success?.observe(viewLifecycleOwner) { this.submitTracks(it) }
            else viewModel?.error?.observe(viewLifecycleOwner) { this.submitTracks(it) }
        } else {
            viewModel?.error?.observe(viewLifecycleOwner) { this.submitTracks(it) }
        }
    }

    /**
     * 设置列表项的监听
     */
    private fun setupListeners() {
        // Register keyboard visibility listener
        registerKeyboardListener()

        // 注册 RecyclerView 的滚动监听器
        binding.recyclerView.setOnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            val scrollDistance = abs(scrollY - oldScrollY)
            if (scrollDistance > 10) { // 只有滚动超过 10 像素才触发
                hideKeyboard() // 收起键盘
            }
        }

        // 设置MusicPlayer回调，用于更新UI
        player.setListener(object : MusicPlayer.Listener {
            // Buffering and release need no UI change here.
            override fun onBuffering(player: MusicPlayer) {

            }

            override fun onReleased(player: MusicPlayer) {

            }

            // While playing, STATE_STARTED starts the progress animation from the player's position,
            // and any other state cancels it.
            override fun onPlayStateChanged(p: MusicPlayer, state: Int, isPlaying: Boolean) {
                if (isPlaying) {
                    adapter?.apply {
                        playingControlBinding?.let { updatePlayingState(it, p.isPlaying, false) }
                    }
                    when (state) {
                        MusicPlayer.STATE_STARTED -> {
                            // Saved so the check 200 ms later can tell whether the player's
                            // reported position moved backwards.
                            progress = p.currentPosition()
                            // 启动进度动画
                            startAnimation(progress, p.duration(), p.duration() - p.currentPosition())
                            // If progress was 0 the re-check is skipped; otherwise, a position
                            // that fell below the saved value (say 5000 saved, then 4000 read)
                            // restarts the animation from the real position.
                            val handler = Handler()
                            handler.postDelayed(Runnable {
                                if (progress != 0) {
                                    val currentPosition: Int = p.currentPosition()
                                    if (currentPosition < progress) {
                                        // 启动进度动画
                                        startAnimation(
                                            currentPosition,
                                            p.duration(),
                                            p.duration() - p.currentPosition()
                                        )
                                    }
                                }
                            }, 200)
                        }

                        else -> {
                            cancelAnimator()
                        }
                    }
                } else {
                    cancelAnimator()
                }
            }

            // Reached after selectTrack calls player.load, so a loaded track starts playing
            // without any further call.
            override fun onPrepared(player: MusicPlayer) {
                // 准备成功之后进行播放
                player.play()
            }

            override fun onCompletion(p: MusicPlayer) {
                // Only the highlight and the animation are cleared; currentMusic and
                // playingControlBinding keep pointing at the finished row.
                adapter?.setPlayingPosition(-1)
                // 播放完毕
                cancelAnimator()
            }
        })

        // 点击授权界面，申请权限
        binding.emptyText.setOnClickListener {
            // The empty-state text asks the host activity for permission; each of the three hosts
            // exposes a differently named method for this.
            when (val activity = activity) {
                is MainActivity -> {
                    activity.registerPermissionCallbacks()
                }

                is MyRingtoneActivity -> {
                    activity.requestStoragePermission()
                }

                is SubTrackActivity -> {
                    activity.bindPermissionCallbacks()
                }
            }
        }
    }

    private fun registerKeyboardListener() {
        val rootView = binding.root
        // Every layout pass of the root re-runs the keyboard height check.
        rootView.viewTreeObserver.addOnGlobalLayoutListener { this.checkKeyboardVisibility() }
    }

    private fun checkKeyboardVisibility() {
        val rect = Rect()
        binding.root.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        // The first measurement is only stored as the baseline.
        if (lastWindowHeight == 0) {
            lastWindowHeight = visibleHeight
            return
        }
        if (lastWindowHeight != visibleHeight) {
            // Example: with a baseline of 1920 and a visible height of 1100, the difference is
            // 820, which is over 300, so the keyboard counts as shown and 1100 becomes the
            // baseline; going back to 1920 flips it to hidden. Changes of 300 or less update
            // neither the flag nor the baseline.
            val heightDifference = lastWindowHeight - visibleHeight
            // 键盘弹出
            if (heightDifference > 300) {
                keyboardVisible = true
                lastWindowHeight = visibleHeight
            } else if (visibleHeight - lastWindowHeight > 300) {
                keyboardVisible = false
                lastWindowHeight = visibleHeight
            }
        }
    }

    /**
     * 选择获取到的数据源的播放音乐
     *
     * @param position 当前点击的位置
     */
    private fun selectTrack(position: Int) {
        // An out-of-range position leaves currentMusic unchanged, so the previous track would be
        // loaded again.
        if (position < musicList.size && position >= 0) {
            currentMusic = musicList[position]
        }
        // Loading runs on IO; playback then starts from the onPrepared callback. With no track
        // selected, the player is stopped instead.
        lifecycleScope.launch(Dispatchers.Main) {
            val music = currentMusic
            if (music != null) {
                val uri = music.uri
                withContext(Dispatchers.IO) {
                    player.load(
                        requireActivity(),
                        uri
                    )
                }
            } else {
                player.stop()
            }
        }
    }

    /**
     * The adapter's playing position is set to the tapped row in both branches, so the adapter
     * always highlights the last tapped row.
     */
    private fun onItemSelected(position: Int) {
        adapter?.let {
            if (it.playingPosition == position) {
                // 如果当前点击的是正在播放的项目，播放/暂停
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
            } else {
                // 否则停止当前播放，开始播放新选择的项目
                player.stop()
                selectTrack(position)
            }
            it.setPlayingPosition(position)
        }
    }

    /**
     * Example with the player paused: a seek to 15000 ms of a 60000 ms track sets the slider to
     * 15000*100/60000 = 25 and shows both times. While the player is playing, the animation
     * restarts from the new position instead.
     */
    override fun onProgressChanged(music: Music, progress: Int) {
        player.updateProgress(progress)
        if (!player.isPlaying) {  // 是否播放中状态
            // 当前不是播放状态，直接更新UI当前进度
            playingControlBinding?.apply {
                if (music.duration > 0) volumeSlider.value = (progress * 100 / music.duration).toFloat()
                titleText.text = "%s / %s".format(
                    TimeFormatter.format(progress),
                    TimeFormatter.format(music.duration)
                )
            }
        } else {
            startAnimation(
                player.currentPosition(),
                player.duration(),
                player.duration() - player.currentPosition()
            )
        }
        // Re-enables pager swiping, which onStopPlayback turned off.
        activity?.let { if (it is MainActivity) it.setPagerSwipeEnabled(true) }
    }

    /**
     * Hides the keyboard, stops the animation so it no longer writes to the slider, and disables
     * pager swiping on MainActivity until onProgressChanged runs.
     */
    override fun onStopPlayback() {
        // 收起正在展示的键盘
        hideKeyboard()
        // 暂停正在执行的动画
        cancelAnimator()
        activity?.let { if (it is MainActivity) it.setPagerSwipeEnabled(false) }
    }

    /**
     * 取消正在执行的动画
     */
    private fun cancelAnimator() {
        if (progressAnimator != null) {
            progressAnimator!!.cancel()
            // Removing the listeners ensures that no further frame writes to the row's views.
            progressAnimator!!.removeAllUpdateListeners()
            progressAnimator = null
        }
    }

    /**
     * Called when the adapter binds the playing row. The binding is stored even if the duration is
     * unknown, so later animation frames target the current view.
     */
    override fun onPlayingBound(music: Music, controlBinding: ControlPanelBinding) {
        playingControlBinding = controlBinding
        if (player.duration() <= 0) return
        playingControlBinding?.apply {
            // Integer math: position 20000 of 80000 gives 25 on the slider.
            volumeSlider.value = (player.currentPosition() * 100 / player.duration()).toFloat()
            titleText.text = "%s / %s".format(
                TimeFormatter.format(player.currentPosition()),
                TimeFormatter.format(player.duration())
            )
        }
    }

    private fun hideKeyboard() {
        // Skips the call when no keyboard has been detected.
        if (keyboardVisible) KeyboardUtils.hide(activity)
    }

    fun setPermissionGranted(granted: Boolean) {
        // Lets the host activity push a permission result to the loading state.
        setLoadingVisible(granted)
    }

    /**
     * true hides loadingLayout and false shows it; a change happens only when the current
     * visibility is the opposite of VISIBLE or GONE, so INVISIBLE is never changed.
     */
    private fun setLoadingVisible(isVisiable: Boolean) {
        if (isVisiable && binding.loadingLayout.visibility == View.VISIBLE) {
            binding.loadingLayout.visibility = View.GONE
        } else if (!isVisiable && binding.loadingLayout.visibility == View.GONE) {
            binding.loadingLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 启动进度动画
     */
    private fun startAnimation(startProgress: Int, duration: Int, total: Int) {
        // Only one animator exists at a time; the old one is cancelled and its listeners are
        // removed before the replacement is built.
        if (progressAnimator != null) cancelAnimator()
        // 创建新动画
        progressAnimator = ValueAnimator.ofInt(startProgress, duration)
        progressAnimator!!.setDuration(total.toLong())
        progressAnimator!!.setInterpolator(LinearInterpolator())
        progressAnimator!!.addUpdateListener { animation ->
            val animatedValue = animation.getAnimatedValue()
            if (animatedValue is Int) {
                playingControlBinding?.apply {
                    // Float math keeps fractional percentages, for example 4500 of 60000 gives 7.5
                    // where integer division would give 7.
                    volumeSlider.value = animatedValue * 100f / duration
                    titleText.text = "%s / %s".format(
                        TimeFormatter.format(animatedValue),
                        TimeFormatter.format(duration)
                    )
                }
            }
        }
        progressAnimator!!.start()
    }


    /**
     * 将筛选完毕之后的数据展示
     *
     * @param list 筛选后的数据
     */
    private fun applyList(list: List<Music>) {
        if (list.isEmpty()) {
            // groupView is the empty-result view, shown for an empty filtered list.
            binding.groupView.visibility = View.VISIBLE
        } else {
            binding.groupView.visibility = View.GONE
        }
        if (musicList.isNotEmpty()) {
            // Cleared in place because the adapter reads this same list instance.
            musicList.clear()
        }
        musicList.addAll(list)
        if (adapter != null) {
            adapter!!.setSearchKeyword(this.query)
            if (currentMusic != null) {
                // Keeps the playing track highlighted at its new index after filtering; if the
                // track is no longer in the results, playback stops and the highlight is removed.
                val integer = adapter!!.findPositionById(currentMusic!!.id)
                if (integer != null && integer > -1) {
                    adapter!!.setPlayingPosition(integer)
                } else {
                    // 当前播放的音乐在搜索后的结果中不存在，停止播放
                    currentMusic = null
                    player.stop()
                    adapter!!.setPlayingPosition(-1)
                }
            } else {
                // 当前点击的是空数据，即没有被选中的音乐
                adapter!!.setPlayingPosition(-1)
            }
            // The whole list may have changed, so the adapter is told to refresh every row.
            adapter!!.notifyDataSetChanged()
        }
    }
}
