/*
 * After a failure, asks the view model to refresh, sets loading to false and shows a generic error
 * snackbar on the binding's root.
 */
package app.subscriptions

import app.snackbar.SnackbarFactory
import app.subscription.billing.SubscriptionAction
import app.subscription.views.setLoading
import com.quarolia.feature_subscriptions.R
import com.quarolia.feature_subscriptions.databinding.FragmentSubscriptionPlansBinding
import com.quarolia.feature_subscriptions.ui.SubscriptionPlansFragment

internal class ErrorRecoveryCoroutine(private val f: SubscriptionPlansFragment,private val b: FragmentSubscriptionPlansBinding) {

    fun run() {
        f.viewModel.process(SubscriptionAction.Refresh)
        setLoading(this.b, false)
        // Both null arguments and 14 go to the factory unchanged.
        SnackbarFactory.showWithAction(this.b.root, this.f.getString(R.string.all_something_went_wrong_error), null, null, 14)
    }
}
