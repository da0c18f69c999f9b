package dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.fenvaro.cutter1.R

/**
 * Shown while a clip is being saved: the user waits, or stops the job with the button (or back),
 * which runs onConfirm.
 */
class ExitConfirmDialog(context: Context, private val onConfirm: () -> Unit) :
    AppCompatDialog(context, R.style.dialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_exit_confirm)
        // Touching outside does not close it; only the button or back does.
        setCanceledOnTouchOutside(false)
        // Back cancels the dialog, and cancelling stops the job just like the button.
        setOnCancelListener { onConfirm() }
        findViewById<View>(R.id.exitConfirm)?.setOnClickListener {
            // dismiss() does not fire the cancel listener, so onConfirm runs once.
            dismiss()
            onConfirm()
        }
    }
}
