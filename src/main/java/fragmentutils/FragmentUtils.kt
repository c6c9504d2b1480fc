package fragmentutils

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar

/** Runs [navigate] only while this screen is added and has not saved its state (a navigation then would fail). */
fun Fragment.safeNavigate(navigate: () -> Unit) {
    if (isAdded && !isStateSaved) navigate()
}

/** Gives [toolbar] the back icon [iconRes], whose tap goes back to the screen before. */
fun Fragment.setupBackButton(toolbar: MaterialToolbar, @DrawableRes iconRes: Int) {
    toolbar.setNavigationIcon(iconRes)
    toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
}
