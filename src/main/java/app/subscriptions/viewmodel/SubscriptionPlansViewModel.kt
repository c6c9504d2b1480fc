/*
 * Maps each SubscriptionAction passed to process onto updates of SubscriptionPlansState, which
 * starts as Initial in init. The Close, ConfirmPayment and Refresh branches launch coroutines;
 * Close and ConfirmPayment write state only after their use case returns. SelectPlan records the
 * chosen plan in selectedPlan rather than in state. Back and Retry only send analytics events,
 * Failure and Dismiss set a status directly, and Refresh changes nothing it can observe here.
 */
package app.subscriptions.viewmodel

import base.viewmodel.error.BaseViewModel
import app.subscription.billing.SubscriptionAction
import app.subscription.billing.SubscriptionPlansState
import billing.SubscriptionStatus
import com.quarolia.domain.analytics.interfaces.ClickType
import com.quarolia.domain.interfaces.FeatureToggle
import com.quarolia.domain.model.plans.Plan
import com.quarolia.domain.usecase.analytics.subscriptions.SendClickUpgradeButtonEventUseCase
import com.quarolia.domain.usecase.analytics.subscriptions.SendGetPlanIntentEventUseCase
import com.quarolia.domain.usecase.plans.ConfirmSubscriptionUseCase
import com.quarolia.domain.usecase.plans.GetPlansUseCase
import com.quarolia.domain.usecase.premium.CheckPremiumUserUseCase
import com.quarolia.domain.usecase.toggle.GetFeatureToggleValueUseCase
import plans.PlanPriceUtils
import mvi.StateStatus
import kotlin.math.abs

/**
 * Every dependency except checkPremiumUserUseCase has a default instance, so callers must always
 * supply that one.
 */
class SubscriptionPlansViewModel(
    private val getPlansUseCase: GetPlansUseCase = GetPlansUseCase(),
    private val confirmSubscriptionUseCase: ConfirmSubscriptionUseCase = ConfirmSubscriptionUseCase(),
    private val sendClickUpgradeButtonEventUseCase: SendClickUpgradeButtonEventUseCase = SendClickUpgradeButtonEventUseCase(),
    private val sendGetPlanIntentEventUseCase: SendGetPlanIntentEventUseCase = SendGetPlanIntentEventUseCase(),
    private val getFeatureToggleValueUseCase: GetFeatureToggleValueUseCase = GetFeatureToggleValueUseCase(),
    private val checkPremiumUserUseCase: CheckPremiumUserUseCase
) : BaseViewModel<SubscriptionPlansState, SubscriptionAction>() {

    /**
     * Written only by the SelectPlan branch and kept outside state, so choosing a plan triggers no
     * setState.
     */
    var selectedPlan: Plan? = null
        private set

    init {
        // Gives the state.copy calls in process a starting value to copy from.
        setState(SubscriptionPlansState(stateStatus = StateStatus.Initial))
    }

    fun process(viewEvent: SubscriptionAction) {
        when (viewEvent) {
            is SubscriptionAction.Close -> {
                launch {

                    // Loading stays visible until getPlansUseCase returns, when the next setState
                    // in the same coroutine replaces it with Loaded.
                    setState(state.copy(stateStatus = StateStatus.Loading))

                    setState(
                        state
                            .copy(
                                stateStatus = SubscriptionStatus.Loaded,
                                plans = getPlansUseCase().let { plans ->
                                    val cheapestPlan = plans.minByOrNull { it.cost }
                                    // The cheapest plan is chosen by cost, and its monthly price
                                    // is the divisor: if that is 5 and a plan's monthly price is
                                    // 7.5, then abs(1 - 7.5 / 5) = 0.5; the cheapest plan itself
                                    // gets 0.
                                    val costPerMonth = if (cheapestPlan != null) {
                                        PlanPriceUtils.pricePerMonth(cheapestPlan)
                                    } else {
                                        // Reached only when the plan list is empty, and the map
                                        // below then yields an empty list, so this divisor is
                                        // never used.
                                        1f
                                    }
                                    // Relative difference of each plan's monthly price to the cheapest plan's
                                    plans.map { plan ->
                                        plan.copy(bestOfferNormalizedCost = abs(1 - (PlanPriceUtils.pricePerMonth(plan) / costPerMonth)))
                                    }
                                },
                                specialPlanId = getFeatureToggleValueUseCase(FeatureToggle.SPECIAL_OFFER)
                            )
                    )
                }
            }

            is SubscriptionAction.SelectPlan -> {
                selectedPlan = viewEvent.plan
            }

            is SubscriptionAction.ConfirmPayment -> {
                // The event's fields are read before launch, so the coroutine works with the
                // values from this event.
                val receipt = viewEvent.receipt
                val promoCode = viewEvent.provider
                val purchaseToken = viewEvent.purchaseToken

                launch {
                    val response = confirmSubscriptionUseCase(receipt, promoCode)

                    // Only an empty error list counts as success; the receipt and purchase token
                    // are then kept in state.
                    if (response.errors.isEmpty()) {
                        setState(
                            state.copy(
                                stateStatus = SubscriptionStatus.Success,
                                purchaseToken = purchaseToken,
                                receipt = receipt
                            )
                        )
                    } else {
                        // Only the first error is stored; any further errors in the response are
                        // dropped.
                        setState(
                            state.copy(
                                stateStatus = SubscriptionStatus.Failed,
                                error = response.errors.first()
                            )
                        )
                    }
                }
            }

            is SubscriptionAction.Back -> {
                sendClickUpgradeButtonEventUseCase(ClickType.PROMOTION)
            }

            is SubscriptionAction.Retry -> {
                sendGetPlanIntentEventUseCase()
            }

            is SubscriptionAction.Failure -> {
                // A Failure event whose failed flag is false leaves state unchanged.
                if (viewEvent.failed) setState(state.copy(stateStatus = SubscriptionStatus.Failed))
            }

            is SubscriptionAction.Dismiss -> {
                setState(state.copy(stateStatus = SubscriptionStatus.Dismissed))
            }

            is SubscriptionAction.Refresh -> {
                // The result of checkPremiumUserUseCase is discarded, so state does not change
                // here.
                launch { checkPremiumUserUseCase() }
            }
        }
    }
}
