/*
 * Shows a dialog for entering a name, prefilled with the media item's display name, plus a spinner
 * of audio formats whose selection is read from and written back to the ListViewModel. Each text
 * edit goes through afterTextChanged, which strips forbidden characters from the field, keeps a
 * trimmed copy in currentName, and shows the clear button and enables OK only while that copy is
 * non-empty. OK checks currentName with UriUtils.isValidName and then passes it to
 * Listener.onConfirm. Cancel, back or an outside touch report onCancel, but while the text field
 * has focus a cancel only hides the keyboard.
 */
package ui.musicstore

import adapter.FormatAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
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

class RenameDialog(
    baseViewModel: ListViewModel,
    mediaItem0: MediaItem?,
    context: Context,
    listener0: Listener?
) : AppCompatDialog(context, StyleAltIds.dialog), TextWatcher {

    /**
     * onConfirm receives the trimmed name, and onCancel comes from the Cancel button or from a
     * dialog cancel.
     */
    interface Listener {
        fun onCancel()
        fun onConfirm(str: String)
    }

    private val listener = listener0
    val viewModel = baseViewModel
    /**
     * Holds the name that OK submits; it starts as the raw display name, and only afterTextChanged
     * replaces it with a cleaned value.
     */
    private var currentName = mediaItem0?.displayName ?: ""
    /**
     * The views are looked up in onCreate and stay null if the layout lacks them, so every use is
     * null-checked.
     */
    private var header: View? = null
    private var editText: EditText? = null
    private var clearButton: View? = null
    /**
     * Holds the OK button so afterTextChanged can enable and disable it.
     */
    private var confirmButton: View? = null

    /**
     * dismiss does not run the cancel listener, so the Cancel button reports onCancel only once.
     */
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
        // Clearing the text also runs afterTextChanged, which empties currentName and disables OK.
        editText?.setText(null)
        // INVISIBLE, so the button keeps its space in the layout.
        view.visibility = View.INVISIBLE
    }

    private fun onConfirmClick(view: View, button: Button) {
        if (ClickGuard.isFastClick(view)) {
            return
        }
        // OK is disabled while currentName is empty, but a non-empty name can still fail
        // isValidName; in that case a toast shows and the dialog stays open.
        if (!UriUtils.isValidName(currentName)) {
            Toast.makeText(button.context, StringAltIds.invalidName, Toast.LENGTH_SHORT).show()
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
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(text.windowToken, 0)
        }
    }

    /**
     * pattern is a regex. Every match in text is removed.
     */
    private fun removeInvalidChars(pattern: String, text: String): String {
        return Regex(pattern).replace(text, "")
    }

    /**
     * Typing "a?b " leaves "ab " in the field, shows a toast, and sets currentName to "ab".
     */
    override fun afterTextChanged(editable: Editable) {
        AppLog.log(TAG, "afterTextChanged")
        val typed: String = editable.toString()
        // The class matches slash, colon, asterisk, question mark, double quote, angle brackets
        // and pipe.
        val sanitized: String = removeInvalidChars("[\\/:*?\"<>|]", typed)
        if (sanitized != typed) {
            Toast.makeText(context, "unsupported char!", Toast.LENGTH_SHORT).show()
        }
        // The watcher is detached around replace, because replacing the text would otherwise call
        // afterTextChanged again from inside itself.
        editText?.removeTextChangedListener(this)
        // Strip leading and trailing spaces and control characters
        // Trimming removes every character up to and including space, so "  x\t" becomes "x".
        val trimmed: String = sanitized.trim { it <= ' ' }
        // The field gets the sanitized text but not the trimmed one, so spaces stay visible while
        // typing and only currentName is trimmed.
        editable.replace(0, editable.length, sanitized)
        editText?.addTextChangedListener(this)
        currentName = trimmed
        // The clear button shows only while there is text.
        clearButton?.visibility = if (trimmed.length == 0) View.INVISIBLE else View.VISIBLE
        confirmButton?.isEnabled = trimmed.length > 0
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    /**
     * While the field has focus, the first back press or outside touch only drops focus and hides
     * the keyboard, and a later one really cancels.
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
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
            // The window resizes to sit above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        header = findViewById<View>(IdResIds.header)
        editText = findViewById<EditText>(IdResIds.editText)
        editText?.let {
            // The starting name is appended before the watcher is added, so it is neither
            // sanitized nor trimmed and raises no toast.
            it.text.append(currentName)
            it.addTextChangedListener(this)
        }
        clearButton = findViewById<View>(IdResIds.clear)
        clearButton?.setOnClickListener { view -> onClearClick(view) }
        val spinner = findViewById<AppCompatSpinner>(IdResIds.spinner)
        if (spinner != null) {
            // The callback colours each row: the row whose index matches the view model's selected
            // name gets the selected colour and all others get the normal one, so a name missing
            // from the list highlights nothing.
            val adapter = FormatAdapter(
                context,
                LayoutAltIds.spinnerItem,
                MediaCacheConfig.instance.audioFormats
            ) { i: Int, v: View ->
                // Highlight the entry that matches the current selection
                val indexOf = MediaCacheConfig.instance.audioFormats.indexOf(viewModel.getSelectedName())
                val item = v as TextView
                item.setTextColor(
                    if (indexOf == i) ContextCompat.getColor(item.context, ColorAltIds.selectedText)
                    else ContextCompat.getColor(item.context, ColorAltIds.normalText)
                )
            }
            adapter.setDropDownViewResource(LayoutAltIds.spinnerDropdownItem)
            spinner.setAdapter(adapter)
            // indexOf gives -1 when the selected name is not in audioFormats, and then the spinner
            // keeps its default selection.
            val selectedIndex = MediaCacheConfig.instance.audioFormats.indexOf(viewModel.getSelectedName())
            if (selectedIndex >= 0) {
                spinner.setSelection(selectedIndex)
            }
        }
        if (spinner != null) {
            spinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    }

                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        i: Int,
                        j: Long
                    ) {
                        // Each selection writes the chosen format name back to the view model, and
                        // the row colouring above reads it from there.
                        viewModel.setSelectedName(
                            MediaCacheConfig.instance.audioFormats.get(i)
                        )
                    }
                })
        }
        // Back and outside touches reach this listener only through cancel(), after focus has
        // already been dropped.
        setOnCancelListener { onDialogCancel(it) }
        val okButton = findViewById<Button>(IdResIds.ok)
        if (okButton != null) {
            okButton.setText(android.R.string.ok)
            // OK starts enabled only for a non-empty name, and afterTextChanged keeps it in step
            // after that.
            okButton.isEnabled = currentName.length > 0
            okButton.setOnClickListener { view -> onConfirmClick(view, okButton) }
        }
        confirmButton = okButton
        val cancelButton = findViewById<Button>(IdResIds.cancel)
        if (cancelButton != null) {
            cancelButton.setText(android.R.string.cancel)
            cancelButton.setOnClickListener { view -> onCancelClick(view) }
        }
    }

    override fun onStart() {
        super.onStart()
        val text = editText
        if (text != null) {
            // Focusing the field whenever the dialog starts means that the first cancel only hides
            // the keyboard.
            text.requestFocus()
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    companion object {
        private const val TAG = "EditTextDialog"
    }
}
