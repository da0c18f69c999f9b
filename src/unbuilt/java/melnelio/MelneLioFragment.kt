/*
 * Drives a lyric search screen: the layout is inflated, a list is bound to search results held in
 * a SongViewModel scoped to the host activity, and the search bar takes focus with the keyboard
 * shown. Each edit of the search bar goes to the view model's filterSongs, and the observed
 * searchResults then feed both the adapter and the empty-state toggle. Picking a result is handed
 * to the host AllLyricActivity.
 */
package melnelio

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.history.HistoryItem
import app.music.SongViewModel
import com.fenvaro.music.base.ui.activity.AllLyricActivity
import kotlinx.android.synthetic.main.fragment_lyric_search.*
import resources.R
import adapter.LyricFileAdapter
import util.KeyboardUtils

class MelneLioFragment() : Fragment() {
    lateinit var adapter: LyricFileAdapter

    /**
     * Scoped to the activity, so other fragments of the same activity share this view model and
     * its search results.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(SongViewModel::class.java)
    }
    companion object {
        private var TAG: String = MelneLioFragment::class.java.simpleName
        fun getTag(): String = MelneLioFragment.TAG
        fun newInstance() = MelneLioFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before setupListeners, because the searchResults observer writes to
        // the lateinit adapter, and LiveData may deliver its current value as soon as it is
        // observed.
        setupPlaceholder()
        setupViews()
        setupListeners()
    }

    private fun setupPlaceholder() {
    }
    private fun focusSearchBar() {
        search_bar.isFocusableInTouchMode = true
        search_bar.requestFocus()
        KeyboardUtils.showKeyboard(search_bar)

    }
    private fun setupRecyclerView() {
        // Reset search result list
        viewModel.resetSearchResults()
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = null  // Remove item animation
        adapter = LyricFileAdapter(viewModel.searchResults.value as List<HistoryItem>, viewModel.loadState)
        adapter.setOnItemClickListener { lyricFile: HistoryItem ->
            val activity = activity as AllLyricActivity?
            activity?.onLyricFileSelected(lyricFile)
        }
        recyclerView.adapter = adapter
    }
    private fun setupViews() {
        setupRecyclerView()

        focusSearchBar()
    }

    private fun updateEmptyState(resultList: List<HistoryItem>) {
        // An empty result list shows the empty-state text in place of the list, and the two views
        // are never visible together.
        textViewEmpty.visibility = if (resultList.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (resultList.isEmpty()) View.GONE else View.VISIBLE
    }
    private fun setupListeners() {
        constraintLayout.setOnClickListener { view ->
            // Do nothing; the listener only makes the layout consume clicks
        }
        search_bar.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE keeps the delete icon's space in the layout, so the search bar does
                // not shift when the icon appears.
                imageViewDelete.visibility = if (s.toString().isEmpty()) View.INVISIBLE else View.VISIBLE
                viewModel.filterSongs(s.toString())

            }
        })

        viewModel.searchResults.observe(viewLifecycleOwner) { resultList ->
            adapter.setData(resultList)
            updateEmptyState(resultList)
        }
        // setText triggers afterTextChanged, which hides this icon and reruns filterSongs with the
        // cleared query.
        imageViewDelete.setOnClickListener { search_bar.setText("") }
        imageViewMore.setOnClickListener {
            activity?.supportFragmentManager?.e1()
        }
        viewViewResultList.setOnClickListener { view -> }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_lyric_search, null)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard that focusSearchBar opened, so it does not stay up once this view is
        // gone.
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }
}
