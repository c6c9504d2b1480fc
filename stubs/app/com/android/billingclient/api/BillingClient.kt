// Stands for Google Play Billing (com.android.billingclient, not served here): a plain stand-in with
// a store catalog held in memory; it lists the products the catalog names and answers unpaid: no
// purchase goes through and no purchase is owned unless a test sets one in [BillingClient.owned] or
// [BillingClient.nextPurchase].
package com.android.billingclient.api

import android.app.Activity

class BillingResult(val responseCode: Int, val debugMessage: String = "")

/** A store product: its id (the plan's identifier), its price as shown and the price's currency. */
class SkuDetails(val sku: String, val price: String, val priceCurrencyCode: String)

class Purchase(val productId: String, val purchaseToken: String, val isAcknowledged: Boolean)

class BillingClient(private val onPurchasesUpdated: (BillingResult, List<Purchase>?) -> Unit) {

    object BillingResponseCode {
        const val FEATURE_NOT_SUPPORTED = -2
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    fun startConnection(onSetupFinished: (BillingResult) -> Unit) = onSetupFinished(BillingResult(BillingResponseCode.OK))

    fun querySkuDetailsAsync(skus: List<String>, listener: (BillingResult, List<SkuDetails>?) -> Unit) =
        listener(BillingResult(BillingResponseCode.OK), skus.mapNotNull { sku -> catalog.firstOrNull { it.sku == sku } })

    fun queryPurchasesAsync(listener: (BillingResult, List<Purchase>) -> Unit) =
        listener(BillingResult(BillingResponseCode.OK), owned.toList())

    /** The purchase flow ends unpaid, unless a test has set [nextPurchase] for this product. */
    fun launchBillingFlow(activity: Activity, sku: String): BillingResult {
        nextPurchase?.takeIf { it.productId == sku }?.let { bought ->
            nextPurchase = null
            owned += bought
            return BillingResult(BillingResponseCode.OK).also { onPurchasesUpdated(it, listOf(bought)) }
        }
        val result = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "no store here: $sku not bought")
        onPurchasesUpdated(result, null)
        return result
    }

    fun acknowledgePurchase(purchaseToken: String, listener: (BillingResult) -> Unit) {
        val i = owned.indexOfFirst { it.purchaseToken == purchaseToken }
        if (i < 0) return listener(BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "no purchase $purchaseToken"))
        owned[i] = Purchase(owned[i].productId, purchaseToken, isAcknowledged = true)
        listener(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() = Unit

    companion object {
        /** The store's products. */
        val catalog = mutableListOf<SkuDetails>()

        /** The user's purchases; none unless a test sets one. */
        val owned = mutableListOf<Purchase>()

        /** What the next purchase flow buys; only a test sets it. */
        var nextPurchase: Purchase? = null
    }
}
