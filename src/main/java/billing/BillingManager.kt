package billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.quarolia.feature_subscriptions.data.repository.billing.PurchaseReceipt

/**
 * The plans screen's link to the store: [connect] then [Connection.start] open it, purchases made
 * through [launchPurchaseFlow] come back to the handler given to start.
 */
class BillingManager {

    private var client: BillingClient? = null

    fun connect(onSetupFinished: (BillingResult) -> Unit) = Connection(onSetupFinished)

    inner class Connection(private val onSetupFinished: (BillingResult) -> Unit) {

        /** Opens the store; each purchase goes to [onPurchase], a flow ending without one to [onPurchaseEnded]. */
        fun start(context: Context, onPurchase: (PurchaseReceipt) -> Unit, onPurchaseEnded: () -> Unit) {
            client = BillingClient { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
                    purchases.forEach { onPurchase(PurchaseReceipt(it.productId, it.purchaseToken)) }
                } else {
                    onPurchaseEnded()
                }
            }.also { it.startConnection(onSetupFinished) }
        }

        /** Hands on the products of the user's acknowledged purchases. */
        fun queryPurchases(onError: () -> Unit, onPurchasesAcknowledged: (List<String>) -> Unit) {
            client?.queryPurchasesAsync { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    onPurchasesAcknowledged(purchases.filter { it.isAcknowledged }.map { it.productId })
                } else {
                    onError()
                }
            } ?: onError()
        }

        /** Hands on the user's purchases that the store holds unacknowledged. */
        fun queryUnacknowledgedPurchases(onPurchases: (List<PurchaseReceipt>) -> Unit) {
            client?.queryPurchasesAsync { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    onPurchases(purchases.filterNot { it.isAcknowledged }.map { PurchaseReceipt(it.productId, it.purchaseToken) })
                }
            }
        }
    }

    fun querySkuDetails(skus: ArrayList<String>, onResult: (BillingResult, List<SkuDetails>?) -> Unit) {
        client?.querySkuDetailsAsync(skus, onResult) ?: onResult(notConnected(), null)
    }

    fun launchPurchaseFlow(activity: Activity, sku: String) {
        client?.launchBillingFlow(activity, sku)
    }

    fun acknowledgePurchase(purchaseToken: String, onResult: (BillingResult, String) -> Unit) {
        client?.acknowledgePurchase(purchaseToken) { onResult(it, purchaseToken) } ?: onResult(notConnected(), purchaseToken)
    }

    fun closeConnection() {
        client?.endConnection()
        client = null
    }

    private fun notConnected() = BillingResult(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "billing not connected")
}
