/*
 * Forwards a completed purchase receipt to the view model as a payment confirmation, passing its
 * product id, purchase token and a fixed store name.
 */
package app.subscriptions

import app.subscription.billing.SubscriptionAction
import com.quarolia.feature_subscriptions.data.repository.billing.PurchaseReceipt as PurchaseInfo
import com.quarolia.feature_subscriptions.ui.SubscriptionPlansFragment

internal class PlanPurchaseHandler(private val receiver: SubscriptionPlansFragment) : Function1<PurchaseInfo, Unit> {
    override fun invoke(purchase: PurchaseInfo) {
        this.receiver.viewModel.process(SubscriptionAction.ConfirmPayment(purchase.productId, purchase.purchaseToken, "google_play_store"))
    }
}
