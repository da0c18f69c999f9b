/*
 * Shows a contact list that either sets a given music item as a contact's ringtone or opens a
 * per-contact ringtone dialog, and previews each contact's current ringtone. initViews reads the
 * arguments, sets up pull-to-refresh, builds the adapter and observes the activity-scoped
 * StateViewModel, then registers the letter-bar, contact and player listeners. onStart loads
 * contacts on IO once both contact permissions are granted and posts them to the view model. Each
 * posted list, and each updateSearch call, is filtered on a background dispatcher and rendered on
 * Main.
 */
package app.lorbenex

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.ContactRepository
import app.databinding.ContactPickerBinding
import app.media2.ColorIds
import androidx.core.content.ContextCompat
import app.media2.LayoutIds
import playback.MusicPlayer as RingtonePlayer
import app.media2.StringIds
import app.ringtones.ui.ContactAdapter
import app.ui.BindingFragment
import util.ToastUtils
import com.fenvaro.cutter1.ui.activity.MainActivity
import com.fenvaro.cutter1.ui.view.FastFindContactView
import com.fenvaro.cutter1.ui.view.MySwipeRefreshLayout
import com.fenvaro.cutterbase.entity.Contact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.StateViewModel

class ContactFragment : BindingFragment<ContactPickerBinding>() {

    /**
     * Backing list handed to the adapter; it is cleared and refilled on every render rather than
     * replaced, and stays null until setupList runs.
     */
    private var contacts: MutableList<Contact>? = null
    private var adapter: ContactAdapter? = null
    private var viewModel: StateViewModel? = null

    /**
     * A musicId of -1 or an empty musicTitle means no music was passed in, so a contact click
     * opens the ringtone dialog instead of assigning a ringtone.
     */
    private var musicId: Long = -1
    private var musicTitle = ""
    private var searchName = ""
    /**
     * Contact whose ringtone is being previewed; renderContacts uses it to keep that row selected
     * across re-filters.
     */
    private var selectedContact: Contact? = null
    private val player = RingtonePlayer()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContactPickerBinding {
        return ContactPickerBinding.inflate(inflater, container, false)
    }


