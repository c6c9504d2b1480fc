/*
 * Handles a click in one of two ways, fixed at construction by clickType. Mode 0 treats owner as
 * the NPS sheet: it hands the view model's onAskLater call to CoroutineBuilders.execute, sets
 * submitted, then dismisses the sheet at once. Any other mode opens a support request page.
 */
package app.home.actions

import android.view.View
import androidx.fragment.app.Fragment
import app.animation.CoroutineBuilders
import com.quarolia.feature_home.ui.NPSActionSheet
import com.quarolia.feature_settings.view.SettingsFragment
import actions.openUrl

// clickType 0: "ask later" on the NPS sheet; any other value: support link in settings
class ClickHandler(
    private val owner: Fragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Both casts throw ClassCastException when owner is not the matching fragment
                // type, so clickType and owner must agree.
                val sheet = owner as NPSActionSheet
                with(sheet) {
                    val model = viewModel
                    CoroutineBuilders.execute { model.onAskLater() }
                    submitted = true
                    dismissNow()
                }
            }
            else -> {
                val fragment = owner as SettingsFragment
                fragment.requireContext().openUrl(
                    "https://support.example/hc/en-us/requests/new"
                )
            }
        }
    }
}
