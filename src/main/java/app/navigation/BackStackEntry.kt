/*
 * Holds a numeric id with an optional, mutable destination and argument bundle.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDestination

class BackStackEntry(
    val id: Int,
    var destination: NavDestination? = null,
    var arguments: Bundle? = null,
)
