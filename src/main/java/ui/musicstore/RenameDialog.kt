package ui.musicstore

import adapter.FormatAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatSpinner
import app.media.AppLog
import app.media.UriUtils
import androidx.core.content.ContextCompat
import media.cache.MediaCacheConfig
import helpers.ClickGuard
import app.media3.MediaItem
import app.resources.styleable.ColorAltIds
import app.resources.styleable.IdResIds
import app.resources.styleable.LayoutAltIds
import app.resources.styleable.StringAltIds
import app.resources.styleable.StyleAltIds
import app.timeline.viewmodel.ListViewModel

/**
 * Dialog for editing a media item's display name and for picking an audio format, which is stored
 * in the shared view model.
 */
class RenameDialog(
    baseViewModel: ListViewModel,
    mediaItem0: MediaItem?,
    context: Context,
    listener0: Listener?
) : AppCompatDialog(context, StyleAltIds.dialog), TextWatcher {

    interface Listener {
        fun onCancel()
        fun onConfirm(str: String)
    }

    private val listener = listener0
    val viewModel = baseViewModel
    /**
     * An absent item starts the field empty.
     */
    private var currentName = mediaItem0?.displayName ?: ""
    private var header: View? = null
    private var editText: EditText? = null
    private var clearButton: View? = null
    private var confirmButton: View? = null

    private fun onCancelClick(view: View) {
        if (ClickGuard.isFastClick(view)) {
            return
        }
        if (listener != null) {
            listener.onCancel()
        }
        dismiss()
    }

    private fun onClearClick(view: View) {
        if (ClickGuard.isFastClick(view)) {
            return
        }
        editText?.setText(null as CharSequence?)
        // 4 is View.INVISIBLE, so the button keeps its space in the layout.
        view.visibility = 4
    }

    private fun onConfirmClick(view: View, button: Button) {
        if (ClickGuard.isFastClick(view)) {
            return
        }
        // Even after the text has been sanitized, the name can still fail UriUtils.isValidName. In
        // that case a short toast is shown and the dialog stays open.
        if (!UriUtils.isValidName(currentName)) {
            Toast.makeText(button.context, StringAltIds.invalidName, 0).show()
        } else {
            if (listener != null) {
                listener.onConfirm(currentName)
            }
            dismiss()
        }
    }

    private fun onDialogCancel(dialogInterface: DialogInterface?) {
        if (listener != null) {
            listener.onCancel()
        }
    }

    private fun hideKeyboard() {
        val text = editText
        if (text != null) {
            // "input_method" is Context.INPUT_METHOD_SERVICE.
            val systemService = context.getSystemService("input_method")
            (systemService as InputMethodManager).hideSoftInputFromWindow(text.windowToken, 0)
        }
    }

    /**
     * s is a regex pattern. Every match in str2 is removed.
     */
    private fun removeInvalidChars(s: String, str2: String): String {
        return Regex(s).replace(str2, "")
    }

    override fun afterTextChanged(editable: Editable) {
        AppLog.log(TAG, "afterTextChanged")
        val str: String = editable.toString()
        // This drops the characters \ / : * ? " < > |, so "a:b" becomes "ab".
        val removeInvalidChars: String = removeInvalidChars("[\\/:*?\"<>|]", str)
        if (removeInvalidChars != str) {
            Toast.makeText(context, "unsupported char!", 0).show()
        }
        val text = editText
        if (text != null) {
            // The watcher is detached while the text is replaced below, since the replace would
            // otherwise call back into this method.
            text.removeTextChangedListener(this)
        }
        // Strip leading and trailing spaces and control characters
        val substring: String = removeInvalidChars.trim { it <= ' ' }
        // Trimming removes every character up to and including space, so "  x\t" becomes "x".
        editable.replace(0, editable.length, removeInvalidChars)
        val text2 = editText
        if (text2 != null) {
            text2.addTextChangedListener(this)
        }
        currentName = substring
        val button = clearButton
        if (button != null) {
            // 0 is VISIBLE and 4 is INVISIBLE. The clear button shows only while there is text.
            button.visibility = if (substring.length == 0) 4 else 0
        }
        val button2 = confirmButton
        if (button2 != null) {
            button2.isEnabled = substring.length > 0
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    /**
     * While the field has focus, the first back press or outside touch only clears focus and hides
     * the keyboard. The next one cancels the dialog.
     */
    override fun cancel() {
        val text = editText
        if (text != null && text.isFocused) {
            text.clearFocus()
            hideKeyboard()
            return
        }
        super.cancel()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppLog.log(TAG, "onCreate")
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setContentView(LayoutAltIds.dialogEditText)
        val window: Window? = getWindow()
        if (window != null) {
            val attributes = window.attributes
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            attributes.width = -1
            attributes.height = -2
            window.attributes = attributes
            // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes to sit above the keyboard.
            window.setSoftInputMode(16)
        }
        header = findViewById<View>(IdResIds.header)
        val editText0 = findViewById<EditText>(IdResIds.editText)
        if (editText0 != null) {
            // The name is appended before the watcher is added, so the starting text is not
            // sanitized. The OK button's enabled state is set from its length instead.
            editText0.text.append(currentName)
            editText0.addTextChangedListener(this)
        }
        editText = editText0
        val button4: View? = findViewById<View>(IdResIds.clear)
        clearButton = button4
        if (button4 != null) {
            button4.setOnClickListener { view -> onClearClick(view) }
        }
        val spinner3 = findViewById<AppCompatSpinner>(IdResIds.spinner)
        if (spinner3 != null) {
            val adapter = FormatAdapter(
                context,
                LayoutAltIds.spinnerItem,
                MediaCacheConfig.instance.audioFormats
            ) { i: Int, v: View ->
                // Highlight the entry that matches the current selection
                val indexOf = MediaCacheConfig.instance.audioFormats.indexOf(viewModel.getSelectedName())
                // If the selected name is not in the list, indexOf returns -1 and no row is
                // highlighted.
                val item = v as TextView
                item.setTextColor(
                    if (indexOf == i) ContextCompat.getColor(item.context, ColorAltIds.selectedText)
                    else ContextCompat.getColor(item.context, ColorAltIds.normalText)
                )
            }
            adapter.setDropDownViewResource(LayoutAltIds.spinnerDropdownItem)
            spinner3.setAdapter(adapter)
            val selectedIndex = MediaCacheConfig.instance.audioFormats.indexOf(viewModel.getSelectedName())
            if (selectedIndex >= 0) {
                spinner3.setSelection(selectedIndex)
            }
        }
        if (spinner3 != null) {
            spinner3.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    }

                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        j: Long
                    ) {
                        // Stores the format string at the chosen position as the view model's
                        // selection.
                        viewModel.setSelectedName(
                            MediaCacheConfig.instance.audioFormats.get(i)
                        )
                    }
                })
        }
        setOnCancelListener { onDialogCancel(it) }
        val findViewById2 = findViewById<Button>(IdResIds.ok)
        if (findViewById2 != null) {
            val button3 = findViewById2
            button3.setText(android.R.string.ok)
            button3.isEnabled = currentName.length > 0
            button3.setOnClickListener { view -> onConfirmClick(view, button3) }
        }
        confirmButton = findViewById2
        val findViewById3 = findViewById<Button>(IdResIds.cancel)
        if (findViewById3 != null) {
            findViewById3.setText(android.R.string.cancel)
            findViewById3.setOnClickListener { view -> onCancelClick(view) }
        }
    }

    override fun onStart() {
        super.onStart()
        val text = editText
        if (text != null) {
            // Focusing the field lets typing start at once. cancel() checks this focus to decide
            // whether to close.
            text.requestFocus()
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    companion object {
        private const val TAG = "EditTextDialog"
    }
}
