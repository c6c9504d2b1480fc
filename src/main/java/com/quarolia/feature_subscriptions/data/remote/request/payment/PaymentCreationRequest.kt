package com.quarolia.feature_subscriptions.data.remote.request.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store purchase to confirm: its purchase token and the store's payment id.
 */
@Serializable
data class PaymentCreationRequest(
    @SerialName("token") val token: String,
    @SerialName("payment_id") val paymentId: String
)
