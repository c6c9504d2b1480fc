package callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.settings2.SettingsAction
import com.quarolia.feature_settings.view.SettingsFragment

/** Back from the system's biometric enrolment: the settings reload, so the biometric switch shows what is enrolled now. */
class EnrollResultCallback(private val fragment: SettingsFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.viewModel.onViewEvent(SettingsAction.ReloadSettings)
    }
}
