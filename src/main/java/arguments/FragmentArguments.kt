package arguments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * The Boolean result [key] that a screen navigated back from left on this screen's back stack
 * entry; null when there is none, or when the fragment is not inside a navigation host.
 */
fun Fragment.loadBooleanArgument(key: String): Boolean? =
    runCatching { findNavController() }.getOrNull()?.currentBackStackEntry?.savedStateHandle?.get<Boolean>(key)
