/*
 * Provides a base dialog fragment that inflates a view binding in onCreateView, then hands the
 * root to the subclass's initViews once the view exists, and routes clicks from views registered
 * through setClickListeners to onViewClick. onCreate switches to a full-screen theme when
 * isFullScreen is true. onStart then either applies edge-to-edge handling or turns the window into
 * a transparent, full-width panel anchored to the bottom.
 */
package app.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.theme.Styles
import util.EdgeToEdge

abstract class BindingDialogFragment<T : ViewBinding> : DialogFragment(), ViewClickListener {

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen()) {
            setStyle(STYLE_NORMAL, Styles.dialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature has to be requested before content is added to the dialog window, so
        // it comes before inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewClick(clickedView: View, id: Int) {
    }

    /**
     * Null entries are skipped, so callers can pass views that may be absent from the layout.
     */
    protected fun setClickListeners(vararg views: View?) {
        for (v in views) {
            if (v == null) {
                continue
            }
            v.setOnClickListener { clickedView: View -> onViewClick(clickedView) }
        }
    }

    private fun onViewClick(clickedView: View) {
        onViewClick(clickedView, clickedView.id)
    }

    protected abstract fun initViews(rootView: View)

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected open fun isFullScreen(): Boolean {
        return false
    }

    protected open fun shouldFitSystemBars(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog or window there is nothing to style, so the method stops here.
        val window = getDialog()?.window ?: return
        if (isFullScreen()) {
            EdgeToEdge.apply(window, shouldFitSystemBars())
        } else {
            // Show as a bottom sheet spanning the full width
            window.setWindowAnimations(Styles.dialogAnimation)
            // A transparent window background means only the layout's own background is drawn.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }
}
