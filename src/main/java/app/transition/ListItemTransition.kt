package app.transition

import androidx.transition.AutoTransition

/** The list's rows fading out, moving, then fading in when its content changes. */
class ListItemTransition : AutoTransition()
