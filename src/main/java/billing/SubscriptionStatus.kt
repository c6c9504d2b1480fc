package billing

import mvi.StateStatus

/**
 * Where the plans screen stands with the store and the backend, beside the shared statuses.
 */
sealed interface SubscriptionStatus : StateStatus {
    data object Loaded : SubscriptionStatus
    data object Success : SubscriptionStatus
    data object Failed : SubscriptionStatus
    data object Dismissed : SubscriptionStatus
}
