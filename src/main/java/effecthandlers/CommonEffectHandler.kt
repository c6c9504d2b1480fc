package effecthandlers

import androidx.fragment.app.Fragment
import app.snackbar.SnackbarFactory
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.feature_home.R
import mvi.ViewEffect

/** The effects every screen treats alike: an ended session signs out, an error shows a snackbar. */
object CommonEffectHandler {
    fun handle(fragment: Fragment, effect: ViewEffect) {
        when (effect) {
            is ViewEffect.SessionExpired -> (fragment.activity as? ActivityHelper)?.logout()
            is ViewEffect.ShowError -> fragment.view?.let {
                SnackbarFactory.showWithIcon(it, fragment.getString(R.string.group_screen_error))
            }
            else -> Unit
        }
    }
}
