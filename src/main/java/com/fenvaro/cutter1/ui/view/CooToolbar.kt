/*
 * Builds a custom app bar on a FrameLayout that inflates its own layout with a title, an optional
 * subtitle, a back icon, three menu icons, a search field and gift views. Construction first
 * inflates the binding, then applies XML attributes and wires listeners, and every later call
 * depends on that binding. Icon clicks go to a single ViewClickListener along with the clicked
 * view's id. Text in the search field reaches an OnSearchListener only between openSearch and
 * closeSearch, which isSearchActive tracks. Detaching from the window stops the gift animation and
 * closes any open search.
 */
package com.fenvaro.cutter1.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import config.ActivityUtils
import app.databinding.ToolbarBinding
import gift.GiftBadgeHelper
import app.ui.ViewClickListener
import app.media2.ColorIds
import app.media2.DrawableIds
import app.media2.ToolbarStyleable
import util.DimenUtils
import util.KeyboardUtils
import app.audio.ClearButtons

/**
 * The overloaded constructors let the view be built from code or inflated from XML. When attrs is
 * null, no attribute styling is applied and the layout's own defaults remain.
 */
class CooToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ToolbarBinding
    /**
     * Receives clicks from the back and menu icons. While it is null, those clicks are ignored.
     */
    private var viewClickListener: ViewClickListener? = null
    private var searchListener: OnSearchListener? = null
    /**
     * Gates the search callbacks: it is true only from openSearch until closeSearch, so edits made
     * outside search mode fire nothing.
     */
    private var isSearchActive: Boolean = false

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        // bindAttributes must run before setupListeners because it assigns the lateinit binding
        // that the listeners use. Reversing the order would throw on first access.
        bindAttributes(context, attrs)
        setupListeners()
    }

    private fun bindAttributes(context: Context, attrs: AttributeSet?) {
        // The layout is attached to this view as its parent, so all toolbar children come from
        // ToolbarBinding.
        binding = ToolbarBinding.inflate(LayoutInflater.from(context), this, true)

        attrs?.let {
            // Every attribute is read into a local and the TypedArray is recycled before any view
            // is touched.
            val typedArray = context.obtainStyledAttributes(it, ToolbarStyleable.styleable)
            val title: String? = typedArray.getString(ToolbarStyleable.title)
            val subtitle: String? = typedArray.getString(ToolbarStyleable.subtitle)

            val titleColor: Int = typedArray.getColor(
                ToolbarStyleable.titleColor,
                ContextCompat.getColor(context, ColorIds.toolbarText)
            )
            // Subtitle colour and icon tint fall back to the resolved title colour, which itself
            // defaults to toolbarText. For example, setting only titleColor gives the subtitle and
            // icons that same colour.
            val subtitleColor: Int = typedArray.getColor(ToolbarStyleable.subtitleColor, titleColor)
            val iconTint: Int = typedArray.getColor(ToolbarStyleable.iconTint, titleColor)

            // The 20dp and 14dp fallbacks go through DimenUtils.dpToPx, so the defaults match the
            // pixel units of the attribute values.
            val titleSize: Float =
                typedArray.getDimension(ToolbarStyleable.titleSize, DimenUtils.dpToPx(context, 20f))
            val subtitleSize: Float =
                typedArray.getDimension(ToolbarStyleable.subtitleSize, DimenUtils.dpToPx(context, 14f))

            // Defaults to Typeface.NORMAL and is passed to Typeface.defaultFromStyle below.
            val titleStyle: Int = typedArray.getInt(ToolbarStyleable.titleStyle, Typeface.NORMAL)

            // A value of 0 means the attribute was absent. Each icon below is shown and tinted
            // only when its id is nonzero; otherwise it is set to GONE.
            val backIcon: Int = typedArray.getResourceId(ToolbarStyleable.backIcon, 0)
            val menuIcon1: Int = typedArray.getResourceId(ToolbarStyleable.menuIcon1, 0)
            val menuIcon2: Int = typedArray.getResourceId(ToolbarStyleable.menuIcon2, 0)
            val menuIcon3: Int = typedArray.getResourceId(ToolbarStyleable.menuIcon3, 0)

            typedArray.recycle()
            // An empty or missing title keeps whatever text the layout already defines.
            if (!TextUtils.isEmpty(title)) {
                binding.tvTitle.text = title
            }
            binding.tvTitle.setTextColor(titleColor)
            // titleSize is already in pixels from getDimension.
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
            binding.tvTitle.setTypeface(Typeface.defaultFromStyle(titleStyle))

            // When there is no subtitle, it is set to GONE so it takes no space.
            if (!TextUtils.isEmpty(subtitle)) {
                binding.tvSubtitle.text = subtitle
                binding.tvSubtitle.visibility = View.VISIBLE
            } else {
                binding.tvSubtitle.visibility = View.GONE
            }
            binding.tvSubtitle.setTextColor(subtitleColor)
            binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize)

            if (backIcon != 0) {
                binding.ivBack.setImageResource(backIcon)
                binding.ivBack.setColorFilter(iconTint)
                binding.ivBack.visibility = View.VISIBLE
            } else {
                binding.ivBack.visibility = View.GONE
            }

            if (menuIcon1 != 0) {
                binding.ivMenu1.setImageResource(menuIcon1)
                binding.ivMenu1.setColorFilter(iconTint)
                binding.ivMenu1.visibility = View.VISIBLE
            } else {
                binding.ivMenu1.visibility = View.GONE
            }

            if (menuIcon2 != 0) {
                binding.ivMenu2.setImageResource(menuIcon2)
                binding.ivMenu2.setColorFilter(iconTint)
                binding.ivMenu2.visibility = View.VISIBLE
            } else {
                binding.ivMenu2.visibility = View.GONE
            }

            if (menuIcon3 != 0) {
                binding.ivMenu3.setImageResource(menuIcon3)
                binding.ivMenu3.setColorFilter(iconTint)
                binding.ivMenu3.visibility = View.VISIBLE
            } else {
                binding.ivMenu3.visibility = View.GONE
            }
        }
    }

    private fun setupListeners() {
        // All four icon handlers pass the view and its id, so the listener tells the back button
        // apart from the menu buttons by id.
        binding.ivBack.setOnClickListener { view: View ->
            viewClickListener?.onViewClick(view, view.id)
        }
        binding.ivMenu1.setOnClickListener { view: View ->
            viewClickListener?.onViewClick(view, view.id)
        }
        binding.ivMenu2.setOnClickListener { view: View ->
            viewClickListener?.onViewClick(view, view.id)
        }
        binding.ivMenu3.setOnClickListener { view: View ->
            viewClickListener?.onViewClick(view, view.id)
        }
        // Every edit toggles the clear icon: it is hidden when the text is empty and shown
        // otherwise.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    ClearButtons.setClearIcon(binding.etSearch, DrawableIds.clearIcon, false)
                } else {
                    ClearButtons.setClearIcon(binding.etSearch, DrawableIds.clearIcon, true)
                }
                // openSearch sets the flag before clearing the field, so the listener can receive
                // an empty keyword as search opens. closeSearch clears the flag first, so its own
                // setText stays silent.
                if (isSearchActive && searchListener != null)
                    searchListener!!.onSearch(s.toString())
            }
        })
        binding.etSearch.setOnEditorActionListener { view: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (isSearchActive && searchListener != null)
                    searchListener!!.onSearch(view.text.toString())
            }
            // Returning false lets the IME's default handling of the action continue after the
            // search callback.
            false
        }
    }

    // Public API
    fun setGiftBadgeViewVisibility(visibility: Int) {
        binding.giftBadgeView.visibility = visibility
    }

    /**
     * Unlike the backIcon attribute path, no tint is applied here.
     */
    fun setBackBtn(resId: Int) {
        binding.ivBack.setImageResource(resId)
        binding.ivBack.visibility = View.VISIBLE
    }

    fun setTitle(resId: Int) {
        binding.tvTitle.setText(resId)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * A resId of 0 hides the subtitle instead of loading a resource.
     */
    fun setSubtitle(resId: Int) {
        if (resId != 0) {
            binding.tvSubtitle.setText(resId)
            binding.tvSubtitle.visibility = View.VISIBLE
        } else {
            binding.tvSubtitle.visibility = View.GONE
        }
    }

    /**
     * A null or empty value hides the subtitle; the previous text stays in the view but is not
     * shown.
     */
    fun setSubtitle(subtitle: String?) {
        if (!TextUtils.isEmpty(subtitle)) {
            binding.tvSubtitle.text = subtitle
            binding.tvSubtitle.visibility = View.VISIBLE
        } else {
            binding.tvSubtitle.visibility = View.GONE
        }
    }

    /**
     * Setting an icon also makes its button visible, and the matching visibility setter can hide
     * it again. Buttons 2 and 3 follow the same rule.
     */
    fun setMenuBtn1(resId: Int) {
        binding.ivMenu1.setImageResource(resId)
        binding.ivMenu1.visibility = View.VISIBLE
    }

    fun setMenuBtn1Visibility(visibility: Int) {
        binding.ivMenu1.visibility = visibility
    }

    fun setMenuBtn2(resId: Int) {
        binding.ivMenu2.setImageResource(resId)
        binding.ivMenu2.visibility = View.VISIBLE
    }

    fun setMenuBtn2Visibility(visibility: Int) {
        binding.ivMenu2.visibility = visibility
    }

    fun setMenuBtn3(resId: Int) {
        binding.ivMenu3.setImageResource(resId)
        binding.ivMenu3.visibility = View.VISIBLE
    }

    fun setMenuBtn3Visibility(visibility: Int) {
        binding.ivMenu3.visibility = visibility
    }

    fun openSearch() {
        isSearchActive = true
        binding.titleLayout.visibility = View.GONE
        // The field takes the toolbar's own current visibility rather than a fixed VISIBLE.
        binding.etSearch.visibility = this.visibility
        binding.etSearch.setText("")
        KeyboardUtils.showKeyboard(binding.etSearch)
    }

    fun closeSearch() {
        isSearchActive = false
        val context: Context = context
        // With an Activity context, the keyboard is hidden through the activity; with any other
        // context, it is hidden through the search field.
        if (context is Activity) KeyboardUtils.hideKeyboard(context) else KeyboardUtils.hideKeyboard(
            binding.etSearch
        )
        binding.titleLayout.visibility = View.VISIBLE
        binding.etSearch.visibility = View.GONE
        // This clear happens after isSearchActive is false, so it does not reach the search
        // listener.
        binding.etSearch.setText("")
    }

    fun isSearchActive(): Boolean {
        return isSearchActive
    }


    fun setOnViewClickListener(viewClickListener: ViewClickListener?) {
        this.viewClickListener = viewClickListener
    }

    fun setOnSearchListener(searchListener: OnSearchListener?) {
        this.searchListener = searchListener
    }

    /**
     * giftView is shown and handed to GiftBadgeHelper only when ActivityUtils reports gifts
     * enabled for the activity; otherwise it is hidden.
     */
    fun setupToolbarGift(activity: Activity?) {
        if (ActivityUtils.isGiftEnabled(activity)) {
            binding.giftView.visibility = VISIBLE
            GiftBadgeHelper.showGiftBadge(activity, binding.giftView)
        } else {
            binding.giftView.visibility = GONE
        }
    }

    fun startGiftAnimation() {
        binding.giftBadgeView.start()
    }

    fun stopGiftAnimation() {
        // The animation is stopped only while giftView is visible, so calling this after
        // setupToolbarGift hid the view does nothing.
        if (binding.giftView.visibility == VISIBLE) {
            binding.giftView.stop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleanup on detach stops the gift animation, and closing an open search hides the
        // keyboard and resets the field.
        stopGiftAnimation()
        if (isSearchActive) {
            closeSearch()
        }
    }

    /**
     * Receives the current search text on each edit while search is open and on the IME search
     * action.
     */
    interface OnSearchListener {
        fun onSearch(keyword: String)
    }
}
