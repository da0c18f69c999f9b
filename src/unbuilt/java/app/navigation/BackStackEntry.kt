package app.navigation

import android.os.Bundle
import androidx.navigation.n_2

/**
 * Holds a back stack slot by id; destination and arguments may stay null until set.
 */
class BackStackEntry(
    val id: Int,
    var destination: n_2? = null,
    var arguments: Bundle? = null,
)
