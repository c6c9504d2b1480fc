package settingsview

import actions.openUrl
import com.quarolia.feature_settings.view.SettingsFragment

/** Opens one of the legal pages (terms and conditions, privacy policy) at [link] in the browser. */
class OpenTermsAction(private val fragment: SettingsFragment, private val link: String) : () -> Unit {
    override fun invoke() {
        fragment.requireContext().openUrl(link)
    }
}
