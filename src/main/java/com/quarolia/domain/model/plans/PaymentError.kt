/*
 * Pairs a numeric payment error code with its message text.
 */
package com.quarolia.domain.model.plans

data class PaymentError(
    val code: Int,
    val message: String
)
