package fragmentext

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar

/** Gives the screen's own toolbar its title and an icon that goes back. */
fun Fragment.setupToolbar(toolbar: MaterialToolbar, title: String, @DrawableRes navigationIcon: Int) {
    toolbar.title = title
    toolbar.setNavigationIcon(navigationIcon)
    toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
}

/** Pops the activity's own back stack (screens outside the nav host). */
fun Fragment.navigateBack() {
    activity?.supportFragmentManager?.popBackStack()
}
