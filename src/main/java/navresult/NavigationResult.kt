package navresult

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The result a screen closed over this one left under [key] (null if none); read once. */
fun Fragment.getNavigationResult(key: String): Any? =
    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
