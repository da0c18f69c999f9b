/*
 * Lets the user pick a ringtone for one contact from a song list shown in a dialog, playing each
 * row as it is tapped. The contact comes from the arguments, and the songs come from an
 * activity-scoped view model whose updates refill the list and reselect the contact's current
 * ringtone row. Tapping a row loads it into a MusicPlayer, whose state changes drive the adapter's
 * playing flag and a 100 ms progress poll. Confirm writes the selected song, or clears the contact
 * to the default when no row is selected, and tells MainActivity only when something was written;
 * cancel just closes.
 */
package app.lorbenex

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.ContactRepository
import app.databinding.SongListHeaderBinding
import app.media2.DrawableIds
import playback.MusicPlayer
import app.media2.StringIds
import app.media2.ViewIds
import app.ringtones.ui.MusicListAdapter
import app.theme.FileNameValidator
import app.ui.BindingDialogFragment
import app.recycler.BindingListAdapter as MusicAdapter
import app.util.DrawableUtils
import util.ActivityHandler as FragmentHandler
import util.ToastUtils
import com.fenvaro.cutter1.ui.activity.MainActivity
import com.fenvaro.cutterbase.entity.Contact
import com.fenvaro.music.base.data.entity.Music
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.StateViewModel

class ContactRingtoneFragment :
    BindingDialogFragment<SongListHeaderBinding>() {

    companion object {
        /**
         * The contact travels in the arguments bundle under "contact" and is read back in
         * initViews.
         */
        fun newInstance(contact: Contact): ContactRingtoneFragment {
            val fragment = ContactRingtoneFragment()
            val bundle = Bundle()
            bundle.putParcelable("contact", contact)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Read from the arguments in initViews; while it stays null, confirm writes nothing and only
     * closes the dialog.
     */
    private var contact: Contact? = null

    // Refreshes the playback progress every 100 ms while playing.
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // MusicPlayer reports position and duration as 0 until the song is prepared, so the
            // adapter sees 0 of 0 before playback starts.
            adapter?.setProgressValues(mediaPlayer.currentPosition, mediaPlayer.duration)
            if (mediaPlayer.isPlaying) {
                mHandler?.postDelayed(this, 100)
            }
        }
    }

    private var musicList: MutableList<Music>? = null
    private var adapter: MusicListAdapter? = null
    private val mediaPlayer = MusicPlayer()
    private var vm: StateViewModel? = null
    /**
     * Mirrors the tapped row for the label and the player; confirm does not read it but asks the
     * adapter for its playing position instead.
     */
    private var selectedMusic: Music? = null
    private var mHandler: FragmentHandler? = null

    /**
     * Both buttons end in dismiss; confirm first applies the choice, but only when a contact was
     * passed in.
     */
    override fun onViewClick(view: View, viewId: Int) {
        val itemId = viewId
        if (itemId == ViewIds.cancelButton) {
            dismiss()
        } else if (itemId == ViewIds.confirmButton) {
            contact?.let { contact ->
                var result : Int = 0
                val musicAdapter = adapter
                // The chosen song is whichever row the adapter marks as playing, so a row that
                // updateList reselected counts even if the user never tapped it.
                val music: Music? =
                    if (musicAdapter != null) musicAdapter.getItem(musicAdapter.playingPosition) as Music? else null
                if (music != null) {
                    // Choosing the ringtone the contact already has writes nothing and shows no
                    // toast.
                    if (contact.ringId != music.id) {
                        result = ContactRepository.setContactRingtone(
                            context,
                            contact.id,
                            music.id
                        )
                        val fmt = getString(StringIds.ringtoneSetMessage)
                        // The format string carries the literal placeholders "$ring" and
                        // "$contact"; the backslash escapes the dollar so Kotlin does not read
                        // them as templates.
                        var tmp = fmt.replace("\$ring", music.title, ignoreCase = false)
                        tmp = tmp.replace("\$contact", contact.name, ignoreCase = false)
                        ToastUtils.showToast(
                            context,
                            tmp
                        )
                    }
                } else if (contact.ringId >= 0) {
                    result = ContactRepository.setContactRingtone(context, contact.id, -1)
                    ToastUtils.showToast(
                        context,
                        StringIds.defaultRingtoneRestored
                    )
                }

                val activity = activity
                // A zero result means nothing was written, either because the chosen ringtone
                // already matched or because there was nothing to clear, so the activity is only
                // notified after a real change.
                if (result >= 1 && activity is MainActivity) {
                    (activity as MainActivity).onContactRingtoneChanged()
                }
            }
            dismiss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SongListHeaderBinding {
        return SongListHeaderBinding.inflate(inflater, container, false)
    }

    /**
     * The order matters: the contact must be read before setupViews shows its name, the handler
     * must exist before playback can post progressUpdater, and setupViews must build the adapter
     * before setupListeners hooks it, or adapter?. would silently drop the click listener.
     */
    override fun initViews(root: View) {
        arguments?.let { args ->
            contact = args.getParcelable("contact")
        }
        mHandler = FragmentHandler(this)
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        contact?.let {
            binding.countText.text = it.name
            showRingtoneName(it.ringTitle, it.ringtone)
        }
        musicList = mutableListOf()
        adapter = MusicListAdapter(requireActivity(), musicList, true)
        binding.recyclerView.adapter = adapter

        vm = ViewModelProvider(requireActivity())[StateViewModel::class.java]
        // The view model is scoped to the activity, so the list is shared with the activity; the
        // observer follows this fragment's view, so updates arrive only while the view lives.
        vm?.progress?.observe(viewLifecycleOwner) { list ->
            updateList(list!!)
        }
    }

    private fun setupListeners() {
        mediaPlayer.setListener(object : MusicPlayer.Listener {
            override fun onPrepared(mp: MusicPlayer) {
                // onPrepared arrives once the loaded song is ready; start() moves the player from
                // idle to started, which raises onStateChanged below.
                mp.start()
            }

            override fun onBuffering(mp: MusicPlayer) {}
            override fun onStateChanged(mp: MusicPlayer, state: Int, play: Boolean) {
                // MusicPlayer's changeState always passes true for this flag, so the branch runs
                // on every state change and pushes the current playing flag to the adapter.
                if (play) {
                    adapter?.setPlayingState(mp.isPlaying)
                    if (mp.isPlaying) {
                        // Progress polling starts only when playback actually begins; the runnable
                        // reposts itself every 100 ms and stops rescheduling once the player is no
                        // longer playing.
                        mHandler?.post(progressUpdater)
                    }
                }
            }

            override fun onCompleted(mp: MusicPlayer) {
                // Completion and stop both clear the adapter's playing row and its progress.
                adapter?.setPlayingItem(-1, false, 0, 0)
            }

            override fun onStopped(mp: MusicPlayer) {
                adapter?.setPlayingItem(-1, false, 0, 0)
            }
        })
        adapter?.setOnItemClickListener(object : MusicAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                selectRingtone(position)
            }
        })
        // Clicks on these two views are routed to onViewClick.
        setClickListeners(binding.titleText, binding.durationText)
    }

    private fun selectRingtone(position: Int) {
        adapter?.let {
            // Tapping the selected row again deselects it, stops playback and shows the default
            // ringtone label; tapping any other row selects it and starts playing it.
            if (it.playingPosition == position) {
                it.setPlayingItem(-1, false, 0, 0)
                selectedMusic = null
                // Passing the default path makes showRingtoneName pick the default icon.
                showRingtoneName("Ringtone", FileNameValidator.getDefaultPath())
                mediaPlayer.stop()
            } else {
                // The row is marked at once with progress 0 of 0; its playing flag turns on only
                // when onStateChanged reports that playback has begun.
                it.setPlayingItem(position, false, 0, 0)
                selectedMusic = musicList?.get(position)
                selectedMusic?.let { music ->
                    showRingtoneName(music.displayName, music.uri.toString())
                    // play() is launched as a coroutine on the main thread; onPrepared then starts
                    // playback once the player is ready.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // load resets the player first, so tapping a new row replaces whatever was
                        // playing before.
                        mediaPlayer.play(requireActivity(), selectedMusic!!.uri)
                    }
                }
            }
        }
    }

    private fun updateList(list: List<Music>) {
        // The adapter was built over this same list object, so it is cleared and refilled in place
        // rather than replaced, keeping the adapter's view of the data current.
        musicList?.clear()
        musicList?.addAll(list)
        adapter?.notifyDataSetChanged()
        val musicAdapter = adapter
        contact?.let {
            musicAdapter?.apply {
                // After each refresh the row matching the contact's current ringtone is selected
                // again and scrolled into view, so a stored choice stays highlighted across list
                // updates.
                val positionForRingId = findPositionById(it.ringId)
                setPlayingItem(positionForRingId, false, 0, 0)
                binding.recyclerView.scrollToPosition(positionForRingId)
            }
        }
    }

    /**
     * A null title falls back to the "Ringtone" label with the default icon; otherwise the default
     * icon is shown only when the path equals the default path.
     */
    private fun showRingtoneName(showTitle: String?, path: String?) {
        if (showTitle != null) {
            binding.artistText.text = showTitle
            if (TextUtils.equals(
                    path,
                    FileNameValidator.getDefaultPath()
                )
            ) {
                binding.artistText.setCompoundDrawablesRelative(
                    DrawableUtils.getDrawable(requireContext(), DrawableIds.defaultRingtoneIcon),
                    null,
                    null,
                    null
                )
            } else {
                binding.artistText.setCompoundDrawablesRelative(
                    DrawableUtils.getDrawable(
                        requireContext(),
                        DrawableIds.customRingtoneIcon
                    ), null, null, null
                )
            }
        } else {
            binding.artistText.text = "Ringtone"
            binding.artistText.setCompoundDrawablesRelative(
                DrawableUtils.getDrawable(
                    requireContext(),
                    DrawableIds.defaultRingtoneIcon
                ), null, null, null
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the fragment leaves the foreground, and the player is released
        // together with the view.
        mediaPlayer.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // release also dispatches onReleased, which the listener here leaves at its no-op default.
        mediaPlayer.release()
    }
}
