/*
 * Copies its fixed text to the clipboard using the fragment's context, so it must run while the
 * fragment is attached.
 */
package settingsview

import app.util.ClipboardHelper
import com.quarolia.feature_settings.view.SettingsFragment

class CopyToClipboardAction(private val fragment: SettingsFragment, private val text: String) : Function0<Unit> {
    override fun invoke() {
        ClipboardHelper.copyToClipboard(fragment.requireContext(), text)
    }
}
