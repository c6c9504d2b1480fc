package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.quarolia.feature_subscriptions.data.repository.billing.PurchaseReceipt

/**
 * The special offer's link to the store: errors go to the handler given to [onBillingError], purchases
 * to the callbacks set with [setPurchaseCallbacks]; [connect] opens the store.
 */
class PurchaseController {

    private var client: BillingClient? = null
    private var onError: (BillingResult) -> Unit = {}
    private var onPurchase: (PurchaseReceipt) -> Unit = {}
    private var onPurchaseEnded: () -> Unit = {}

    fun onBillingError(onError: (BillingResult) -> Unit): PurchaseController = apply { this.onError = onError }

    fun setPurchaseCallbacks(context: Context, onPurchase: (PurchaseReceipt) -> Unit, onPurchaseEnded: () -> Unit) {
        this.onPurchase = onPurchase
        this.onPurchaseEnded = onPurchaseEnded
    }

    /** Opens the store and runs [onReady] once it is set up. */
    fun connect(onReady: () -> Unit) {
        val billingClient = BillingClient { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                purchases.forEach { onPurchase(PurchaseReceipt(it.productId, it.purchaseToken)) }
            } else {
                onPurchaseEnded()
            }
        }
        // Held before the store is opened: onReady may query it at once.
        client = billingClient
        billingClient.startConnection { if (it.responseCode == BillingClient.BillingResponseCode.OK) onReady() else onError(it) }
    }

    fun queryProductDetails(productIds: List<String>, onResult: (Result<List<SkuDetails>>) -> Unit) {
        val billingClient = client ?: return onResult(Result.failure(IllegalStateException("billing not connected")))
        billingClient.querySkuDetailsAsync(productIds) { result, details ->
            onResult(
                if (result.responseCode == BillingClient.BillingResponseCode.OK && !details.isNullOrEmpty()) Result.success(details)
                else Result.failure(IllegalStateException(result.debugMessage))
            )
        }
    }

    /** Starts the store's purchase flow; a flow that cannot start goes to the error handler. */
    fun purchase(activity: Activity, productId: String) {
        val result = client?.launchBillingFlow(activity, productId) ?: return
        if (result.responseCode != BillingClient.BillingResponseCode.OK) onError(result)
    }

    /** Acknowledges the confirmed purchase [purchaseToken], then runs [onAcknowledged]; a refusal goes to the error handler. */
    fun launchPurchase(purchaseToken: String, onAcknowledged: () -> Unit) {
        client?.acknowledgePurchase(purchaseToken) {
            if (it.responseCode == BillingClient.BillingResponseCode.OK) onAcknowledged() else onError(it)
        }
    }

    fun closeConnection() {
        client?.endConnection()
        client = null
    }
}
