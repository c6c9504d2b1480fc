/*
 * Wraps a plan with its store price text; selected is the only mutable field.
 */
package com.quarolia.domain.model.plans

data class SubscriptionPlan(
    val plan: Plan,
    val storePrice: String,
    val storeCurrency: String,
    var selected: Boolean = false,
    val isSpecial: Boolean = false
)
