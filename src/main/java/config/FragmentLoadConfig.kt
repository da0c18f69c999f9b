package config

import androidx.fragment.app.Fragment

/**
 * The thumbnail settings of a fragment's screen.
 */
class FragmentLoadConfig(val fragment: Fragment) : ThumbConfig()
