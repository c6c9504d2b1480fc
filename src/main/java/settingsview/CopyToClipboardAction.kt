package settingsview

import clipboard.copyToClipboard
import com.quarolia.feature_settings.view.SettingsFragment

context (SettingsFragment)
/**
 * Needs the fragment attached, since requireContext throws otherwise.
 */
class CopyToClipboardAction(private val text: String) : Function0<Unit> {
    override fun invoke() {
        requireContext().copyToClipboard(text)
    }
}
