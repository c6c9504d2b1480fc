/*
 * Refreshes subscription state through the sheet's view model, shows a snackbar with an action
 * anchored on the fragment's root view, then dismisses the sheet.
 */
package specialoffer

import com.quarolia.feature_subscriptions.databinding.FragmentSpecialOfferBinding
import com.quarolia.feature_subscriptions.ui.promo.SpecialOfferActionSheet
import app.snackbar.SnackbarFactory
import app.subscription.billing.SubscriptionAction

class OfferSnackbarAction(
    private val sheet: SpecialOfferActionSheet,
    private val binding: FragmentSpecialOfferBinding
): Function0<Unit>{

    override fun invoke() = with(sheet) {
        viewModel.process(SubscriptionAction.Refresh)
        var message = getString(2132018050)
        // The qualifier picks the constructor's binding, since inside with(sheet) a bare binding
        // would resolve against the sheet.
        SnackbarFactory.showWithAction(this@OfferSnackbarAction.binding.root, message)
        dismiss()
    }
}
