package app.subscription.billing

import com.quarolia.domain.model.plans.Plan

sealed class SubscriptionAction {
    object Close : SubscriptionAction()
    object Back : SubscriptionAction()
    object Retry : SubscriptionAction()
    object Refresh : SubscriptionAction()
    /**
     * Carries the values needed to confirm a completed purchase: the receipt, its purchase token
     * and the provider name.
     */
    data class ConfirmPayment(
        val receipt: String,
        val purchaseToken: String,
        val provider: String
    ) : SubscriptionAction()

    data class SelectPlan(val plan: Plan) : SubscriptionAction()
    object Dismiss : SubscriptionAction()
    /** The store could not give what was asked of it; [failed] puts the screen in its failed state. */
    data class Failure(val failed: Boolean) : SubscriptionAction()
}
