package app.ext

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/** Shows a short message in a snackbar found from this view. */
fun View.showSnackbar(@StringRes messageRes: Int) {
    // Snackbar.make looks up the view tree for a parent to show in, and throws when it finds none.
    Snackbar.make(this, messageRes, Snackbar.LENGTH_SHORT).show()
}

/** Shows a message for [duration] (a Snackbar length) with one action button. */
fun View.showSnackbar(@StringRes messageRes: Int, duration: Int, @StringRes actionRes: Int, action: () -> Unit) {
    // Tapping the action also dismisses the snackbar.
    Snackbar.make(this, messageRes, duration).setAction(actionRes) { action() }.show()
}
