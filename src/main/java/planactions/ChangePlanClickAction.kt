package planactions

import android.view.View
import com.quarolia.feature_settings.view.SettingsFragment

/** Opens the subscription plans, to upgrade or change the plan; as a row's action or a button's click. */
class ChangePlanClickAction(private val fragment: SettingsFragment) : () -> Unit, View.OnClickListener {
    override fun invoke() {
        fragment.navigation.navigateToSubscriptionPlans()
    }

    override fun onClick(v: View) = invoke()
}
