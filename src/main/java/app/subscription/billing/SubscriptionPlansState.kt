/*
 * Immutable view state in which only stateStatus, typed as the general mvi.StateStatus, is
 * required. Plans default to empty, and error, token and receipt default to null.
 */
package app.subscription.billing

import mvi.ViewState
import com.quarolia.domain.model.plans.PaymentError
import com.quarolia.domain.model.plans.Plan

data class SubscriptionPlansState(
    val stateStatus: mvi.StateStatus,
    val plans: List<Plan> = emptyList(),
    val error: PaymentError? = null,
    val purchaseToken: String? = null,
    val receipt: String? = null,
    val specialPlanId: String = "",
) : ViewState
