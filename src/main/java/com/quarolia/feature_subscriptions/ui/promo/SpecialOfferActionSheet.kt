/*
 * Sells a single special offer through Google Play billing inside a bottom sheet. renderUi
 * registers the error and purchase callbacks on the purchase controller, then connects. Once
 * connected, init queries the product details for the offer identifier taken from the navigation
 * args and passes them to a price coroutine. A completed purchase receipt goes to the view model
 * as a payment confirmation. View states either launch the purchase or reset the button and show
 * an error, and dismissing the sheet closes the billing connection.
 */
package com.quarolia.feature_subscriptions.ui.promo

import android.content.DialogInterface
import android.os.Bundle
import androidx.navigation.fragment.navArgs
import billing.PurchaseController
import com.quarolia.feature_subscriptions.data.repository.billing.PurchaseReceipt
import bottomsheet.BaseBottomSheet
import com.android.billingclient.api.BillingClient
import com.quarolia.domain.interfaces.navigation.SpecialOfferNavigation
import com.quarolia.feature_subscriptions.R
import com.quarolia.feature_subscriptions.databinding.FragmentSpecialOfferBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import specialoffer.OfferSnackbarAction
import specialoffer.SpecialOffer
import specialoffer.SpecialOfferActionSheetArgs
import billing.SubscriptionStatus as StateStatus
import app.subscription.billing.SubscriptionAction
import app.subscription.billing.SubscriptionPlansState
import app.subscriptions.viewmodel.SubscriptionPlansViewModel
import subscriptionui.showToast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import specialoffer.SpecialOfferPriceCoroutine
import viewbinding.viewBinding
import mvi.ViewEffect
import mvi.ViewState

class SpecialOfferActionSheet : BaseBottomSheet(R.layout.fragment_special_offer) {
    override val viewModel by viewModel<SubscriptionPlansViewModel>()
    val binding by viewBinding(FragmentSpecialOfferBinding::bind)
    private val args by navArgs<SpecialOfferActionSheetArgs>()
    val purchaseController by inject<PurchaseController>()
    val navigation by inject<SpecialOfferNavigation>()

    /**
     * Each dismissal closes the billing connection, so the connection opened in renderUi does not
     * outlive the sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        purchaseController.closeConnection()
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        // Every billing error restores the subscribe label on the button and shows a toast. Only
        // the two listed response codes get their own strings; every other code falls back to the
        // generic failure message.
        val purchaseFlow = purchaseController.onBillingError { errorResult ->
            val message = when (errorResult.responseCode) {
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                    requireContext().getString(R.string.process_purchase_user_canceled)
                }
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                    requireContext().getString(R.string.message_already_subscribed)
                }
                else -> {
                    requireContext().getString(R.string.process_purchase_failed)
                }
            }
            binding.button.showText(binding.root.context.getString(R.string.subscribe_button))
            requireContext().showToast(message)
        }
        // Completed purchases are routed to handlePurchase. The trailing lambda only restores the
        // button label.
        purchaseFlow.setPurchaseCallbacks(
            requireContext(),
            ::handlePurchase
        ) {
            binding.button.showText(binding.root.context.getString(R.string.subscribe_button))
        }
        // Connect to billing and load the offer once the connection is ready
        purchaseFlow.connect(::init)
    }

    override fun renderViewState(viewState: ViewState) {
        // The unchecked cast assumes this view model only emits SubscriptionPlansState; any other
        // ViewState would throw ClassCastException.
        val state = viewState as SubscriptionPlansState
        val currentBinding = binding
        // On Success the purchase is launched with the state's token, or an empty string when it
        // is null. Statuses other than Failed and Success leave the UI unchanged.
        when (state.stateStatus) {
            is StateStatus.Failed -> {
                val message = getString(R.string.process_purchase_failed)
                binding.button.showText(binding.root.context.getString(R.string.subscribe_button))
                requireContext().showToast(message)
            }
            is StateStatus.Success -> purchaseController.launchPurchase(
                state.purchaseToken ?: "",
                OfferSnackbarAction(this, currentBinding)
            )
            else -> { /* do nothing */
            }
        }
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        // do nothing
    }

    /**
     * The product id is sent as the receipt field, together with the purchase token and a fixed
     * provider string.
     */
    private fun handlePurchase(receipt: PurchaseReceipt) {
        viewModel.process(
            SubscriptionAction.ConfirmPayment(
                receipt = receipt.productId,
                purchaseToken = receipt.purchaseToken,
                provider = "google_play_store"
            )
        )
    }

    /**
     * Runs only as the connect callback. It builds the offer from the navigation args and queries
     * details for that one identifier.
     */
    private fun init() {
        val specialOffer = SpecialOffer(args.identifier, args.quota, args.annual)
        purchaseController.queryProductDetails(
            listOf(specialOffer.identifier)
        ) { success ->
            success.onFailure {
                // A failed query is reported to the view model. A successful one starts the price
                // coroutine in the view lifecycle scope, which cancels it when the view is
                // destroyed.
                viewModel.process(SubscriptionAction.Failure(true))
            }.onSuccess { productDetails ->
                viewLifecycleOwner.lifecycleScope.launch { SpecialOfferPriceCoroutine(this@SpecialOfferActionSheet, specialOffer, productDetails).invoke() }
            }
        }
    }
}
