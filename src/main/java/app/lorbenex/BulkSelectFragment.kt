/*
 * Shows a full-screen dialog that lists a caller-supplied list in a selection adapter, with the
 * item matching the given id preselected and scrolled into view. Data enters through newInstance,
 * which stores the list and id in fields. initViews then builds the adapter, wires toolbar and
 * item clicks, and registers a broadcast receiver. Every selection change goes through
 * updateTitle, which shows the count and swaps the select-all icon. The dialog closes on back,
 * when a tap leaves nothing selected, when the exit broadcast arrives, or when it opens with no
 * list.
 */
package app.lorbenex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ToolbarRecyclerBinding
import app.media2.DrawableIds
import app.media2.StringIds
import app.media2.ViewIds
import app.ui.BindingDialogFragment
import bulk.BulkActions
import app.recycler.BindingListAdapter as BaseAdapter
import selection.SelectionAdapter
import util.ActionReceiverRegistrar
import util.EdgeToEdge

internal class BulkSelectFragment : BindingDialogFragment<ToolbarRecyclerBinding>() {
    /**
     * -1 means no id was given; it is read only in setupAdapter to find the row to preselect.
     */
    private var selectedId: Long = -1
    private var adapter: SelectionAdapter? = null
    private var receiver: ActionReceiverRegistrar? = null
    /**
     * Set only through setSelection; updateTitle compares the selection count against its size to
     * pick the select-all icon.
     */
    private var selectedList: MutableList<Any>? = null

    companion object {
        fun newInstance(list: MutableList<Any>?, id: Long): BulkSelectFragment {
            return BulkSelectFragment().apply { setSelection(list, id) }
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ToolbarRecyclerBinding {
        return ToolbarRecyclerBinding.inflate(inflater, container, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing to show without a selection list
        if (selectedList.isNullOrEmpty()) {
            dismiss()
        }
    }

    override fun initViews(view: View) {
        EdgeToEdge.applyToolbarInsets(binding.toolbar)
        EdgeToEdge.applyContentInsets(binding.contentLayout)
        // setupAdapter must run before setupClickListeners, because the item listener is attached
        // through adapter?. and is silently skipped while the adapter is still null.
        setupAdapter()
        setupClickListeners()
        registerReceiver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the receiver registered in initViews, so an exit broadcast arriving after the
        // view is gone no longer reaches this fragment.
        receiver?.unregister()
    }

    override fun onViewClick(view: View, actionId: Int) {
        when (actionId) {
            ViewIds.toolbarBack -> dismiss()
            // Passes the adapter's current selection to the bulk action; with no adapter the
            // argument is null.
            ViewIds.toolbarMenuBtn1 -> BulkActions.startBulkAction(
                activity, adapter?.selectedItems
            )

            ViewIds.toolbarMenuBtn2 -> {
                // After clearing, updateTitle shows a count of (0) and the unchecked select-all
                // icon.
                adapter?.clearSelection()
                updateTitle()
            }
        }
    }

    private fun setupAdapter() {
        if (!selectedList.isNullOrEmpty()) {
            adapter = SelectionAdapter(selectedList!!)
            binding.recyclerView.setAdapter(adapter)
            // The same position is selected and scrolled to, so the preselected item is visible
            // when the dialog opens.
            val position = adapter!!.positionOf(selectedId)
            adapter?.select(position)
            binding.recyclerView.scrollToPosition(position)
            updateTitle()
        }
    }

    private fun setupClickListeners() {
        binding.toolbar.setOnViewClickListener(this)
        adapter?.setOnItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                adapter?.select(position)
                // The !! holds because this listener is attached only when setupAdapter built the
                // adapter; a tap that leaves zero items selected closes the dialog instead of
                // showing (0).
                if (adapter!!.selectedCount() == 0) {
                    dismiss()
                } else {
                    updateTitle()
                }
            }
        })
    }

    private fun registerReceiver() {
        receiver = ActionReceiverRegistrar(requireContext()).addAction("fenvaro.media.music.ringtone.cutter.EXIT_BULK_ACTION")
            .setListener(object : ActionReceiverRegistrar.ActionListener {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("fenvaro.media.music.ringtone.cutter.EXIT_BULK_ACTION" == intent.action) {
                        // dismiss can throw IllegalStateException if the broadcast arrives when
                        // the fragment's state no longer allows it; the exception is caught and
                        // logged so the receiver does not crash the app.
                        try {
                            dismiss()
                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    private fun updateTitle() {
        val currentAdapter = adapter!!
        val selectedCount: Int = currentAdapter.selectedCount()
        // For example, three selected items give the localized title followed by "(3)".
        binding.toolbar.setTitle(getString(StringIds.selectedTitle) + "(" + selectedCount + ")")
        // For example, with a list of 5 items, 5 selected shows the checked icon and 4 selected
        // shows the unchecked one.
        if (selectedList != null && selectedCount == selectedList!!.size) {
            binding.toolbar.setMenuBtn2(DrawableIds.selectAllChecked)
        } else {
            binding.toolbar.setMenuBtn2(DrawableIds.selectAllUnchecked)
        }
    }

    /**
     * The list and id live only in fields, not in arguments, so a recreated instance has a null
     * list and closes itself in onActivityCreated.
     */
    private fun setSelection(list: MutableList<Any>?, id: Long) {
        selectedList = list
        selectedId = id
    }
}
