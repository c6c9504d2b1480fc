package accountactions

import actions.openUrl
import android.view.View
import com.quarolia.feature_settings.view.SettingsFragment

/** Opens the user's web account (its dashboard) in the browser. */
class AccountItemClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireContext().openUrl(fragment.extraDependency())
    }
}
