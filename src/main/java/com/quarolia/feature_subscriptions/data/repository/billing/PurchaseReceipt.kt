package com.quarolia.feature_subscriptions.data.repository.billing

/** A store purchase: the product bought and the token that confirms and acknowledges it. */
data class PurchaseReceipt(val productId: String, val purchaseToken: String)
