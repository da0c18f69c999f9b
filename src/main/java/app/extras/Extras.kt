package app.extras

import android.content.Context
import android.util.Log

/** Records a named user event (here in the log; no statistics service is built in). */
object Extras {
    @JvmStatic
    fun log(context: Context, event: String) {
        // Info level, tag "Extras"; each line starts with the app's package name.
        Log.i("Extras", "${context.packageName}: $event")
    }
}