    private fun setupList() {
        contacts = ArrayList()
        adapter = ContactAdapter(requireActivity()).also { contactAdapter ->
            contactAdapter.setFastFindView(binding.contactView)
            binding.headList.adapter = contactAdapter
            binding.headList.setOnScrollListener(contactAdapter)
            val headerView = LayoutInflater.from(activity).inflate(
                LayoutIds.pinnedHeader,
                binding.headList,
                false
            )
            binding.headList.setPinnedHeaderView(headerView)
        }

        // The view model is scoped to the activity, so its result list is shared with anything
        // else using that activity; observing with viewLifecycleOwner ties the observer to this
        // fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(StateViewModel::class.java).also { stateViewModel ->
            stateViewModel.result?.observe(viewLifecycleOwner, { list ->
                filterContacts(list)
            })
        }
    }



    /**
     * The refresh spinner is cleared at once rather than when the reload finishes; only a
     * MainActivity host is asked to reload.
     */
    private fun finishRefresh(refreshLayout: MySwipeRefreshLayout, fragment: ContactFragment) {
        if (refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
        }

        val activity = fragment.activity

        if (activity is MainActivity) {
            activity.reloadData()
        }
    }


    private fun setupListeners() {
        binding.contactView.setOnLetterChangeListener(object : FastFindContactView.OnLetterChangeListener {
            // Jumps the list to the first position for the touched letter and shows that letter in
            // emptyText as an overlay until the touch ends.
            override fun onLetterChanged(letter: Char) {
                adapter?.let { contactAdapter ->
                    val selection = contactAdapter.findPositionForLetter(letter)
                    binding.headList.setSelection(selection)
                }
                binding.emptyText.visibility = View.VISIBLE
                binding.emptyText.text = letter.toString()
            }

            override fun onTouchReleased() {
                binding.emptyText.visibility = View.GONE
            }
        })
        adapter?.setOnContactActionListener(object : ContactAdapter.OnContactActionListener {

            override fun onContactClick(position: Int, contact: Contact) {
                // Any preview is cleared and stopped before the click is acted on.
                adapter?.selectedPosition = -1
                player.stop()
                if (musicId != -1L && !TextUtils.isEmpty(musicTitle)) {
                    val result = ContactRepository.setContactRingtone(context, contact.id, musicId)
                    // A result of 1 or more counts as success; otherwise no message is shown and
                    // the fragment stays open.
                    if (result >= 1) {
                        // The message template holds "$ring" and "$contact" placeholders
                        val template = getString(StringIds.ringtoneSetMessage)
                        val message = template
                            .replace("\$ring", musicTitle)
                            .replace("\$contact", contact.name)
                        ToastUtils.show(context, message)
                        val activity = activity
                        if (activity is MainActivity) {
                            activity.onRingtoneSet()
                        }
                        // After a successful assignment the fragment leaves via a back press.
                        getActivity()?.onBackPressed()
                    }
                } else {
                    val dialog = ContactRingtoneFragment.newInstance(contact)
                    dialog.show(parentFragmentManager, "SelectRingDialogFragment")
                }
            }

            override fun onFavoriteClick(position: Int, contact: Contact) {
                val contactAdapter = adapter ?: return
                // Tapping the playing row toggles the preview off; tapping another row moves the
                // selection and starts playback on IO. Example: row 3 playing, tap row 3 gives -1
                // and stop; tap row 5 gives selection 5 and plays contact 5's ringtone.
                if (contactAdapter.selectedPosition == position) {
                    contactAdapter.selectedPosition = -1
                    player.stop()
                } else {
                    contactAdapter.selectedPosition = position
                    selectedContact = contact
                    lifecycleScope.launch(Dispatchers.IO) {
                        player.play(requireActivity(), contact.ringtone)
                    }
                }
            }
        })
        player.setListener(object : RingtonePlayer.PlayerListener {
            override fun onProgressChanged(player: RingtonePlayer, position: Int, fromUser: Boolean) {
                // Only progress changes made by the user turn on the adapter highlight.
                if (fromUser) {
                    adapter?.setHighlighted(true)
                }
            }

            override fun onPrepared(player: RingtonePlayer) {
                // Playback begins only once the player reports it is prepared.
                player.start()
            }

            override fun onPaused(player: RingtonePlayer) {}

            override fun onCompletion(player: RingtonePlayer) {
                // Completion and error both clear the selected row so no row stays marked as
                // playing.
                adapter?.selectedPosition = -1
            }

            override fun onError(player: RingtonePlayer) {
                adapter?.selectedPosition = -1
            }
        })

    }

    override fun initViews(view: View) {
        // Without arguments, as from create(), the defaults stay and every click opens the
        // ringtone dialog.
        arguments?.let {
            musicId = it.getLong("musicId")
            musicTitle = it.getString("musicTitle", "")
        }

        binding.refreshLayout.also { refreshLayout ->
            refreshLayout.setColorSchemeResources(ColorIds.refreshColor)
            refreshLayout.setOnRefreshListener {
                finishRefresh(refreshLayout, this)
            }
        }

        // setupList must run before setupListeners, because the contact listener is attached
        // through the adapter, which would otherwise still be null and be skipped.
        setupList()
        setupListeners()
    }



    fun updateSearch(name: String) {
        searchName = name
        // Re-filters the view model's last list with the new name; before any load, the value
        // passed on is null.
        filterContacts(viewModel?.result?.value)
    }



    private fun filterContacts(list: List<Contact>?) {
        // Each call launches its own coroutine; searchName is read when the filter runs, and the
        // result is rendered on Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val result = ContactRepository.filterContacts(list, searchName)
            withContext(Dispatchers.Main) {
                renderContacts(result)
            }
        }
    }

    private fun renderContacts(list: List<Contact>) {
        if (list.isEmpty()) {
            // avatarImage serves as the empty-list placeholder.
            binding.avatarImage.visibility = View.VISIBLE
        } else {
            binding.avatarImage.visibility = View.GONE
        }
        contacts?.clear()
        contacts?.addAll(list)
        adapter?.filterText = searchName
        // A selection of -1 tells the adapter that no row is selected.
        var selection = -1
        // Keep the playing contact selected if it is still in the list
        selectedContact?.let {
            // Example: if the previewed contact with id 42 is filtered out, pos is -1, so the
            // selection is dropped and playback stops.
            val pos = adapter?.findPositionById(it.id) ?: -1
            if (pos > -1) {
                selection = pos
            } else {
                selectedContact = null
                player.stop()
            }
        }
        adapter?.setContacts(contacts, selection)
        binding.contactView.setLetterList(contacts)
    }

    override fun onStart() {
        super.onStart()

        val permissions = listOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )

        // Both permissions are required; if either is denied, nothing is loaded and the list keeps
        // its current contents.
        val isGranted = permissions.all { permission ->
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        }

        if (isGranted) {
            lifecycleScope.launch(Dispatchers.IO) {
                val data = ContactRepository.loadContacts(requireContext())
                withContext(Dispatchers.Main) {
                    // Setting the value on Main notifies the observer from setupList, which
                    // filters and renders the list.
                    viewModel?.result?.value = data
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is released on pause; onStop also stops it and clears the selected row.
        player.release()
    }

    override fun onStop() {
        super.onStop()
        adapter?.selectedPosition = -1
        player.stop()
    }

    companion object {
        fun create(): ContactFragment = ContactFragment()
        /**
         * Stores the music id and title under the keys that initViews reads back.
         */
        fun newInstance(musicId: Long, musicTitle: String): ContactFragment {
            return ContactFragment().apply {
                arguments = Bundle().apply {
                    putLong("musicId", musicId)
                    putString("musicTitle", musicTitle)
                }
            }
        }
    }
}
