/*
 * Carries a payment's id, its status string and any errors, which default to an empty list.
 */
package com.quarolia.domain.model.plans

data class PaymentConfirmation(
    val id: Long,
    val status: String,
    val errors: List<PaymentError> = listOf()
)
