/*
 * Opens the auto-lock action sheet through the fragment's navigation. It passes the timer of the
 * UserSettings it was constructed with.
 */
package settingsview

import com.quarolia.domain.model.settings.UserSettings
import com.quarolia.feature_settings.view.SettingsFragment

class NavigateToAutoLockAction(
    private val fragment: SettingsFragment,
    private val settings: UserSettings
) : (() -> Unit) {
    override fun invoke() {
        fragment.navigation.navigateToAutoLockActionSheet(settings.timer)
    }
}
