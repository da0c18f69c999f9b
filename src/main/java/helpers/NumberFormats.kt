package helpers

import java.util.Locale

/**
 * Seconds with one decimal, in the user's locale: 1.5f gives "1.5".
 */
object NumberFormats {
    /**
     * Uses the default locale, so in a German locale 1.5f gives "1,5", which Float.parseFloat
     * rejects.
     */
    @JvmStatic
    fun formatFloat(value: Float): String = String.format(Locale.getDefault(), "%.1f", value)
}
